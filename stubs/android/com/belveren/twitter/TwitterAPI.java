// Stand-in for the gateway to Twitter's sign-in and posting: no network. The signed-in profile comes
// from the system properties twitter.user and twitter.id (neither set = nobody signs in, and login
// never calls back). Posts are kept so a run can see them: getPosts().
package com.belveren.twitter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TwitterAPI {

	private static TwitterAPI sInstance;
	private static final List<Pair<String, Bitmap>> POSTS = new ArrayList<Pair<String, Bitmap>>();

	public interface TwitterLoginCompleteListener {
		void twitterLoginDone(String userName, String userID, String profileImage);
	}

	public static synchronized TwitterAPI getInstance(Activity activity, Context context) {
		if (sInstance == null) {
			sInstance = new TwitterAPI();
		}
		return sInstance;
	}

	/** The text and image of every post so far, oldest first. */
	public static List<Pair<String, Bitmap>> getPosts() {
		return POSTS;
	}

	/** Calls back on the main thread with the configured profile; no profile, no call. */
	public void login(final TwitterLoginCompleteListener listener) {
		final String user = System.getProperty("twitter.user");
		final String id = System.getProperty("twitter.id");
		if (user == null && id == null) {
			return;
		}
		Runnable done = () -> listener.twitterLoginDone(user == null ? "" : user, id == null ? "" : id, "");
		if (Looper.myLooper() == Looper.getMainLooper()) {
			done.run();
		} else {
			new Handler(Looper.getMainLooper()).post(done);
		}
	}

	public void postMessageOnTwitter(String message, Bitmap image) {
		POSTS.add(new Pair<String, Bitmap>(message, image));
	}
}

// Stand-in for the Facebook SDK 3.x sign-in service: no network and no login screen. A session opens
// at once when a signed-in profile is configured, and fails as a closed session when none is.
// The profile comes from system properties that the run or test sets:
//   facebook.id (absent = nobody is signed in), facebook.name, facebook.first_name,
//   facebook.last_name, facebook.email (absent = GraphUser.getProperty("email") returns null).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {

	private static Session sActive;
	private SessionState mState = SessionState.CREATED;
	private final List<String> mGranted = new ArrayList<String>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback mCallback;
		List<String> mPermissions = new ArrayList<String>();

		public OpenRequest(Activity activity) {
		}

		public OpenRequest(android.support.v4.app.Fragment fragment) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			mCallback = callback;
			return this;
		}

		public OpenRequest setPermissions(String... permissions) {
			mPermissions = Arrays.asList(permissions);
			return this;
		}
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return sActive;
	}

	public static void setActiveSession(Session session) {
		sActive = session;
	}

	public SessionState getState() {
		return mState;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public boolean isClosed() {
		return mState.isClosed();
	}

	/** Opens with the requested permissions granted, or fails when no profile is configured. */
	public void openForPublish(OpenRequest request) {
		final boolean signedIn = System.getProperty("facebook.id") != null;
		if (signedIn) {
			mGranted.addAll(request.mPermissions);
		}
		mState = signedIn ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		final StatusCallback callback = request.mCallback;
		final SessionState state = mState;
		if (callback != null) {
			onMain(() -> callback.call(this, state,
					signedIn ? null : new FacebookOperationCanceledException("No Facebook profile signed in")));
		}
	}

	public boolean isPermissionGranted(String permission) {
		return mState.isOpened() && mGranted.contains(permission);
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void closeAndClearTokenInformation() {
		mState = SessionState.CLOSED;
		mGranted.clear();
	}

	/** Runs now when on the main thread, else posts there. */
	static void onMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			post(r);
		}
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}

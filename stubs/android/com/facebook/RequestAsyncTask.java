// Stand-in for the Facebook SDK 3.x sign-in service: runs requests later on the main thread with no
// network. The parameters of each POST (a photo post: "picture" bytes and "caption") are kept so a
// run can see what was posted: getPosted().
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RequestAsyncTask {

	private static final List<Bundle> POSTED = new ArrayList<Bundle>();
	private final Request[] mRequests;

	public RequestAsyncTask(Request... requests) {
		mRequests = requests;
	}

	/** The parameters of every POST run so far, oldest first. */
	public static List<Bundle> getPosted() {
		return POSTED;
	}

	public void execute() {
		Session.post(() -> {
			for (Request r : mRequests) {
				if (r.mMethod == HttpMethod.POST) {
					POSTED.add(r.mParameters == null ? new Bundle() : new Bundle(r.mParameters));
				}
				if (r.mCallback != null) {
					r.mCallback.onCompleted(new Response());
				}
			}
		});
	}
}

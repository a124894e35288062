// Stand-in for the Facebook SDK 3.x sign-in service: Graph requests that never reach the network.
// The "me" request answers from the facebook.* system properties (see Session), and fails with no
// user when nobody is signed in by the time it answers; other requests are run by RequestAsyncTask.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

public class Request {

	final Bundle mParameters;
	final HttpMethod mMethod;
	final Callback mCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback, String version) {
		mParameters = parameters;
		mMethod = httpMethod;
		mCallback = callback;
	}

	/** Calls back later on the main thread with the configured profile, or with none when it is gone. */
	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		final GraphUser user = new GraphUser() {
			public String getId() { return (String) getProperty("id"); }
			public String getName() { return (String) getProperty("name"); }
			public String getFirstName() { return (String) getProperty("first_name"); }
			public String getLastName() { return (String) getProperty("last_name"); }
			public Object getProperty(String name) { return System.getProperty("facebook." + name); }
		};
		Session.post(() -> callback.onCompleted(System.getProperty("facebook.id") != null ? user : null,
				new Response()));
	}
}

/*
 * Singleton created eagerly. getApplicationContext returns null until some caller sets a context.
 */
package com.belveren.utilities;

import android.content.Context;

/**
 * Singleton that holds the context of the screen shown last, for code that has none of its own
 * (NetworkHandler's connection check). Each screen sets it in onResume.
 */
public class ApplicationContext {

	private static final ApplicationContext mInstance = new ApplicationContext();
	/**
	 * Volatile, so a worker thread reading it sees a context that was set on the UI thread.
	 */
	private volatile Context mContext = null;

	private ApplicationContext() {
	}

	public static ApplicationContext getInstance() {
		return mInstance;
	}

	public Context getApplicationContext() {
		return mContext;
	}

	/** Keeps the application context of the given one, so no screen is held after it closes. */
	public void setApplicationContext(Context context) {
		Context app = context == null ? null : context.getApplicationContext();
		// Falls back to the given context itself when it reports no application context.
		mContext = app != null ? app : context;
	}
}

// Stand-in for the SimpleSideDrawer UI library: the left drawer layout is added on top of the
// activity's content (android.R.id.content), hidden; open() shows it and close() hides it.
package com.navdrawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {

	private final Activity mActivity;
	private View mLeftView;

	public SimpleSideDrawer(Activity activity) {
		mActivity = activity;
	}

	/** Inflates the drawer into the activity's window, so findViewById finds its views. */
	public View setLeftBehindContentView(int layoutId) {
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		mLeftView = LayoutInflater.from(mActivity).inflate(layoutId, content, false);
		mLeftView.setVisibility(View.GONE);
		// Touches on the open drawer stay in it instead of reaching the screen behind.
		mLeftView.setClickable(true);
		content.addView(mLeftView);
		return mLeftView;
	}

	public void open() {
		if (mLeftView != null) {
			mLeftView.bringToFront();
			mLeftView.setVisibility(View.VISIBLE);
		}
	}

	public void close() {
		if (mLeftView != null) {
			mLeftView.setVisibility(View.GONE);
		}
	}
}

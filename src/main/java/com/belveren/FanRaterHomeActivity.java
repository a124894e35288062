/*
 * Creates the fan rater screen with the today's-matches tab selected, and shows the rate-and-win
 * notice on the first launches, counted in loginPref. Tabs two to four open only once Utility
 * holds both a team id and a match id for rating, which FanRaterTodayMatches sets when a team is
 * chosen; otherwise a prompt asks the user to choose a match. replaceFragment records the shown
 * fragment in the field fragment, so the share tab can tell whether the rating screen is already
 * up. Flurry events are logged per tab, inside a session that runs from onStart to onStop.
 */
package com.belveren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

/**
 * Hosts the five fan rater tabs. Each tab swaps a fragment into mainfragment_container2, and
 * manageActiveTabBackground highlights the tab that is active.
 */
public class FanRaterHomeActivity extends FragmentActivity implements
		View.OnClickListener {

	private RelativeLayout mParentLayout;
	private ImageButton mTodaysMachesBtn, mFanRaterBtn, mRatingBtn, mShareBtn;
	private ImageButton mGoToMainMenuBtn, mBackBtn;
	private Context mContext;

	/**
	 * Last fragment passed to replaceFragment; the share tab reads it to avoid replacing a
	 * RatingFragment with a new one.
	 */
	Fragment fragment;
	private TextView mSubTitleTextView;

	private static final String TAG = FanRaterHomeActivity.class
			.getSimpleName();

	private Intent mInent;

	private SharedPreferences mLoginPref = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fan_rater_home);

		mContext = this;

		initUI();
		// Fonts are applied after initUI, which assigns mParentLayout.
		Utility.overrideFonts(mContext, mParentLayout);

		mLoginPref = getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);

		// Has to follow initUI, since it colours the buttons that initUI looks up.
		manageActiveTabBackground(1);

		replaceFragment(new FanRaterTodayMatches(),
				FanRaterTodayMatches.class.getSimpleName());
		
		// A missing counter reads as 1. Values 1 and 2 show the dialog and store the next value: 1
		// shows it and stores 2, 2 shows it and stores 3, and 3 or more skips it. So the dialog
		// appears on the first two launches only.
		int fanraterAlertValue = mLoginPref.getInt("fanraterAlertValue", 1);
		if (fanraterAlertValue <= 2) {
			showRateAndWinDialog();

			if (fanraterAlertValue <= 2) {
				SharedPreferences.Editor e = mLoginPref.edit();
				e.putInt("fanraterAlertValue", fanraterAlertValue+1);
				// commit writes the counter synchronously before the method goes on.
				e.commit();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI() {

		FlurryAgent.logEvent("Bruger er på Rater kampe Screen", true);
		FlurryAgent.logEvent("Bruger er på Vælg Rater Screen", true);

		((TextView) findViewById(R.id.header_title)).setText("FANRATER");

		mParentLayout = (RelativeLayout) findViewById(R.id.fanraterhome_parentlayout);

		mTodaysMachesBtn = (ImageButton) findViewById(R.id.fanrater_todaysmatchesbtn);
		mFanRaterBtn = (ImageButton) findViewById(R.id.fanrater_fanraterbtn);
		mRatingBtn = (ImageButton) findViewById(R.id.fanrater_ratingbtn);
		mShareBtn = (ImageButton) findViewById(R.id.fanrater_sharebtn);
		mGoToMainMenuBtn = (ImageButton) findViewById(R.id.fanrater_gotomainmenubtn);

		mBackBtn = (ImageButton) findViewById(R.id.header_back);
		mBackBtn.setOnClickListener(this);
		mTodaysMachesBtn.setOnClickListener(this);
		mFanRaterBtn.setOnClickListener(this);
		mRatingBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		mGoToMainMenuBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Today's matches is always allowed, since it needs no chosen team or match.
		case R.id.fanrater_todaysmatchesbtn:

			FlurryAgent.logEvent("Bruger valgte Division kampe", true);

			manageActiveTabBackground(1);
			replaceFragment(new FanRaterTodayMatches(),
					FanRaterTodayMatches.class.getSimpleName());
			break;

		case R.id.fanrater_fanraterbtn:

			FlurryAgent.logEvent("Bruger valgte League Rater", true);

			// Both ids must be non-empty; FanRaterTodayMatches fills them when the user picks a
			// team.
			if (Utility.mTeamIdForRating.equalsIgnoreCase("")
					|| Utility.mMatchIdForRating.equalsIgnoreCase("")) {
				Utility.showMessage(mContext,
						mContext.getString(R.string.choosematchincomingmatches));
			} else {
				manageActiveTabBackground(2);
				// Created without arguments, so FanRaterFragment falls back to the same Utility
				// ids checked above.
				replaceFragment(new FanRaterFragment(),
						FanRaterFragment.class.getSimpleName());
			}

			break;

		case R.id.fanrater_ratingbtn:

			FlurryAgent.logEvent("Bruger valgte League Vurdering", true);

			if (Utility.mTeamIdForRating.equalsIgnoreCase("")
					|| Utility.mMatchIdForRating.equalsIgnoreCase("")) {
				Utility.showMessage(mContext,
						mContext.getString(R.string.choosematchincomingmatches));
			} else {
				manageActiveTabBackground(3);
				replaceFragment(new RatingFragment(),
						RatingFragment.class.getSimpleName());
			}

			break;

		case R.id.fanrater_sharebtn:

			FlurryAgent.logEvent("Bruger valgte Del League", true);

			// If the rating screen already shows, only the highlight moves to the share tab and no
			// new fragment is made. Otherwise share opens a RatingFragment under the same id check
			// as the rating tab.
			if (fragment instanceof RatingFragment) {
				manageActiveTabBackground(4);
			} else {
				if (Utility.mTeamIdForRating.equalsIgnoreCase("")
						|| Utility.mMatchIdForRating.equalsIgnoreCase("")) {
					Utility.showMessage(
							mContext,
							mContext.getString(R.string.choosematchincomingmatches));
				} else {
					manageActiveTabBackground(4);
					replaceFragment(new RatingFragment(),
							RatingFragment.class.getSimpleName());
				}
			}

			break;

		case R.id.fanrater_gotomainmenubtn:

			FlurryAgent.logEvent("Bruger flyttede tilbage til Vælg Skærm",
					true);

			// The tab is highlighted and then the activity finishes, returning to the screen that
			// started it.
			manageActiveTabBackground(5);
			FanRaterHomeActivity.this.finish();

			break;

		case R.id.header_back:
			FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			// Calls FragmentActivity's back handling directly; the override below only calls
			// super, so the outcome is the same.
			super.onBackPressed();
			break;

		}

	}

	/**
	 * @param mFragment
	 *            : Fragment object to be replaced with new Fragment
	 * @param tag
	 *            Tag Which is to be used in that fragment
	 */

	private void replaceFragment(Fragment mFragment, String tag) {
		// The transaction is not added to the back stack, so pressing Back does not undo a tab
		// switch.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Recorded before commit, which runs asynchronously, so the share tab sees the new
		// fragment at once.
		fragment = mFragment;
		ft.replace(R.id.mainfragment_container2, mFragment);

		ft.commit();

	}

	/**
	 * Resets all five buttons to dark gray, then paints only the button numbered tab blue: 1 is
	 * today's matches, 2 fan rater, 3 rating, 4 share and 5 main menu. Any other number leaves all
	 * five gray.
	 */
	private void manageActiveTabBackground(int tab) {

		mTodaysMachesBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		mFanRaterBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		mRatingBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		mShareBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		mGoToMainMenuBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		if (tab == 1)
			mTodaysMachesBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
		else if (tab == 2)
			mFanRaterBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
		else if (tab == 3)
			mRatingBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
		else if (tab == 4)
			mShareBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
		else if (tab == 5)
			mGoToMainMenuBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the Flurry session that onStop ends, so events logged while the activity is
		// visible fall inside it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Shows an informational dialog whose OK button only closes it.
	 */
	private void showRateAndWinDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setMessage(mContext.getString(R.string.rateandwinmsg));
		myAlertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
					}

				});

		final AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// BUTTON1 is the positive button, which exists only once the dialog has been shown; hence
		// the call after show and the null check.
		Button dialogBtn = dialog.getButton(AlertDialog.BUTTON1);
		if (dialogBtn != null) {
			dialogBtn.setTextColor(Color.parseColor(mContext
					.getString(R.color.black)));
			dialogBtn.setTypeface(null, Typeface.BOLD);
		}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

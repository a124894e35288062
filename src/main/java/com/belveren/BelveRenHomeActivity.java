/*
 * Hosts a tabbed screen where five image buttons act as tabs over a single fragment container. The
 * container shows the matches, invitations or team view, and the standings tab opens a separate
 * activity for a result. manageActiveTabBackground paints every tab gray and then the chosen one
 * blue, and each navigation path calls it before swapping content. replaceFragment clears the
 * fragment back stack and records the shown fragment, which onActivityResult reads to restore the
 * highlight after returning from standings. Analytics sessions open in onStart and close in
 * onStop, and each tab press logs an event.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class BelveRenHomeActivity extends FragmentActivity implements
		View.OnClickListener {
	private static final String TAG = BelveRenHomeActivity.class
			.getSimpleName();

	/** CONTEXT **/

	private Context mContext;

	/** LAYOUTS **/

	private RelativeLayout mParentLayout;
	/**
	 * Last fragment passed to replaceFragment, read by onActivityResult to re-highlight its tab;
	 * the direct replace inside onActivityResult does not update it.
	 */
	private Fragment fragment;

	/** TEXTVIEWS **/

	private TextView mSubTitleTextView;

	/** IMAGEBUTTONS **/

	private ImageButton mBackBtn;

	/**
	 * Tab buttons; manageActiveTabBackground numbers them 1 to 5 in this declaration order.
	 */
	private ImageButton mTodaysMatchesBtn;
	private ImageButton mStandingBtn;
	private ImageButton mInviteFrndsBtn;
	private ImageButton mViewTeamBtn;
	private ImageButton mGoToMainMenuBtn;

	/** INTEGERS **/
	public static final int RESULT_STANDING = 0;

	/** INTENT **/
	private Intent mInent;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fan_league_home);
		// Set before initUI and manageActiveTabBackground, which read colors through it.
		mContext = this;
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		// Must follow initUI, because it dereferences all five tab buttons.
		manageActiveTabBackground(1);
		replaceFragment(new TodayMatchesFragment());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume registers this activity in the shared holder, so it points at whichever
		// screen resumed most recently.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI() {
		FlurryAgent.logEvent("Bruger er på Liga kampe Screen", true);
		
		mParentLayout = (RelativeLayout) findViewById(R.id.fanlegue_parentlayout);
		mTodaysMatchesBtn = (ImageButton) findViewById(R.id.belveren_todaysmatchesbtn);
		mStandingBtn = (ImageButton) findViewById(R.id.belveren_standingsbtn);
		mInviteFrndsBtn = (ImageButton) findViewById(R.id.belveren_invitefriendsbtn);
		mViewTeamBtn = (ImageButton) findViewById(R.id.belveren_viewteambtn);
		mGoToMainMenuBtn = (ImageButton) findViewById(R.id.belveren_gotomainmenubtn);

		/** Back button. **/
		mBackBtn = (ImageButton) findViewById(R.id.header_back);
		mBackBtn.setOnClickListener(this);

		mTodaysMatchesBtn.setOnClickListener(this);
		mStandingBtn.setOnClickListener(this);
		mInviteFrndsBtn.setOnClickListener(this);
		mViewTeamBtn.setOnClickListener(this);
		mGoToMainMenuBtn.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "inside onactivity result");
		// Standings returning OK: a true "StandingResult" extra shows the team view, while false
		// or a missing extra finishes. Any other code or a cancel restores the highlight that
		// onClick moved to tab 2 before launching.
		if ((requestCode == RESULT_STANDING)
				&& (resultCode == Activity.RESULT_OK)) {
			// Check user selection from fan league home.
			if (data.getBooleanExtra("StandingResult", false)) {
				// If selection is for view team frament.
				manageActiveTabBackground(4);
				ViewTeamFragment mFragment = new ViewTeamFragment();
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.mainfragment_container2, mFragment);
				// onActivityResult can run before the activity is resumed, when a plain commit
				// after state saving would throw IllegalStateException; this variant accepts
				// losing the transaction instead.
				ft.commitAllowingStateLoss();
			}
			// User selection - Main menu. Finish this activity so that the
			// previous one is visible.
			else {
				finish();
			}
		} else {
			// Restore the highlight of the tab whose fragment is shown.
			if (fragment instanceof TodayMatchesFragment) {
				manageActiveTabBackground(1);
			} else if (fragment instanceof InvitationsFragment) {
				manageActiveTabBackground(3);
			} else if (fragment instanceof ViewTeamFragment) {
				manageActiveTabBackground(4);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any new intent delivered to this running instance switches to the team tab; the intent's
		// contents are not read.
		manageActiveTabBackground(4);
		replaceFragment(new ViewTeamFragment());
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

		case R.id.belveren_todaysmatchesbtn:
			FlurryAgent.logEvent("Bruger valgte kampe", true);
			manageActiveTabBackground(1);
			replaceFragment(new TodayMatchesFragment());
			break;

		// Handball league tables.
		case R.id.belveren_standingsbtn:
			FlurryAgent.logEvent("Bruger valgte Stående", true);
			manageActiveTabBackground(2);
			// The result comes back to onActivityResult under RESULT_STANDING.
			mInent = new Intent(BelveRenHomeActivity.this,
					LeagueStandingHomeActivity.class);
			mInent.putExtra("acceptedLeague", false);
			startActivityForResult(mInent, RESULT_STANDING);
			break;

		case R.id.belveren_invitefriendsbtn:
			FlurryAgent.logEvent("Bruger valgt Inviter League", true);
			manageActiveTabBackground(3);
			replaceFragment(new InvitationsFragment());
			break;

		case R.id.belveren_viewteambtn:
			FlurryAgent.logEvent("Bruger valgte Liga Hold", true);
			manageActiveTabBackground(4);
			replaceFragment(new ViewTeamFragment());
			break;

		case R.id.belveren_gotomainmenubtn:
			FlurryAgent.logEvent("Bruger flyttede tilbage til Vælg Skærm", true);
			
			manageActiveTabBackground(5);
			finish();
			break;

		// -----------------------
		// Back button
		// -----------------------
		case R.id.header_back:
			FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			
			// Same as the system back key, since the onBackPressed override only delegates to
			// super.
			super.onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * <h2>replaceFragment</h2>
	 * <p>
	 * Replaces fragment container by fragment passed as an argument.
	 * </p>
	 */
	private void replaceFragment(Fragment mFragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mainfragment_container2, mFragment);
		fragment = mFragment;
		// Pops every back stack entry synchronously before committing, so back then leaves the
		// activity instead of returning to an earlier fragment.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// The commit runs asynchronously, but the fragment field was already updated above.
		ft.commit();
	}

	/**
	 * <h2>manageActiveTabBackground</h2>
	 * <p>
	 * Highlights the given tab and resets the background of the others.
	 * </p>
	 */
	private void manageActiveTabBackground(int tab) {

		// Set background for all the tabs.
		mTodaysMatchesBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));
		mStandingBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));
		mInviteFrndsBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));
		mViewTeamBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));
		mGoToMainMenuBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_tab_color_dark_gray));

		// Set background color for active tab.
		if (tab == 1) {

			// Only 1 to 5 match here; any other number leaves every tab gray.
			mTodaysMatchesBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));

		} else if (tab == 2) {
			mStandingBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
		} else if (tab == 3) {
			mInviteFrndsBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
		} else if (tab == 4) {
			mViewTeamBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
		} else if (tab == 5) {
			mGoToMainMenuBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Opened on every start and closed in onStop, so the logEvent calls made while visible
		// fall inside one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onBackPressed() {
		// Only delegates, so back behaves exactly as the default.
		super.onBackPressed();
	}
}

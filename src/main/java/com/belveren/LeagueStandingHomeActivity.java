package com.belveren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

/**
 * @class LeagueStandingHomeActivity.
 * @brief This activity have multiple option for league.
 */
public class LeagueStandingHomeActivity extends FragmentActivity implements View.OnClickListener {

	private static final String TAG = LeagueStandingHomeActivity.class.getSimpleName();
	private Context mContext;
	private RelativeLayout mParentLayout;
	private ImageButton mMyLeagueBtn, mCreateLeagueBtn, mInviteToLeagueBtn, mViewTeamBtn, mShareStandingBtn,
			mGoToMainMenuBtn, mBackBtn;
	Fragment fragment;
	private Intent mInent;
	private static final int RESULT_PRIZE_LEAGUE = 0;
	private TextView mSubTitleTextView;
	boolean acceptedLeague;

	/**
	 * This fuction is used for initialize the activity.
	 *
	 * @param savedInstanceState
	 *            : WhenUser open any activity first time then call this time screen not assign any data .
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature has to be requested before setContentView; the framework rejects it
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_league_standing_home);
		// This must be set before manageActiveTabBackground, which reads resources through it.
		mContext = this;
		initUI();
		// This runs after initUI because mParentLayout is only assigned there.
		Utility.overrideFonts(mContext, mParentLayout);

		/** Set Background as per the fragment selection. */
		manageActiveTabBackground(1);

		// An accepted invitation passes the league id and name through to MyLeagueFragment.
		// Otherwise the fragment gets no arguments.
		if (getIntent().getBooleanExtra("acceptedLeague", false)) {
			MyLeagueFragment mFragment = new MyLeagueFragment();
			Bundle b = new Bundle();
			b.putBoolean("acceptedLeague", getIntent().getBooleanExtra("acceptedLeague", false));
			b.putString("leagueID", getIntent().getStringExtra("leagueID"));
			b.putString("leagueName", getIntent().getStringExtra("leagueName"));
			FragmentManager fm = getSupportFragmentManager();
			mFragment.setArguments(b);
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.leaguestandinghome_container, mFragment, MyLeagueFragment.class.getSimpleName());
			ft.commit();
		} else {
			replaceFragment(new MyLeagueFragment(), MyLeagueFragment.class.getSimpleName());
		}
	}

	/**
	 * Handles the result returned from the prize screen.
	 *
	 * @param requestCode
	 *            : This parameter is to identify the from which statrActivityForResult request is comes.
	 * @param resultCode
	 *            : This result code is used for another result choice.
	 * @param data
	 *            : For another screen details.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_PRIZE_LEAGUE && resultCode == RESULT_OK) {
			if (data.getBooleanExtra("PrizeLeague", false)) {
				manageActiveTabBackground(1);
				MyLeagueFragment mFragment = new MyLeagueFragment();
				Bundle b = new Bundle();
				b.putBoolean("PrizeLeague", true);
				mFragment.setArguments(b);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.leaguestandinghome_container, mFragment);
				// This runs before onResume, when the fragment state may already be saved, so a
				// plain commit() could throw IllegalStateException. This fragment is added without
				// a tag, and the fragment field is not updated.
				ft.commitAllowingStateLoss();
			} else {
				// A RESULT_OK reply without the PrizeLeague flag closes this screen as well.
				finish();
			}
		}
	}

	/**
	 * This fuction is used for whenever this screen is called.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground makes this activity the shared application context again.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/**
	 * This finction is used for Initialize the UI.
	 */
	private void initUI() {

		/** Log Flurry Event */
		FlurryAgent.logEvent("Bruger er på ligastilling Screen", true);

		((TextView) findViewById(R.id.header_title)).setText("FAN MANAGER");
		mParentLayout = (RelativeLayout) findViewById(R.id.leaguestandinghome_parentlayout);
		mMyLeagueBtn = (ImageButton) findViewById(R.id.leaguestandinghome_myleaguebtn);
		mCreateLeagueBtn = (ImageButton) findViewById(R.id.leaguestandinghome_createleaguebtn);
		mInviteToLeagueBtn = (ImageButton) findViewById(R.id.leaguestandinghome_invitetoleaguebtn);
		mViewTeamBtn = (ImageButton) findViewById(R.id.leaguestandinghome_viewteambtn);
		mShareStandingBtn = (ImageButton) findViewById(R.id.leaguestandinghome_sharestandingbtn);
		mGoToMainMenuBtn = (ImageButton) findViewById(R.id.leaguestandinghome_gotomainmenubtn);
		mBackBtn = (ImageButton) findViewById(R.id.header_back);

		mBackBtn.setOnClickListener(this);
		mMyLeagueBtn.setOnClickListener(this);
		mCreateLeagueBtn.setOnClickListener(this);
		mInviteToLeagueBtn.setOnClickListener(this);
		mViewTeamBtn.setOnClickListener(this);
		mShareStandingBtn.setOnClickListener(this);
		mGoToMainMenuBtn.setOnClickListener(this);

	}

	/**
	 * This fuction is used for create the call the method as per the user interaction.
	 *
	 * @param v
	 *            : For called the perticular button.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.leaguestandinghome_myleaguebtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger klikkede My League", true);

			manageActiveTabBackground(1);
			replaceFragment(new MyLeagueFragment(), MyLeagueFragment.class.getSimpleName());
			break;

		case R.id.leaguestandinghome_createleaguebtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger klikkede Opret League", true);

			manageActiveTabBackground(2);
			replaceFragment(new CreateLeagueFragment(), CreateLeagueFragment.class.getSimpleName());
			break;

		case R.id.leaguestandinghome_invitetoleaguebtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger klikkede Inviter til League", true);

			manageActiveTabBackground(3);
			replaceFragment(new InviteToLeagueFragment(), InviteToLeagueFragment.class.getSimpleName());
			break;

		case R.id.leaguestandinghome_viewteambtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger klikkede View Team", true);

			manageActiveTabBackground(4);
			// The tab is highlighted, but the result is set and the activity finishes straight
			// away.
			backToPriviuousScreen(1);
			break;

		case R.id.leaguestandinghome_sharestandingbtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger klikket Del Stående", true);

			// The highlighted tab is left unchanged. The reply comes back to onActivityResult
			// under request code RESULT_PRIZE_LEAGUE (0).
			mInent = new Intent(mContext, PrizeActivity.class);
			startActivityForResult(mInent, RESULT_PRIZE_LEAGUE);
			break;

		case R.id.leaguestandinghome_gotomainmenubtn:
			/** Log Flurry Event */
			FlurryAgent.logEvent("Bruger flyttede tilbage til Vælg Skærm", true);

			manageActiveTabBackground(6);
			backToPriviuousScreen(0);
			break;

		case R.id.header_back:
			finish();
			super.onBackPressed();
			break;

		default:
			break;
		}

	}

	/**
	 * This fuction is called replace the data with the latest one.
	 * 
	 * @param mFragment
	 *            : For replace a perticular data for perticular fragment.
	 * @param tag
	 *            : Tag of the fragment.
	 */
	private void replaceFragment(Fragment mFragment, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		// This keeps the last fragment shown through this method. The accepted-league and prize
		// paths do not update it.
		fragment = mFragment;
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.leaguestandinghome_container, fragment, tag);
		ft.commit();
	}

	/**
	 * This fuction is used for assign the required background as per the user interaction.
	 *
	 * @param tab
	 *            : For specify the which tab was clicked so that the required background will assing for that tab.
	 */
	private void manageActiveTabBackground(int tab) {

		// Every tab is reset to gray first, so exactly one tab is blue afterwards. A tab value
		// outside 1 to 6 leaves them all gray.
		mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mCreateLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mInviteToLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mViewTeamBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mShareStandingBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mGoToMainMenuBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));

		if (tab == 1)
			mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		else if (tab == 2)
			mCreateLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		else if (tab == 3)
			mInviteToLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		else if (tab == 4)
			mViewTeamBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		else if (tab == 5)
			mShareStandingBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		else if (tab == 6)
			mGoToMainMenuBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
	}

	/**
	 * This fuction is used for assign the previous view.
	 *
	 * @param flag
	 *            : This result code is used for another result choice.
	 */
	private void backToPriviuousScreen(int flag) {
		// Flag 0 (main menu) sends StandingResult false, 1 (view team) sends true, and 2 sends
		// Back true. Any other value still returns RESULT_OK, but with no extras.
		mInent = new Intent();
		if (flag == 0)
			mInent.putExtra("StandingResult", false);
		else if (flag == 1)
			mInent.putExtra("StandingResult", true);
		else if (flag == 2)
			mInent.putExtra("Back", true);

		setResult(RESULT_OK, mInent);
		finish();
	}

	/** Flurry Start Event */
	@Override
	protected void onStart() {
		super.onStart();
		// The session starts here and is ended in onStop, so each visible period is one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	/** Flurry End Event */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

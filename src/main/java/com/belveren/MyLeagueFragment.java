/*
 * Drives the fan-league screen: a league list with two tabs, one league's top-player standing, and
 * a team list for adding or removing that league's teams, all in one layout where only the
 * matching sub-layout is made visible. The two header buttons work as a state machine keyed on
 * their labels: onClick branches on the current text, and the manage*Layout methods and click
 * branches rewrite it whenever the view changes. Each server call runs in an inner AsyncTask that
 * builds a request map from saved login preferences and mLeagueId, calls NetworkInterface off the
 * main thread, then reads results and a status code from the InformationStorage singleton.
 * layoutStack records where the top header button should return to. Sharing captures the visible
 * screen into Constants.STANDING_IMAGE, which the Facebook and Twitter paths then post.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.belveren.adapter.CustomLeagueTeamToRemoveAdapter;
import com.belveren.adapter.CustomMyAndOtherLeagueAdapter;
import com.belveren.adapter.CustomMyLeagyeTeamAdapter;
import com.belveren.adapter.TopPlayerAdapter;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.datamodels.LeagueInfo;
import com.belveren.datamodels.LeagueTeamInfo;
import com.belveren.datamodels.TopPlayerInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.twitter.TwitterAPI;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Constants;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;


/**
 * Handles clicks for every header and tab button itself, receives the Twitter login result, and is
 * the cancel listener for the Facebook progress dialog.
 */
public class MyLeagueFragment extends Fragment implements View.OnClickListener,TwitterAPI.TwitterLoginCompleteListener,DialogInterface.OnCancelListener{
	private static final String TAG = MyLeagueFragment.class.getSimpleName();

	/**
	 * Holds the host activity, set in onActivityCreated; tasks, dialogs and adapters all use it,
	 * so none of them may run before that callback.
	 */
	private static Context mContext = null;

	private Activity mReferenceActivity;

	//Layouts
	private LinearLayout mParentLayout;
	private LinearLayout mHeaderLayout;
	private LinearLayout mLeagueLayout;
	private LinearLayout mTopPlayersLayout;
	private LinearLayout mTeamLayout;


	//Header Buttons
	private Button mHeaderRightBtn;
	private Button mHeaderLeftBtn;
	private Button mFbshareBtn;
	private Button mTwitterShareBtn;
	
	private Button mTopHeaderForward;

	//Other views
	private ImageButton mTopHeaderBack;
	TextView mSubTitleTextView;
	private Button mMyLeagueBtn;
	private Button mOtherLeagueBtn;
	private ListView mMyLeagueListView;
	private ListView mOtherLeagueListView;
	private ListView mTopPlayersListView;
	private ListView mTeamListView;
	
	/**
	 * Obtained in onActivityCreated; each task's doInBackground calls it synchronously and then
	 * reads the outcome from InformationStorage.
	 */
	private NetworkInterface mNetworkApiObj = null;

	/**
	 * Backing list of the My League adapter; GetLeagueTask replaces it, and row clicks and the
	 * rename dialog index into it.
	 */
	private List<LeagueInfo> mMyLeagueList = null;
	private List<LeagueInfo> mOtherLeagueList = null;
	private List<FavoriteTeamInfo> mTeamInfoList = null;
	/**
	 * Teams picked in add-team mode, read from the adapter class when Done is tapped and cleared
	 * after a successful save.
	 */
	private List<FavoriteTeamInfo> mSelectedTeamList = null;
	private SharedPreferences mLoginPrefrence = null;

	/**
	 * Id of the league whose standing or teams are shown. The top-player, team, league-team, save
	 * and remove tasks all send it, so it must be set before they run; it starts empty.
	 */
	private String mLeagueId = "";
	/**
	 * Shown as the subtitle by manageTopPlayersLayout and compared there with the fixed public
	 * league names.
	 */
	private String mLeagueName = "";
	
	/**
	 * Turned on by manageTopPlayersLayout; once set, the screenshot broadcast captures the screen
	 * before opening the share fragment.
	 */
	private boolean topPlayerflag = false;

	private List<TopPlayerInfo> mTopPlayerList = null;

	/**
	 * Records which tab the two tab buttons last selected.
	 */
	boolean myLeagueSelected = true;
	CustomMyAndOtherLeagueAdapter customMyAndOtherLeagueAdapter;
	public int editPosition;

	private List<LeagueTeamInfo> mLeagueTeamInfoList = null;
	/**
	 * Teams picked in removal mode, read from the removal adapter class when the left Done is
	 * tapped.
	 */
	private List<LeagueTeamInfo> mSelectedLeagueTeamToRemoveList = null;
	boolean prizeLeague = false;

	/**
	 * Markers kept on layoutStack; the top header button pops one and switches to the view it
	 * names.
	 */
	final int leagueLayout = 1;
	final int topPlayerLayout = 2;
	final int teamLayout = 3;
	
	
	
	/**
	 * On a screenshot broadcast, captures the screen only if a standing has been shown, then opens
	 * the share fragment in the standing container.
	 */
	BroadcastReceiver screenShotReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			boolean scrennshot = false;
			if(topPlayerflag){
				getScreenShot();
				scrennshot = true;
			}
			
			// Tells ShareStandingFragment through the ScreenShot argument whether a fresh capture
			// is in Constants.STANDING_IMAGE.
			Fragment ssf = new ShareStandingFragment();
			Bundle b = new Bundle();
			b.putBoolean("ScreenShot", scrennshot);
			ssf.setArguments(b);

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.leaguestandinghome_container, ssf);
			ft.commit();
		}

	};

	/**
	 * Navigation history for the top header button. initUI pushes leagueLayout first and each
	 * opening of a standing pushes topPlayerLayout. Example after picking one league: the stack
	 * holds [1, 2]; one press pops 2 and shows the league list, a second pops 1 and calls
	 * onBackPressed.
	 */
	Stack<Integer> layoutStack = new Stack<Integer>();


	/**
	 * Shown while a Facebook image post runs; the request callback dismisses it.
	 */
	private ProgressHUD mFBSharingProgressDialog = null;

	/**
	 * One-shot flag from the arguments; manageTopPlayersLayout shows the invitation-accepted
	 * dialog once and clears it.
	 */
	private boolean acceptedLeague = false;


	/**
	 * Only inflates; initUI finds views through the activity, which works once this view is
	 * attached, so the lookups happen in onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_my_league, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		mReferenceActivity = getActivity();

		((RelativeLayout) mReferenceActivity
				.findViewById(R.id.main_parentlayout))
				.setBackgroundResource(R.drawable.handball_bg_logo);
		// Everything below depends on mContext, so it is assigned before the preferences, network
		// object and lists.
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mMyLeagueList = new ArrayList<LeagueInfo>();
		mOtherLeagueList = new ArrayList<LeagueInfo>();
		mTeamInfoList = new ArrayList<FavoriteTeamInfo>();
		mLeagueTeamInfoList = new ArrayList<LeagueTeamInfo>();
		mTopPlayerList = new ArrayList<TopPlayerInfo>();
		// Sets a permitAll thread policy for the main thread, so StrictMode reports nothing for
		// work done there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		TextView mainTitleTextView = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		mainTitleTextView.setText("FAN MANAGER");

		// initUI must run before the argument handling below: it sets the default tab colors and
		// pushes leagueLayout, which the branches then override.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);

		// Invitation path: load leagues, switch the tabs to the Other League look, and open the
		// invited league's standing using the leagueID and leagueName arguments.
		if (getArguments() != null
				&& getArguments().getBoolean("acceptedLeague")) {
			new GetLeagueTask().execute();
			mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
			mMyLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mOtherLeagueBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
			mOtherLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.white));
			mOtherLeagueListView.setVisibility(View.VISIBLE);
			mMyLeagueListView.setVisibility(View.GONE);
			// Set before manageTopPlayersLayout, which reads and clears it, so the acceptance
			// dialog appears exactly once.
			acceptedLeague = getArguments().getBoolean("acceptedLeague");
			mLeagueId = getArguments().getString("leagueID");
			mLeagueName = getArguments().getString("leagueName");

			manageTopPlayersLayout();
			// Lets the top header button return from this standing to the league list; the stack
			// is now [1, 2].
			layoutStack.push(topPlayerLayout);
			new GetTopPlayersTask().execute();
		} else if (getArguments() != null
				&& getArguments().getBoolean("PrizeLeague")) {
			// Prize path: only the flag is set here, because the prize league's id is not known
			// until the list arrives; GetLeagueTask's onPostExecute finds it by name among the
			// other leagues and opens it.
			prizeLeague = getArguments().getBoolean("PrizeLeague");
			new GetLeagueTask().execute();
			mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
			mMyLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mOtherLeagueBtn.setBackgroundColor(mContext.getResources()
					.getColor(R.color.handball_btn_blue_color));
			mOtherLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.white));
			mOtherLeagueListView.setVisibility(View.VISIBLE);
			mMyLeagueListView.setVisibility(View.GONE);
		} else {
			new GetLeagueTask().execute();
		}
		this.savedInstanceState = savedInstanceState;
		// Must be created here because onPause, onDestroy, onResume and onActivityResult all call
		// it.
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
		// No Facebook post is pending until the share button sets this; onSessionStateChange
		// unboxes the Boolean, so it must not stay null.
		mPendingAction = false;
	}

	@Override
	public void onResume() {
		
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
		TwitterAPI.getInstance(mReferenceActivity,mContext);
		
		// Posted rather than run inline, so it executes after the current resume pass. It acts
		// only when the Facebook share button set fbloginflag, replaying the active session's
		// state so a pending image post continues after the login screen returns.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(fbloginflag)
				{
					fbloginflag = false;
					Session session = Session.getActiveSession();
					// Only an opened or closed session is replayed; a merely created one is
					// skipped.
					if (session != null && (session.isOpened() || session.isClosed()) ) {
						onSessionStateChange(session, session.getState(), null);
					}
					uiHelper.onResume();
				}
			}
		}, 1);
	}

	@Override
	public void onPause() {
		
		super.onPause();
		uiHelper.onPause();
	}
	
	
	@Override
    public void onDestroy() {
		
        super.onDestroy();
        uiHelper.onDestroy();
    }
	
	/**
	 * Looks up every view through the activity, resets the header to the league-list state and
	 * wires all buttons to onClick. The left button starts labelled Back, which onClick treats as
	 * a request to open the standing for the current mLeagueId.
	 */
	private void initUI() {
		Log.d(TAG, "Inside initUI()");
		
		

		
		mTopHeaderForward = (Button) mReferenceActivity
				.findViewById(R.id.header_managerligaerbtn);

		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.myleague_parentlayout);
		mHeaderLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.myleague_headerlayout);
		mHeaderLayout.setBackgroundResource(R.drawable.handball_banner_main);
		mSubTitleTextView = (TextView) mReferenceActivity
				.findViewById(R.id.myleague_titleView);
		mLeagueLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.myleague_leaguelayout);
		mTopPlayersLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.myleague_topplayerLayout);
		mTeamLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.myleague_teamlistLayout);
		mMyLeagueBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_myleaguebtn);
		mOtherLeagueBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_otherleaguebtn);
		mMyLeagueListView = (ListView) mReferenceActivity
				.findViewById(R.id.myleague_myleaguelistview);
		mOtherLeagueListView = (ListView) mReferenceActivity
				.findViewById(R.id.myleague_otherleaguelistview);
		mTopPlayersListView = (ListView) mReferenceActivity
				.findViewById(R.id.myleague_topplayerslistview);
		mTeamListView = (ListView) mReferenceActivity
				.findViewById(R.id.myleague_teamlistview);
		mHeaderRightBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_forward);
		mHeaderLeftBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_back);

		mFbshareBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_topplayers_sharewithfb);
		
		mTwitterShareBtn = (Button) mReferenceActivity
				.findViewById(R.id.myleague_topplayers_sharewithtwitter);
		
		mHeaderLeftBtn.setText("Back");
		// Bottom of layoutStack; popping it makes the top header button leave the screen.
		layoutStack.push(leagueLayout);
		mLeagueLayout.setVisibility(View.VISIBLE);
		mTopPlayersLayout.setVisibility(View.GONE);
		mTeamLayout.setVisibility(View.GONE);
		

		mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.handball_btn_blue_color));
		mMyLeagueBtn.setTextColor(mContext.getResources().getColor(R.color.white));
		mOtherLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
				R.color.white));
		mOtherLeagueBtn.setTextColor(mContext.getResources().getColor(
				R.color.handball_btn_blue_color));
		mOtherLeagueListView.setVisibility(View.GONE);

		mMyLeagueBtn.setOnClickListener(this);
		mOtherLeagueBtn.setOnClickListener(this);
		mHeaderRightBtn.setOnClickListener(this);
		mHeaderLeftBtn.setOnClickListener(this);
		mFbshareBtn.setOnClickListener(this);
		mTwitterShareBtn.setOnClickListener(this);
		mTopHeaderForward.setOnClickListener(this);
		// The right button's text is the mode marker; onClick compares against this same string
		// resource.
		mHeaderRightBtn.setText(mContext.getString(R.string.edit));
		mHeaderRightBtn.setVisibility(View.VISIBLE);

		
		Log.d(TAG, "Exitting initUI()");
	}



	/**
	 * Header buttons are dispatched by their current label, not a state field. Right labels: the
	 * edit string, "Done " with a trailing space while a league is being renamed, Team+ in a
	 * standing, Done while adding teams. Left labels: Back, Team- in a standing, Done while
	 * removing teams. equalsIgnoreCase ignores only case, so "Done" and "Done " pick different
	 * branches and the trailing space must stay.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.myleague_back:
			// The Back label comes from initUI; it opens and reloads the standing for whatever
			// mLeagueId holds.
			if(mHeaderLeftBtn.getText().toString().equalsIgnoreCase("Back")){
				manageTopPlayersLayout();
				new GetTopPlayersTask().execute();
				
			}else if (mHeaderLeftBtn.getText().toString()
					.equalsIgnoreCase("Team-")) {
				
				// Entering removal mode: the right button is hidden under a Back label and the
				// left one becomes Done, which the next branch handles.
				FlurryAgent.logEvent("Bruger tilføjede Liga Hold", true);
				
				Log.d(TAG, "inside Team+ Section");
				
				mHeaderRightBtn.setText("Back");
				mHeaderRightBtn.setVisibility(View.INVISIBLE);
				mHeaderLeftBtn.setVisibility(View.VISIBLE);
				mHeaderLeftBtn.setText("Done");
				// As for Team+: rows left from another league go before GetLeagueTeamTask returns.
				mLeagueTeamInfoList.clear();
				setAdapterOnLeagueTeamList();
				manageTeamLayout();
				new GetLeagueTeamTask().execute();
			} else if (mHeaderLeftBtn.getText().toString()
					.equalsIgnoreCase("Done")) {
				Log.d(TAG, "inside Done Section");
				
				
				
				// Selections are held by the adapter class and read through its static
				// getSelectedTeam, then handed to InformationStorage; RemoveLeagueTeamTask's own
				// request map carries only token, league and sport.
				mSelectedLeagueTeamToRemoveList = CustomLeagueTeamToRemoveAdapter
						.getSelectedTeam();
				
				InformationStorage.getInstance().setmSelectedTeamListToRemove(mSelectedLeagueTeamToRemoveList);
				
				// If the league had no teams to list, Done just returns to the standing; otherwise
				// at least one selected team is needed before the request is sent.
				if (mLeagueTeamInfoList != null
						&& mLeagueTeamInfoList.size() > 0) {

					if (mSelectedLeagueTeamToRemoveList != null
							&& mSelectedLeagueTeamToRemoveList.size() > 0) {
						new RemoveLeagueTeamTask().execute();

					} else {
						Utility.showMessage(mContext,
								"Please select the team.");
					}

				} else {
					manageTopPlayersLayout();
				}
			}

			break;

		case R.id.myleague_forward:
			


			// Entering add-team mode: old rows are cleared and an empty adapter is bound before
			// GetTeamTask fills the list, and the left button is hidden so only Done leaves this
			// mode.
			if (mHeaderRightBtn.getText().toString().equalsIgnoreCase("Team+")) {
				
				FlurryAgent.logEvent("Bruger tilføjede Liga Hold", true);
				
				Log.d(TAG, "inside Team+ Section");
				mHeaderRightBtn.setText("Done");
				mTeamInfoList.clear();
				setAdapterOnTeamList();
				mHeaderLeftBtn.setVisibility(View.INVISIBLE);
				manageTeamLayout();
				new GetTeamTask().execute();
			} else if (mHeaderRightBtn.getText().toString()
					.equalsIgnoreCase("Done")) {
				Log.d(TAG, "inside Done Section");
				// Same hand-off as removal: the adapter class's selection goes to
				// InformationStorage, and SaveLeagueTeamTask sends only token, league and sport.
				mSelectedTeamList = CustomMyLeagyeTeamAdapter.getSelectedTeam();
				InformationStorage.getInstance().setmLeagueTeamList(mSelectedTeamList);

				if (mTeamInfoList != null && mTeamInfoList.size() > 0) {

					if (mSelectedTeamList != null
							&& mSelectedTeamList.size() > 0) {
						new SaveLeagueTeamTask().execute();

					} else {
						Utility.showMessage(mContext,
								"Please select the team.");
					}

				} else {
					manageTopPlayersLayout();
				}
			} else if (mHeaderRightBtn.getText().toString()
					.equalsIgnoreCase(mContext.getString(R.string.edit))
							&& mMyLeagueList != null && mMyLeagueList.size() > 0) {
				// Edit toggle, allowed only when the user has leagues. The adapter enters edit
				// mode and the label gains a trailing space, so the next tap reaches the branch
				// below instead of the add-team Done.
				customMyAndOtherLeagueAdapter.setEdit(true);
				mHeaderRightBtn.setText("Done ");
				
			}else if (mHeaderRightBtn.getText().toString()
					.equalsIgnoreCase("Done ") && mMyLeagueList != null
					&& mMyLeagueList.size() > 0) {
				// Leaving edit mode: the adapter's editPosition of -1 skips the dialog; any other
				// value indexes mMyLeagueList, e.g. 2 prefills the rename dialog with the third
				// league's name.
				customMyAndOtherLeagueAdapter.setEdit(false);
				mHeaderRightBtn.setText(mContext.getString(R.string.edit));
				
				if(customMyAndOtherLeagueAdapter.editPosition != -1){
					showEditLegugueDialog();
				}
				
			}else if(mHeaderRightBtn.getText().toString()
					.equalsIgnoreCase("Back")){
				// Returns to the standing and reloads it.
				manageTopPlayersLayout();
				new GetTopPlayersTask().execute();
			}

			break;

		// Restores the My League look and the edit label; on the league list this is how the right
		// button becomes visible again after manageLeagueLayoutLayout or a rename hid it.
		case R.id.myleague_myleaguebtn:
			mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mMyLeagueBtn
					.setTextColor(mContext.getResources().getColor(R.color.white));
			mOtherLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
			mOtherLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mOtherLeagueListView.setVisibility(View.GONE);
			mMyLeagueListView.setVisibility(View.VISIBLE);
			mHeaderRightBtn.setVisibility(View.VISIBLE);
			mHeaderRightBtn.setText(mContext.getString(R.string.edit));
			myLeagueSelected = true;

			break;

		case R.id.myleague_otherleaguebtn:
			mOtherLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mOtherLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.white));
			mMyLeagueBtn.setBackgroundColor(mContext.getResources().getColor(
					R.color.white));
			mMyLeagueBtn.setTextColor(mContext.getResources().getColor(
					R.color.handball_btn_blue_color));
			mOtherLeagueListView.setVisibility(View.VISIBLE);
			mMyLeagueListView.setVisibility(View.GONE);
			// Other leagues have no edit mode, so the right button is hidden on this tab.
			mHeaderRightBtn.setVisibility(View.INVISIBLE);
			myLeagueSelected = false;
			break;

		case R.id.myleague_topplayers_sharewithfb:
			
			FlurryAgent.logEvent("Bruger Delt League gennem Facebook", true);

			// The capture must come before postButtonPressed, because the Facebook post reads
			// Constants.STANDING_IMAGE; fbloginflag lets onResume continue the post when the login
			// screen returns.
			getScreenShot();
			fbloginflag = true;
			postButtonPressed();
			
			break;
			
			
		case R.id.myleague_topplayers_sharewithtwitter:
			
			FlurryAgent.logEvent("Bruger Delt League gennem Twitter", true);

			// Twitter login starts only when a capture exists; twitterLoginDone then posts that
			// image.
			getScreenShot();
			if(Constants.STANDING_IMAGE != null){
				TwitterAPI.getInstance(mReferenceActivity,mContext).login(this);
			}else{
				Log.d(TAG, "inside else of twitter");
			}
			
			break;
			
		case R.id.header_managerligaerbtn:
			// Top header button: pops the last view marker. An empty stack or leagueLayout leaves
			// through the activity's back handling, topPlayerLayout returns to the league list,
			// teamLayout returns to the standing.
			if(getActivity() != null){
				if(layoutStack.isEmpty()){
					getActivity().onBackPressed();
				}else{
				int layout = layoutStack.pop();
				if(layout == leagueLayout ){
					getActivity().onBackPressed();
				}else if(layout == topPlayerLayout){
					manageLeagueLayoutLayout();
				}
				else if(layout == teamLayout){
					manageTopPlayersLayout();
				
				}
				}
			}
			break;
		}
	}
	
	/**
	 * Builds a rename dialog prefilled with the league at the adapter's editPosition. Save starts
	 * EditLeagueTask with the typed text; an empty name only shows a toast, and the dialog closes
	 * either way.
	 */
	private void showEditLegugueDialog(){
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setMessage(mContext.getString(R.string.changeleaguenamepopuptext));
		final EditText input = new EditText(getActivity());
		input.setText(mMyLeagueList.get(customMyAndOtherLeagueAdapter.editPosition).getmName());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		alertDialog.setView(input);

		// Save button: renames the league if a name was entered
		alertDialog.setPositiveButton(mContext.getString(R.string.savebtn),
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog,int which) {

		            if(input.getText().toString().length() > 0){
		            	  new EditLeagueTask(input.getText().toString()).execute();
		            }else{
		            	Toast.makeText(getActivity(), "Please fill league name...", Toast.LENGTH_LONG).show();
		            }
		          
		            }
		        });
		// Discard button: closes the dialog
		alertDialog.setNegativeButton(mContext.getString(R.string.discardbtntext),
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.cancel();
		            }
		        });
		alertDialog.show();

	
	}

	/**
	 * Sends the new name for the league at the adapter's editPosition, which is read again in
	 * doInBackground, so that position must still name the same row when the task runs. Status 1
	 * hides the right button and reloads leagues, status 0 shows the server message, a failed
	 * request shows nothing.
	 */
	class EditLeagueTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;
		String leagueName ;
		public EditLeagueTask(String leagueName) {
			this.leagueName = leagueName;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Pattern shared by every task here: the HUD is made non-cancelable so the user cannot
			// act while the request runs, and its cancel callback is empty.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					EditLeagueTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("name", leagueName);
			mRequestMap.put("leagueID", mMyLeagueList.get(customMyAndOtherLeagueAdapter.editPosition).getmId());
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			reqResult = mNetworkApiObj.saveMyLeague(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {

				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					mHeaderRightBtn.setVisibility(View.GONE);
					new GetLeagueTask().execute();
					
				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} 
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
	/**
	 * Pops the fragment back stack only when it has entries, so at the root it does nothing.
	 */
	public void onBack(){
		FragmentManager fm = getFragmentManager();
		if(fm.getBackStackEntryCount()>0){
			fm.popBackStack();
		}
	}
	
	/**
	 * Swaps this fragment for the one on top of Utility.myStack in one transaction. Stack.pop
	 * throws EmptyStackException when nothing was pushed, so a fragment must be on that stack
	 * first.
	 */
	private void manageFragment(){
		Log.d(TAG, "inside manageFragment()");
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(this);
		ft.show(Utility.myStack.pop());
		ft.commit();
		Log.d(TAG, "Exitting manageFragment()");
	}


	/**
	 * Loads the standing for mLeagueId. A non-empty list replaces mTopPlayerList and rebinds the
	 * list view; an empty list with status 0 shows the server message, and an empty list with any
	 * other status leaves the previous rows on screen.
	 */
	class GetTopPlayersTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					GetTopPlayersTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			mRequestMap.put("leagueID", mLeagueId);
			reqResult = mNetworkApiObj.getTopPlayers(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen was left or rotated while the request ran: there is no activity to show it in.
			if (!isAdded()) {
				return;
			}
			if (reqResult) {

				if (InformationStorage.getInstance().getmTopPlayerList() != null
						&& InformationStorage.getInstance().getmTopPlayerList()
								.size() > 0) {
					mTopPlayerList.clear();
					mTopPlayerList = InformationStorage.getInstance()
							.getmTopPlayerList();
					setAdapterOnTopPlayerList();
				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext
						.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}


	/**
	 * Fetches both league lists in one call. Each list is rebound only when non-empty, so an empty
	 * result keeps the previous adapter; afterwards a pending prize-league request is resolved
	 * against the other-league list.
	 */
	class GetLeagueTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					GetLeagueTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			// Unlike the other requests here, which fall back to an empty string, this one sends
			// 20 when no sportID is saved.
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));
			reqResult = mNetworkApiObj.getMyLeague(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {

				Log.d(TAG, "Request Success");
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					if (InformationStorage.getInstance().getmMyLeagueInfoList() != null
							&& InformationStorage.getInstance()
									.getmMyLeagueInfoList().size() > 0) {
						mMyLeagueList = InformationStorage.getInstance()
								.getmMyLeagueInfoList();
						Log.d(TAG, "my league size :: " + mMyLeagueList.size());
						setAdapterOnMyLeagueList();

					}

					if (InformationStorage.getInstance()
							.getmOtherLeagueInfoList() != null
							&& InformationStorage.getInstance()
									.getmOtherLeagueInfoList().size() > 0) {
						mOtherLeagueList = InformationStorage.getInstance()
								.getmOtherLeagueInfoList();
						Log.d(TAG,
								"other league size :: "
										+ mOtherLeagueList.size());
						setAdapterOnOtherLeagueList();

					}
					
					// Cleared before searching so a later reload, such as after a rename, does not
					// reopen the prize league. Every row whose name matches, case aside, pushes
					// topPlayerLayout and starts its own standing request; this name is compared
					// without trimming, unlike in manageTopPlayersLayout.
					if(prizeLeague){
						prizeLeague = false;
					if (mOtherLeagueList != null && mOtherLeagueList.size() > 0) {
						for (int i = 0; i < mOtherLeagueList.size(); i++) {
							if (mOtherLeagueList.get(i).getmName().equalsIgnoreCase("Boxer Fan League - Præmier")) {
								mLeagueId = mOtherLeagueList.get(i).getmId();
								mLeagueName = mOtherLeagueList.get(i).getmName();
								layoutStack.push(topPlayerLayout);
								manageTopPlayersLayout();
								new GetTopPlayersTask().execute();
							}	
						}
						return;
					}
					}

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Log.d(TAG, "Request Failure");
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Asks the server to drop the teams chosen in removal mode from mLeagueId, with the team list
	 * passed through InformationStorage by onClick just before. On status 1 it shows a toast and a
	 * confirmation dialog, clears the selection, then returns to the standing and reloads it.
	 */
	class RemoveLeagueTeamTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					RemoveLeagueTeamTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("leagueID", mLeagueId);
			
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			reqResult = mNetworkApiObj.removeTeamFromLeague(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {
				Log.d(TAG, "Request Success");

				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					Utility.showMessage(mContext, mContext
							.getString(R.string.teamaddedsuccessfully));
					mSelectedLeagueTeamToRemoveList.clear();
					Utility.showMessageDialog(
							mContext,
							mContext.getString(R.string.teameremovedfromleaguetext),
							mReferenceActivity);
					manageTopPlayersLayout();
					new GetTopPlayersTask().execute();

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Log.d(TAG, "Request Failure");
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Adds the teams chosen in add-team mode to mLeagueId, with the team list passed through
	 * InformationStorage by onClick. On status 1 it shows a toast, clears the selection, returns
	 * to the standing and reloads it; status 0 shows the server message.
	 */
	class SaveLeagueTeamTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					SaveLeagueTeamTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("leagueID", mLeagueId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			reqResult = mNetworkApiObj.saveLeagueTeam(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {
				Log.d(TAG, "Request Success");

				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					Utility.showMessage(mContext, mContext
							.getString(R.string.teamaddedsuccessfully));
					mSelectedTeamList.clear();
					manageTopPlayersLayout();
					new GetTopPlayersTask().execute();

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Log.d(TAG, "Request Failure");
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Loads teams that can be added to mLeagueId, using the favorite-team request with addteam set
	 * to 1 plus the league id. Rows are rebound only when the list is non-empty; a failed request
	 * shows the generic connection message.
	 */
	class GetTeamTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					GetTeamTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			mRequestMap.put("addteam", "1");
			mRequestMap.put("leagueID", mLeagueId);
			reqResult = mNetworkApiObj.getFavoriteTeam(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {

				if (InformationStorage.getInstance().getmFavoriteList() != null
						&& InformationStorage.getInstance().getmFavoriteList()
								.size() > 0) {
					mTeamInfoList.clear();
					mTeamInfoList = InformationStorage.getInstance()
							.getmFavoriteList();
					setAdapterOnTeamList();
				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext
						.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Loads the teams already in mLeagueId for removal mode and rebinds the removal adapter, whose
	 * selection the left Done branch reads.
	 */
	class GetLeagueTeamTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					GetLeagueTeamTask.this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			mRequestMap.put("leagueID", mLeagueId);
			reqResult = mNetworkApiObj.getLeagueTeam(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (reqResult) {

				if (InformationStorage.getInstance().getmLeagueTeamInfoList() != null
						&& InformationStorage.getInstance()
								.getmLeagueTeamInfoList().size() > 0) {
					mLeagueTeamInfoList.clear();
					mLeagueTeamInfoList = InformationStorage.getInstance()
							.getmLeagueTeamInfoList();
					setAdapterOnLeagueTeamList();

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext
						.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Needs a live activity for its inflater, so it may only run while the fragment is added;
	 * GetTopPlayersTask checks isAdded before calling it.
	 */
	private void setAdapterOnTopPlayerList() {

		TopPlayerAdapter topPlayerAdapter = new TopPlayerAdapter(mContext,
				mTopPlayerList, getActivity().getLayoutInflater());
		mTopPlayersListView.setAdapter(topPlayerAdapter);
	}

	/**
	 * Creates the adapter kept in customMyAndOtherLeagueAdapter, whose edit mode and editPosition
	 * the right header button uses. A row tap reads mMyLeagueList at tap time, opens that league's
	 * standing and pushes topPlayerLayout so the top header button can come back.
	 */
	private void setAdapterOnMyLeagueList() {

		customMyAndOtherLeagueAdapter = new CustomMyAndOtherLeagueAdapter(mContext,
				R.layout.my_other_league_row, mMyLeagueList);
		mMyLeagueListView.setAdapter(customMyAndOtherLeagueAdapter);
		

		mMyLeagueListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						mLeagueId = mMyLeagueList.get(position).getmId();
						mLeagueName = mMyLeagueList.get(position)
								.getmName();
						layoutStack.push(topPlayerLayout);
						manageTopPlayersLayout();
						new GetTopPlayersTask().execute();
					}
				});
	}

	/**
	 * Same as the My League setup but with a different row layout and a local adapter that is not
	 * kept, so edit mode cannot be set on it.
	 */
	private void setAdapterOnOtherLeagueList() {

		 CustomMyAndOtherLeagueAdapter otherLeagueListAdapter = new CustomMyAndOtherLeagueAdapter(
					mContext,
					R.layout.myleague_list_row,
					mOtherLeagueList);
		mOtherLeagueListView.setAdapter(otherLeagueListAdapter);
		

		mOtherLeagueListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						mLeagueId = mOtherLeagueList.get(position).getmId();
						mLeagueName = mOtherLeagueList.get(position)
								.getmName();
						layoutStack.push(topPlayerLayout);
						manageTopPlayersLayout();
						new GetTopPlayersTask().execute();
					}
				});
	}

	/**
	 * Binds the add-team adapter to the team list view shared with removal mode; selections are
	 * later read through the adapter class's static getSelectedTeam, and the row click listener is
	 * empty.
	 */
	private void setAdapterOnTeamList() {
		Log.d(TAG, "Inside setAdapterOnTeamList()");
		CustomMyLeagyeTeamAdapter teamListAdapter = new CustomMyLeagyeTeamAdapter(
				mContext, R.layout.myleague_teamlist_row, mTeamInfoList);
		mTeamListView.setAdapter(teamListAdapter);
		mTeamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

			}
		});
		Log.d(TAG, "Exitting setAdapterOnTeamList()");
	}

	/**
	 * Binds the removal adapter to the same list view add-team mode uses; whichever setAdapter ran
	 * last decides what the list does.
	 */
	private void setAdapterOnLeagueTeamList() {
		Log.d(TAG, "Inside setAdapterOnLeagueTeamList()");
		CustomLeagueTeamToRemoveAdapter leagueTeamAdapter = new CustomLeagueTeamToRemoveAdapter(
				mContext, R.layout.myleague_teamlist_row, mLeagueTeamInfoList);
		mTeamListView.setAdapter(leagueTeamAdapter);
		Log.d(TAG, "Exitting setAdapterOnLeagueTeamList()");

	}

	/**
	 * Returns to the league list: hides the standing and team views, the top header button and
	 * both header buttons. The right one is reset to the edit label, so the My League tab can show
	 * it again as Edit.
	 */
	private void manageLeagueLayoutLayout() {
		Log.d(TAG, "inside manageLeagueLayout()");
		FlurryAgent.logEvent("Bruger klikkede View Team",true);
		mLeagueLayout.setVisibility(View.VISIBLE);
		mSubTitleTextView.setText(mContext.getString(R.string.myleaguetitle));
		mTeamLayout.setVisibility(View.GONE);
		mTopPlayersLayout.setVisibility(View.GONE);
		mTopHeaderForward.setVisibility(View.GONE);
		mHeaderLeftBtn.setVisibility(View.INVISIBLE);
		mHeaderRightBtn.setText(mContext.getString(R.string.edit));
		mHeaderRightBtn.setVisibility(View.INVISIBLE);
		Log.d(TAG, "Exitting manageTeamLayout()");

	}

	/**
	 * Shows the standing and sets the Team+ and Team- labels that onClick dispatches on. For the
	 * fixed public leagues below, both buttons are hidden, so teams cannot be added or removed
	 * there. The acceptance dialog lives here because every route into a standing passes through
	 * this method.
	 */
	private void manageTopPlayersLayout() {
		FlurryAgent.logEvent("Bruger er på Del League Screen",true);
		Log.d(TAG, "inside manageTopPlayersLayout()");
		topPlayerflag = true;
		if (acceptedLeague) {
			acceptedLeague = false;
			showLeagueInvitationAccceptedDialog();
		}

		mLeagueLayout.setVisibility(View.GONE);
		mTeamLayout.setVisibility(View.GONE);
		mHeaderRightBtn.setText("Team+");
		 mHeaderLeftBtn.setText("Team-");
		mTopPlayersLayout.setVisibility(View.VISIBLE);
		mHeaderRightBtn.setVisibility(View.VISIBLE);
		 mHeaderLeftBtn.setVisibility(View.VISIBLE);
		mSubTitleTextView.setText(mLeagueName);
		// Matching ignores case but is exact otherwise: the first name uses an en dash, the others
		// a hyphen, and only the last is trimmed before comparing.
		if (mLeagueName.equalsIgnoreCase("Boxer Fan League – Alle")
				|| mLeagueName.equalsIgnoreCase("Boxer Fan League - Herreligaen")
				|| mLeagueName.equalsIgnoreCase("Boxer Fan League - Dameligaen")
				|| mLeagueName.trim().equalsIgnoreCase("Boxer Fan League - Præmier")) {
			mHeaderLeftBtn.setVisibility(View.GONE);
			mHeaderRightBtn.setVisibility(View.GONE);
		} else {
			mHeaderLeftBtn.setVisibility(View.VISIBLE);
			mHeaderRightBtn.setVisibility(View.VISIBLE);
		}
		mTopHeaderForward.setVisibility(View.VISIBLE);
		Log.d(TAG, "Exitting manageTopPlayersLayout()");
	}

	/**
	 * Shows the team list in place of the standing; the top header button is hidden, so this mode
	 * is left through the Done buttons.
	 */
	private void manageTeamLayout() {
		Log.d(TAG, "inside manageTeamLayout()");
		FlurryAgent.logEvent("Bruger klikkede View Team",true);
		mTopPlayersLayout.setVisibility(View.GONE);
		mTeamLayout.setVisibility(View.VISIBLE);
		mTopHeaderForward.setVisibility(View.GONE);
		Log.d(TAG, "Exitting manageTeamLayout()");
	}

	/**
	 * Joins the selected team ids into a bracketed comma list: ids 4 and 9 give "[4,9]". With an
	 * empty selection the loop never runs and only "[" is returned.
	 */
	private String getTeamIds() {

		StringBuilder b = new StringBuilder();
		b.append("[");
		String teamId[] = new String[mSelectedTeamList.size()];
		for (int i = 0; i < mSelectedTeamList.size(); i++) {
			if (i == mSelectedTeamList.size() - 1) {
				b.append(mSelectedTeamList.get(i).getmId() + "]");
			} else {
				b.append(mSelectedTeamList.get(i).getmId() + ",");
			}
		}
		Log.d(TAG, "teamid :: " + b.toString());
		return b.toString();
	}
	
	

	/**
	 * Captures the fragment in the main container through its drawing cache and copies it as
	 * ARGB_8888 into Constants.STANDING_IMAGE, the image both share paths post. Any exception,
	 * such as no fragment in that container, is printed and leaves the previous image in place.
	 */
	@SuppressWarnings("deprecation")
	private void getScreenShot() {

			try {
				Fragment f = getFragmentManager().findFragmentById(R.id.mainfragment_container2);
			    View view = f.getView();
			    view.setDrawingCacheEnabled(true);
			    Constants.STANDING_IMAGE = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

	}
	
	/**
	 * Offers the stored file to apps handling ACTION_SEND with type image/jpeg; any exception,
	 * including from storeImage, is swallowed.
	 */
	private void share(){
		try
		{
		    Intent hyvesIntent = new Intent(Intent.ACTION_SEND);               
		    hyvesIntent.setType("image/jpeg");
		    hyvesIntent.putExtra(Intent.EXTRA_STREAM, storeImage() );
		    hyvesIntent.putExtra(Intent.EXTRA_TITLE, "Fan League");
		    startActivityForResult(hyvesIntent, 666);
		}
		catch (Exception e) { }
		
	}
	
	/**
	 * Writes Constants.STANDING_IMAGE as pic.png into the shared Pictures directory, replacing any
	 * earlier file, and returns its file Uri. PNG is lossless, so the quality argument of 80 has
	 * no effect.
	 */
	private Uri storeImage() {
	    File path = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_PICTURES);
	    File imageFile = new File(path, "pic.png");
	    FileOutputStream fileOutPutStream = null;
	    try {
	        fileOutPutStream = new FileOutputStream(imageFile);
	    } catch (FileNotFoundException e) {
	         e.printStackTrace();
	    }
	    Constants.STANDING_IMAGE.compress(Bitmap.CompressFormat.PNG, 80, fileOutPutStream);
	    try {
	        fileOutPutStream.flush();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    try {
	        fileOutPutStream.close();
	    } catch (IOException e) {
	         e.printStackTrace();
	    }
	    return Uri.fromFile(imageFile);
	}


	/**
	 * Called by TwitterAPI once login finishes; posts the last capture with empty text. The user
	 * name, id and image arguments are not used.
	 */
	@Override
	public void twitterLoginDone(String userName, String userID,
			String profileImage) {
		
		TwitterAPI.getInstance(mReferenceActivity,mContext).postMessageOnTwitter("", Constants.STANDING_IMAGE);

	}
	
	
	/************************Facebook implementation Start*************************/

	private static final String PERMISSION = "publish_actions";

	/**
	 * Created in onActivityCreated; forwards lifecycle calls and activity results to the Facebook
	 * SDK.
	 */
	private UiLifecycleHelper uiHelper;
	/**
	 * True from a share tap until the image post starts, so session callbacks for other reasons do
	 * not post.
	 */
	private Boolean mPendingAction;
	Bundle savedInstanceState;
	/**
	 * Set by the Facebook share tap so onResume replays the session state once after the login
	 * screen returns.
	 */
	private boolean fbloginflag = false;


	/**
	 * Routes every Facebook session change to onSessionStateChange; postButtonPressed attaches it
	 * to new sessions.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Posts the capture only when the session is open, publish_actions is granted and a post is
	 * pending, then shows a blocking HUD until the request callback. An open session without that
	 * permission shows a message instead, an error is only logged, and a closed session does
	 * nothing.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {

		if (exception != null) {
			Log.v("Facebook CALLBACK", "Facebook login error " + exception);
			return;
		} else if (state != null && state.isOpened()) {

			if (session.isPermissionGranted(PERMISSION)) {
				if (mPendingAction) {
					postImageToFacebook();
					mFBSharingProgressDialog = ProgressHUD.show(mContext, "", true, true,
							this);
					mFBSharingProgressDialog.setCancelable(false);
					mFBSharingProgressDialog.setCanceledOnTouchOutside(false);
					mFBSharingProgressDialog.show();
					// Cleared so a repeated state callback, such as onResume's replay, does not
					// post again.
					mPendingAction = false;
				}
			} 
				else {
				Utility.showMessageDialog(mContext, mContext.getString(R.string.fbimagepostmsg), mReferenceActivity);

			}

		} else if (state.isClosed()) {

			
		

		}
	}

	/**
	 * Encodes Constants.STANDING_IMAGE as PNG bytes and sends them as the picture of a POST to the
	 * Graph path me/photos with an empty caption, on a RequestAsyncTask. The bitmap must exist, so
	 * a capture has to be taken first. The callback dismisses the HUD and shows the posted message
	 * without reading the response.
	 */
	private void postImageToFacebook() {

		Bundle param = new Bundle();

		Session session = Session.getActiveSession();
		Bitmap bmp = Constants.STANDING_IMAGE;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		param.putByteArray("picture", byteArray);
		param.putString("caption", "");

		Request request = new Request(session, "me/photos", param, HttpMethod.POST, new Request.Callback() {
			
			@Override
			public void onCompleted(Response response) {
				
				if(mFBSharingProgressDialog !=  null){
					mFBSharingProgressDialog.dismiss();
				}
				Utility.showMessage(getActivity(), "Image posted");
				
			}
		
		
		
		}, null);

		RequestAsyncTask asyncTask = new RequestAsyncTask(request);
		asyncTask.execute();
	}

	
	/**
	 * Marks a post as pending, then makes sure there is a session able to publish. A missing,
	 * closed or merely created session is replaced by a new one opened for publishing, whose
	 * callback later posts; an already opened session goes straight to onSessionStateChange.
	 */
	public void postButtonPressed() {
		mPendingAction = true;

		Session session = Session.getActiveSession();

		if (session == null || session.getState().isClosed()) {
			session = new Session(getActivity());

			Session.setActiveSession(session);
			session.openForPublish(new Session.OpenRequest(this).setCallback(
					callback).setPermissions(PERMISSION));

		} else if (session.getState().equals(SessionState.CREATED)) {

			session = new Session(getActivity());
			Session.setActiveSession(session);
			session.openForPublish(new Session.OpenRequest(this).setCallback(
					callback).setPermissions(PERMISSION));

		} else {
			onSessionStateChange(session, session.getState(), null);
		}

		Session.setActiveSession(session);

	}

	
	/**
	 * The Facebook login screen returns here; the active session gets the result first so it can
	 * finish a login started by postButtonPressed, then uiHelper gets it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(getActivity(), requestCode,
				resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
		
	}
	
	
	/**
	 * Only logs whether a Facebook dialog ended in error or success.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
	    @Override
	    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
	    }

	    @Override
	    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	        Log.d("HelloFacebook", "Success!");
	    }
	};


	/************************* End **********************************/

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	/**
	 * Shows a one-button notice whose OK only dismisses. The button is styled after show() because
	 * AlertDialog creates its buttons then, and getButton would return null before.
	 */
	private void showLeagueInvitationAccceptedDialog(){
		
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
        myAlertDialog.setTitle("BELVEREN");
        myAlertDialog.setMessage(mContext.getString(R.string.leagueinvitationacceptedmsg));
        myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {


            }
        });

        AlertDialog dialog = myAlertDialog.create();
        dialog.show();
        final Button dialogBtn =  dialog.getButton(Dialog.BUTTON_POSITIVE);
        if (dialogBtn != null) {
            // Reads the color resource as its string form and parses it, then sets the button text
            // bold.
            dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.black)));
            dialogBtn.setTypeface(null, Typeface.BOLD);
        }
	}


}

/*
 * Shows the signed-in user's favourite teams, then the four players of a chosen team, lets the
 * user pick and save a captain, and shares a screenshot of the team through Facebook or Twitter.
 * onActivityCreated reads the fragment arguments to choose one of four modes: team list, team list
 * with delete, read-only team, or captain selection. The AsyncTask inner classes send the request
 * map to NetworkInterface and then read the outcome from the InformationStorage singleton on the
 * main thread. mTeamId and mTeamName pass the chosen team between list taps, tasks and the
 * Select4PlayersFragment bundle. Constants.TEAM_PLAYER_IMAGE carries the screenshot from
 * getScreenShot to the share paths.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.belveren.adapter.CustomFavoriteTeamAdapter;
import com.belveren.adapter.PlayerAdapter;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.datamodels.PlayerInfo;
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

/**
 * Serves as the click listener for its own buttons and as the Twitter login callback. It is also
 * the cancel listener of the Facebook progress dialog, whose onCancel does nothing.
 */
public class ViewTeamFragment extends Fragment implements View.OnClickListener, TwitterAPI.TwitterLoginCompleteListener, DialogInterface.OnCancelListener {


	private static final String			TAG					= ViewTeamFragment.class.getSimpleName();
	private NetworkInterface			mNetworkApiObj		= null;
	private Activity					mReferenceActivity	= null;
	/**
	 * Static, so every instance shares it; it is set to the host activity in onActivityCreated and
	 * used by all the tasks and dialogs below.
	 */
	private static Context				mContext			= null;
	private SharedPreferences			mLoginPrefrence		= null;
	private ListView					mTeamListView		= null;
	private List<FavoriteTeamInfo>		mTeamInfoList		= null;
	private LinearLayout				mParentLayout		= null;
	private Button						mResetBtn			= null;
	/**
	 * Team every request and the Select4PlayersFragment bundle refer to; stays empty until the
	 * arguments or a list tap or long press set it.
	 */
	private String						mTeamId				= "";
	private String                    mTeamName              ="";
	private LinearLayout				teamContainer		= null;
	private LinearLayout				mHeaderLayout		= null;
	private LinearLayout				playerContainer		= null;
	/**
	 * Player list from the arguments; in captain mode onClick indexes it with the adapter's
	 * captain position.
	 */
	ArrayList<PlayerInfo>				playerData			= null;
	private ListView					mPlayerListView		= null;
	private PlayerAdapter				playerAdapter		= null;
	private Button						savePlayer			= null;
	private Button						mEditTeamBtn		= null;
	private TextView					mHeaderTitle		= null;
	private TextView					mDeleteTextView		= null;
	private ImageButton					mFbShareBtn			= null;
	private ImageButton					mTwitterShareBtn	= null;
	/**
	 * True only when the arguments carry quickStart; it picks the reset behaviour, the edit
	 * container and what follows a successful save.
	 */
	private boolean						quickStart			= false;
	private boolean						setupTeam			= false;
	private TwitterAPI					mTwitterAPI			= null;
	private ProgressHUD					mFBSharingProgressDialog = null;
	/**
	 * Set when the Facebook share button is pressed and cleared by the first onResume runnable, so
	 * the session state is replayed once on return from Facebook login.
	 */
	private boolean						fbloginflag          =false;
	private UiLifecycleHelper			uiHelper;
	private ImageButton					mBackBtn;
	/**
	 * Facebook permission both requested when opening a session for publishing and checked before
	 * posting.
	 */
	private static final String PERMISSION = "publish_actions";
	private ImageView 					logoView;
	Bundle								savedInstanceState;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_view_team, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		// These preferences supply the Token and sportID values every request map sends.
		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);

		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		mTeamInfoList = new ArrayList<FavoriteTeamInfo>();

		// Allows network calls on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// setThreadPolicy sets the policy for the whole calling thread, so it remains in force
		// after this fragment is gone.
		StrictMode.setThreadPolicy(policy);
		// The callback field is built when the object is constructed, so it is non-null here; the
		// helper must get onCreate before the onResume, onPause, onDestroy and onActivityResult
		// forwarding below.
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
		
		
		// mPendingAction is a Boolean object that onSessionStateChange unboxes, so it needs a
		// value before any Facebook callback arrives.
		mPendingAction=false;
		((TextView)mReferenceActivity.findViewById(R.id.header_title)).setText("FAN MANAGER");
		// initUI has to run before the branches below, which all use the views it looks up.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		// Example of the branch choice: arguments {setupTeam=true, playerdata=[four players]} fail
		// the second test because playerdata is set, and fail the third because todayMatches is
		// absent and reads as false. They fall into the captain branch with setupTeam set to true.
		if (getArguments() == null)
		{

			new GetTeamTask().execute();
			mResetBtn.setVisibility(View.INVISIBLE);
					
		} 
		else if (getArguments().getBoolean("setupTeam") && (ArrayList<PlayerInfo>) getArguments().getSerializable("playerdata") == null) 
		{
			// Team list with delete: the delete hint is shown, and the long-press handler in
			// setAdapterOnTeamList only deletes when this argument is true.
			setupTeam = getArguments().getBoolean("setupTeam");
			mDeleteTextView.setVisibility(View.VISIBLE);
			mResetBtn.setVisibility(View.INVISIBLE);
			new GetTeamTask().execute();
		} 
		else if (getArguments().getBoolean("todayMatches") && (ArrayList<PlayerInfo>) getArguments().getSerializable("playerdata") != null)
		{
			// Read-only view of a team passed in from the caller: the list is disabled and only
			// sharing and reset are offered.
			FlurryAgent.logEvent("Bruger er på Liga Hold skærmen",true);
			playerData = (ArrayList<PlayerInfo>) getArguments().getSerializable("playerdata");
			mTeamId = getArguments().getString("mTeamId");
			mTeamName = getArguments().getString("mTeamName");
			mHeaderTitle.setText(mTeamName);
			teamContainer.setVisibility(View.GONE);
			playerContainer.setVisibility(View.VISIBLE);
			// The last adapter argument is false here and true in the captain branch; the ListView
			// itself is also disabled so its rows take no taps.
			playerAdapter = new PlayerAdapter(mContext, playerData, getActivity().getLayoutInflater(), false);
			mPlayerListView.setAdapter(playerAdapter);
			mPlayerListView.setEnabled(false);
			mPlayerListView.setVisibility(View.VISIBLE);
			savePlayer.setVisibility(View.GONE);
			mFbShareBtn.setVisibility(View.VISIBLE);
			mTwitterShareBtn.setVisibility(View.VISIBLE);
			mResetBtn.setVisibility(View.VISIBLE);
		} 
		else 
		{
			FlurryAgent.logEvent("Bruger er på Liga Captain Screen",true);
			if (getArguments().getBoolean("setupTeam")) {
				setupTeam = getArguments().getBoolean("setupTeam");
				
			}
			if (getArguments().getBoolean("quickStart"))  {
				// Quick start hides back and edit, so reset, which pops the back stack in quick
				// start, is the only way out before saving.
				Utility.showMessageDialog(mContext, mContext.getString(R.string.onselected4playermsg),mReferenceActivity);
				mBackBtn.setVisibility(View.INVISIBLE);
				mEditTeamBtn.setVisibility(View.INVISIBLE);
				mResetBtn.setVisibility(View.VISIBLE);
			}
			
			playerData = (ArrayList<PlayerInfo>) getArguments().getSerializable("playerdata");
			teamContainer.setVisibility(View.GONE);
			playerContainer.setVisibility(View.VISIBLE);
			mTeamId = getArguments().getString("mTeamId");
			mTeamName = getArguments().getString("mTeamName");
			// Overwritten at the end of this branch by the choose-captain text, so the team name
			// never stays in the header here.
			mHeaderTitle.setText(mTeamName);
			playerAdapter = new PlayerAdapter(mContext, playerData, getActivity().getLayoutInflater(), true);
			mPlayerListView.setAdapter(playerAdapter);
			mPlayerListView.setEnabled(true);
			// savePlayer gets its listener only here and in Get4PlayersTask; without it the save
			// button would do nothing.
			savePlayer.setOnClickListener(this);
			mFbShareBtn.setVisibility(View.GONE);
			mTwitterShareBtn.setVisibility(View.GONE);
			mResetBtn.setVisibility(View.VISIBLE);
			mHeaderTitle.setText(mContext.getString(R.string.choosecaptain));
			
		}
		
	}
	
	/**
	 * Mixes lookups through the activity and through getView(); getView() is non-null only after
	 * onCreateView, so this must not be called before onActivityCreated.
	 */
	private void initUI() {
		FlurryAgent.logEvent("Bruger er på League Screen",true);
		Log.d(TAG, "Inside initUI()");
		logoView = (ImageView)mReferenceActivity.findViewById(R.id.mainfragment_headerlogo);
		mParentLayout = (LinearLayout) mReferenceActivity.findViewById(R.id.viewteam_parentlayout);
		mTeamListView = (ListView) mReferenceActivity.findViewById(R.id.viewteam_viewfavoriteteamList);
		teamContainer = (LinearLayout) getView().findViewById(R.id.viewteam_container);
		mHeaderLayout = (LinearLayout) getView().findViewById(R.id.viewteam_headerlayout);
		mHeaderTitle = (TextView) mReferenceActivity.findViewById(R.id.viewteam_header_title);
		mResetBtn = (Button) mReferenceActivity.findViewById(R.id.viewteam_forward);
		mPlayerListView = (ListView) getView().findViewById(R.id.viewteam_player_listview);
		playerContainer = (LinearLayout) getView().findViewById(R.id.viewplayer_container);
		mDeleteTextView = (TextView) mReferenceActivity.findViewById(R.id.viewteam_deleteteamtext);
		mDeleteTextView.setVisibility(View.GONE);
		savePlayer = (Button) getView().findViewById(R.id.save_player);
		mEditTeamBtn = (Button) getView().findViewById(R.id.viewteam_back);
		mFbShareBtn = (ImageButton) mReferenceActivity.findViewById(R.id.viewteam_sharewithfb);
		mTwitterShareBtn = (ImageButton) mReferenceActivity.findViewById(R.id.viewteam_sharewithtwitter);
		mEditTeamBtn.setVisibility(View.INVISIBLE);
		mBackBtn=(ImageButton)mReferenceActivity.findViewById(R.id.header_back);
		// A missing quickStart key reads as false.
		if(getArguments()!=null)
		       quickStart=getArguments().getBoolean("quickStart");
		
		// All four listeners go to onClick, which tells the buttons apart by reference.
		mResetBtn.setOnClickListener(ViewTeamFragment.this);
		mEditTeamBtn.setOnClickListener(ViewTeamFragment.this);
		mFbShareBtn.setOnClickListener(ViewTeamFragment.this);
		mTwitterShareBtn.setOnClickListener(ViewTeamFragment.this);
		Log.d(TAG, "Exitting initUI()");
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		// Fetches the TwitterAPI instance on each start, with this fragment's activity and
		// context.
		mTwitterAPI = TwitterAPI.getInstance(mReferenceActivity, mContext);
	}
	
    @Override
	public void onResume()
	{
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
		Handler handler = new Handler();
		// The runnable runs on the main thread after onResume returns. Facebook state is replayed
		// and uiHelper.onResume is called only in the pass after a Facebook share press.
		handler.postDelayed(new Runnable() 
		{
		 
		    public void run() 
		    {
		    	if (fbloginflag){
		    		fbloginflag = false;
		    		Session session = Session.getActiveSession();
					// A session that is still opening is skipped here; the status callback handles
					// it when it opens.
					if (session != null && (session.isOpened() || session.isClosed())) {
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
	 * Builds a new adapter on whatever list mTeamInfoList refers to now, so it must be called
	 * after that field is reassigned. GetTeamTask calls it after loading, and DeleteFavoriteTask
	 * calls it after clearing.
	 */
	private void setAdapterOnTeamList() {
		FlurryAgent.logEvent("Bruger valgt Vælg Team");
		Log.d(TAG, "Inside setAdapterOnTeamList()");
		mTeamListView.setAdapter(new CustomFavoriteTeamAdapter(mContext, R.layout.choose_team_row, mTeamInfoList));
		
		mTeamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				
				mTeamId = mTeamInfoList.get(position).getmTeamId();
				// The team code, not a full name, becomes mTeamName; it is later used as the
				// header title and passed on in bundles.
				mTeamName=mTeamInfoList.get(position).getmTeamCode();
				new Get4PlayersTask().execute();
			}
		});
		
		mTeamListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				
				// Deleting is allowed only in the setupTeam list mode; with no arguments the long
				// press is consumed and does nothing.
				boolean flag=false;
				if(getArguments()!=null)
					flag=getArguments().getBoolean("setupTeam");
				
				if(flag)
				{
					// DeleteFavoriteTask reads mTeamId when it runs, so the id is fixed before the
					// dialog appears.
					mTeamId = mTeamInfoList.get(position).getmTeamId();
					
					showDeleteConfirmationDialog();
				}
				// Returning true consumes the long press, so the tap handler does not also fetch
				// players for the same row.
				return true;
			}
		});
		
		Log.d(TAG, "Exitting setAdapterOnTeamList()");
	}


	/**
	 * Shown when a team has no saved players. The positive button carries the no label and does
	 * nothing, while the negative button carries the yes label and opens Select4PlayersFragment
	 * for mTeamId.
	 */
	private void showAddPlayerConfirmationDialog() {

		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog.setMessage(mContext.getString(R.string.notselected4playerstext));

		myAlertDialog.setPositiveButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});

		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
				
			public void onClick(DialogInterface dialog, int which) {
				Select4PlayersFragment s4f = new Select4PlayersFragment();
				Bundle b = new Bundle();
				b.putString("mTeamId", mTeamId);
				b.putString("mTeamName", mTeamName);
				// The setupTeam key is put only when the flag is true.
				if (setupTeam)					
					b.putBoolean("setupTeam", true);
				
				s4f.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// Both branches replace the same container.
				if (setupTeam) {
					ft.replace(R.id.mainfragment_container2, s4f);
				}
				else{
					ft.replace(R.id.mainfragment_container2, s4f);
				}
				// No addToBackStack call, so onBack does not return to this screen after this
				// replacement.
				ft.commit();
			
			}
		});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// getButton only returns the buttons after show() has built the dialog, hence the order
		// and the null checks.
		Button dialogBtnP = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtnP != null) {
			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		Button dialogBtnB = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (dialogBtnB != null) {
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * Pops one back-stack entry; with an empty stack nothing happens.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}
	
	/**
	 * Hides this fragment and shows the fragment popped from Utility.myStack, which also removes
	 * it from that stack.
	 */
	private void manageFragment() 
	{
		Log.d(TAG, "inside manageFragment()");
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(this);
		ft.show(Utility.myStack.pop());
		ft.commit();
		Log.d(TAG, "Exitting manageFragment()");
	}

	@Override
	public void onClick(View v) {
		if (v == savePlayer) 
		{
			FlurryAgent.logEvent("Bruger valgt en spiller som kaptajn", true);
			// A captain position of -1 means none is chosen. Example: a captain at position 2
			// whose id is "" still gets the choose-captain message, so only a non-null, non-empty
			// id starts the save.
			if (playerAdapter.getCaptain() != -1 ) 
			{
				if (playerData.get(playerAdapter.getCaptain()).getmId() != null && !playerData.get(playerAdapter.getCaptain()).getmId().equalsIgnoreCase("")) {
					
					new Save4PlayersTask().execute();
				} else {
					Utility.showMessage(mContext, mContext.getString(R.string.choosecaptain));
				}
			} else {
				Utility.showMessage(mContext, mContext.getString(R.string.choosecaptain));
			}
		} 
		else if (v == mEditTeamBtn) 
		{
			FlurryAgent.logEvent("Bruger valgt Edit Team", true);
			mEditTeamBtn.setVisibility(View.INVISIBLE);
			Select4PlayersFragment s4f = new Select4PlayersFragment();
			// quickStart is read again from the arguments before the bundle is built.
			Bundle extra = getArguments();
			if (extra != null) {
				quickStart = extra.getBoolean("quickStart");
			}
			Bundle b = new Bundle();
			b.putString("mTeamId", mTeamId);
			b.putString("mTeamName", mTeamName);
			if (quickStart) {
				b.putBoolean("quickStart", quickStart);
			}
			if (setupTeam) {
				b.putBoolean("setupTeam", setupTeam);
			}
			s4f.setArguments(b);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// setupTeam takes precedence: with both setupTeam and quickStart true, the target is
			// mainfragment_container2, and setup_container is used only for quick start alone.
			if (setupTeam) {
				ft.replace(R.id.mainfragment_container2, s4f);
			} else if (quickStart) {
				ft.replace(R.id.setup_container, s4f);
			} else {
				ft.replace(R.id.mainfragment_container2, s4f);
			}
			ft.commit();
		}
		else if(v==mFbShareBtn)
		{
			FlurryAgent.logEvent("Bruger delte League team gennem Facebook",true);
			// The screenshot is taken before login so that the image exists by the time
			// onSessionStateChange posts it. The flag set next lets onResume replay the session
			// state after the Facebook login screen returns.
			getScreenShot();
			fbloginflag = true;
			postButtonPressed();
		}	
		else if(v==mTwitterShareBtn)
		{
			FlurryAgent.logEvent("Bruger delte Liga Hold via Twitter",true);
			getScreenShot();
			
			// Twitter login starts only if a screenshot exists; twitterLoginDone then posts that
			// bitmap.
			if(Constants.TEAM_PLAYER_IMAGE != null)
			{
				TwitterAPI.getInstance(mReferenceActivity, mContext).login(this);
			}
			else 
				Log.d(TAG, "inside else of twitter");
			
		}	
		else if(v==mResetBtn) 
		{
			FlurryAgent.logEvent("Bruger klikket nulstillingsknap", true);
			// In quick start, reset goes back one step; otherwise it opens Select4PlayersFragment
			// with the same bundle and container rules as the edit button.
			if (quickStart) {
				onBack();
			}else{
				FlurryAgent.logEvent("Bruger valgt Edit Team", true);
				Select4PlayersFragment s4f = new Select4PlayersFragment();
				Bundle extra = getArguments();
				if (extra != null) {
					quickStart = extra.getBoolean("quickStart");
				}
				Bundle b = new Bundle();
				b.putString("mTeamId", mTeamId);
				b.putString("mTeamName", mTeamName);
				if (quickStart) {
					b.putBoolean("quickStart", quickStart);
				}
				if (setupTeam) {
					b.putBoolean("setupTeam", setupTeam);
				}
				s4f.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				if (setupTeam) {
					ft.replace(R.id.mainfragment_container2, s4f);
				} else if (quickStart) {
					ft.replace(R.id.setup_container, s4f);
				} else {
					ft.replace(R.id.mainfragment_container2, s4f);
				}
				ft.commit();
			}
		}
		else if(v == mBackBtn) {
			FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			onBack();
		}
	}

	/**
	 * Loads the four saved players of mTeamId. reqResult records whether the call went through,
	 * and the status in InformationStorage gives the server outcome: 1 is success, 0 shows the
	 * server message, and any other value shows nothing.
	 */
	class Get4PlayersTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private boolean		reqResult		= false;
		private ProgressHUD	mProgressDialog	= null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The task is passed as cancel listener, but the dialog is made non-cancelable, so the
			// back key cannot dismiss it while the request runs.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("teamID", mTeamId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			// Runs off the main thread; the response is read from InformationStorage only in
			// onPostExecute.
			reqResult = mNetworkApiObj.get4Players(mRequestMap);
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
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					ArrayList<PlayerInfo> playerList = InformationStorage.getInstance().getmGet4Player();
					// An empty list means the team has no saved players yet. For example, zero
					// players leads to the add-players question instead of the player view.
					if (playerList.size() == 0) {
						showAddPlayerConfirmationDialog();
					} else {
						teamContainer.setVisibility(View.GONE);
						playerContainer.setVisibility(View.VISIBLE);
						// Players are shown read-only with sharing enabled, like the todayMatches
						// branch in onActivityCreated.
						playerAdapter = new PlayerAdapter(mContext, playerList, getActivity().getLayoutInflater(), false);
						mPlayerListView.setAdapter(playerAdapter);
						mPlayerListView.setEnabled(false);
						savePlayer.setOnClickListener(ViewTeamFragment.this);
						savePlayer.setVisibility(View.GONE);
						mFbShareBtn.setVisibility(View.VISIBLE);

						mTwitterShareBtn.setVisibility(View.VISIBLE);
						mHeaderTitle.setText(mTeamName);
						mResetBtn.setVisibility(View.VISIBLE);
						FlurryAgent.logEvent("Bruger er på Liga Hold skærmen",true);

					}

				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, "Request failed due to some connection problem, Please try again later.");
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	
	/**
	 * Removes mTeamId from the favourites and then reloads the list.
	 */
	class DeleteFavoriteTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private boolean		reqResult		= false;
		private ProgressHUD	mProgressDialog	= null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("teamID", mTeamId);
			// When no sportID is stored, this request falls back to "20" instead of the empty
			// string the other tasks send.
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));
			reqResult = mNetworkApiObj.deleteFavoriteTeam(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null)
				mProgressDialog.dismiss();

			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					// A successful delete reloads the favourites so the list reflects the server; the
					// old rows go first, so deleting the last one leaves none.
					mTeamInfoList.clear();
					setAdapterOnTeamList();
					new GetTeamTask().execute();
				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			
		}
	}

	/**
	 * Loads the favourite teams into mTeamInfoList and binds them to the list view.
	 */
	class GetTeamTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private boolean		reqResult		= false;
		private ProgressHUD	mProgressDialog	= null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			reqResult = mNetworkApiObj.getFavoriteTeam(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			if (reqResult) 
			{
				// Only a non-empty list replaces the shown rows. A successful empty response with
				// status 1 changes nothing, and status 0 shows the server message.
				if (InformationStorage.getInstance().getmFavoriteList() != null && InformationStorage.getInstance().getmFavoriteList().size() > 0) {

					mTeamInfoList.clear();
					// The field now refers to the list held by InformationStorage instead of the
					// one created in onActivityCreated.
					mTeamInfoList = InformationStorage.getInstance().getmFavoriteList();
					setAdapterOnTeamList();
				} 
				else if (InformationStorage.getInstance().getmResponseStatus() == 0) 
				{
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) 
		{

		}

	}
	
	/**
	 * Confirms deleting mTeamId from the favourites. As in the add-players dialog, the negative
	 * button carries the yes label and is the one that acts.
	 */
	private void showDeleteConfirmationDialog() 
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog.setMessage(mContext.getString(R.string.areyousuretodeleteteamfromfavoritelist));
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});

		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) 
			{
				// Connectivity is checked before the task starts, so an offline tap only shows a
				// message.
				if (Utility.isConnectiongToInternet(mContext)) {
					new DeleteFavoriteTask().execute();
				} else {
					Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
				}
			}
		});

		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		Button dialogBtnP = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtnP != null) {
			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		Button dialogBtnB = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (dialogBtnB != null) {
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
	}
	
	
	/**
	 * Sends the stored screenshot through an ACTION_SEND intent with request code 666; any
	 * exception ends the attempt without a message.
	 */
	private void share() {
		try {
			Intent mIntent = new Intent(android.content.Intent.ACTION_SEND);
			mIntent.setType("image/jpeg");
			mIntent.putExtra(android.content.Intent.EXTRA_STREAM, storeImage());
			mIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Fan League");
			startActivityForResult(mIntent, 666);
		} catch (Exception e) {
		}
	}

	/**
	 * Writes TEAM_PLAYER_IMAGE as pic.png in the public pictures directory, replacing the previous
	 * file each time, and returns a file Uri to it. PNG compression is lossless, so the quality
	 * value 80 has no effect.
	 */
	private Uri storeImage() {
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File imageFile = new File(path, "pic.png");
		FileOutputStream fileOutPutStream = null;

		try {
			fileOutPutStream = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Constants.TEAM_PLAYER_IMAGE.compress(Bitmap.CompressFormat.PNG, 80, fileOutPutStream);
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

	private void getScreenShot() {
		try 
		{
			Fragment f;
			// Both branches read the fragment in mainfragment_container2.
			if (setupTeam) 
			{
				f = getFragmentManager().findFragmentById(R.id.mainfragment_container2);
			} else {
				f = getFragmentManager().findFragmentById(R.id.mainfragment_container2);
			}

			View view = f.getView();
			view.setDrawingCacheEnabled(true);
			// The drawing cache is copied, so the stored bitmap is its own immutable ARGB_8888
			// copy. If the capture fails, the exception is printed and the previous image stays in
			// Constants.
			Constants.TEAM_PLAYER_IMAGE = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
//	FACEBOOK
	private void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		if (exception != null) 
		{
			Log.v("Facebook CALLBACK", "Facebook login error " + exception);
		}
		else if (state != null && state.isOpened()) 
		{
			if (session.isPermissionGranted(PERMISSION)) 
			{
				if (mPendingAction) 
				{
					// The request runs asynchronously, so the progress dialog shown next is on
					// screen before the upload callback dismisses it.
					postImageToFacebook();
					mFBSharingProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
					mFBSharingProgressDialog.setCancelable(false);
					mFBSharingProgressDialog.setCanceledOnTouchOutside(false);
					mFBSharingProgressDialog.show();
					// Clearing the flag makes later state callbacks for the same session post
					// nothing more.
					mPendingAction = false;
				}
			} 
			else 
			{
				Utility.showMessageDialog(mContext, mContext.getString(R.string.fbimagepostmsg), mReferenceActivity);
			}
		} 
		else if (state.isClosed())
		{
		}
		
	}
	
	/**
	 * Encodes the screenshot as PNG at quality 100 and posts it as picture, with an empty caption,
	 * to me/photos of the active session.
	 */
	private void postImageToFacebook()
	{

		Bundle param = new Bundle();
		Session session = Session.getActiveSession();
		Bitmap bmp = Constants.TEAM_PLAYER_IMAGE;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
	
		byte[] byteArray = stream.toByteArray();
		param.putByteArray("picture", byteArray);
		param.putString("caption","");
		
		Request request = new Request(session, "me/photos", param, HttpMethod.POST, new Request.Callback() 
		{
			public void onCompleted(Response response) 
			{
				// The dialog is dismissed and "Image posted" is shown whatever the Response holds.
				if (mFBSharingProgressDialog != null) 
				{
					mFBSharingProgressDialog.dismiss();
				}
				Utility.showMessage(getActivity(), "Image posted");
			}
		}, null);

		RequestAsyncTask asyncTask = new RequestAsyncTask(request);
		asyncTask.execute();	
	}
	
	/**
	 * Marks a share as pending, then ensures a session that can publish. A session in CREATED
	 * state, or no session, or a closed one, gets a new session opened for publishing, and the
	 * callback continues later. Any other session is evaluated right away.
	 */
	public void postButtonPressed() 
	{
		mPendingAction = true;
		Session session = Session.getActiveSession();
		if (session != null && !session.getState().isClosed())
		{
			if (session.getState().equals(SessionState.CREATED)) {
				session = new Session(getActivity());
				Session.setActiveSession(session);
				session.openForPublish(new Session.OpenRequest(this).setCallback(callback).setPermissions(PERMISSION));
				
			} else {
				onSessionStateChange(session, session.getState(), null);
			}
		} else {
			session = new Session(getActivity());
			Session.setActiveSession(session);

			session.openForPublish(new Session.OpenRequest(this).setCallback(callback).setPermissions(PERMISSION));

		}

		Session.setActiveSession(session);
	}

	/**
	 * Forwards every Facebook session change to onSessionStateChange; it is a field so it exists
	 * before onActivityCreated passes it to uiHelper.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() 
	{
		@Override
		public void call(Session session, SessionState state, Exception exception)
		{
			onSessionStateChange(session, state, exception);
		}
	};
	
	/**
	 * Passes every activity result to the active Facebook session and to uiHelper, which lets the
	 * login screen's result reach the session.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * True from postButtonPressed until the image post starts.
	 */
	private Boolean		mPendingAction;
	private FacebookDialog.Callback	dialogCallback	= new FacebookDialog.Callback() 
	{
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) 
		{
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) 
		{
			Log.d("HelloFacebook", "Success!");
		}
	};

	
//	TWITTER
	@Override
	public void twitterLoginDone(final String userName, String userID,final String profileImage) 
	{
		TwitterAPI.getInstance(mReferenceActivity, mContext).postMessageOnTwitter("", Constants.TEAM_PLAYER_IMAGE);
	}

	/**
	 * Cancel listener of the Facebook progress dialog; nothing happens, and that dialog is
	 * non-cancelable anyway.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
	
	/**
	 * Saves the four players and the chosen captain of mTeamId.
	 */
	class Save4PlayersTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private boolean		reqResult		= false;
		private ProgressHUD	mProgressDialog	= null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			mRequestMap.put("teamID", mTeamId);
			// Reads the adapter's list, not the field, and needs at least four entries. For
			// example, with captain position 1, captainID repeats player2ID.
			ArrayList<PlayerInfo> playerData = playerAdapter.getDataSource();
			mRequestMap.put("player1ID", playerData.get(0).getmId());
			mRequestMap.put("player2ID", playerData.get(1).getmId());
			mRequestMap.put("player3ID", playerData.get(2).getmId());
			mRequestMap.put("player4ID", playerData.get(3).getmId());
			mRequestMap.put("captainID", playerData.get(playerAdapter.getCaptain()).getmId());
			reqResult = mNetworkApiObj.save4Players(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen was left or rotated while the request ran: no fragment manager is left.
			if (!isAdded()) {
				return;
			}

			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					// On success, quick start ends with the dialog that opens SignupActivity.
					// Otherwise MainFragment replaces mainfragment_container1, and the two
					// activity layouts switch so that layout1 shows.
					mResetBtn.setVisibility(View.INVISIBLE);
					Bundle extra = getArguments();
					if (extra != null) {
						quickStart = extra.getBoolean("quickStart");
					}

					if (quickStart) {
						mBackBtn.setVisibility(View.INVISIBLE);
						showMessageDialog(mContext.getString(R.string.onsave4playermsg));

					} else {

						MainFragment mFragment = new MainFragment();
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						logoView.setVisibility(View.GONE);
						((LinearLayout)mReferenceActivity.findViewById(R.id.mainfragment_layout1)).setVisibility(View.VISIBLE);
						((LinearLayout)mReferenceActivity.findViewById(R.id.mainfragment_layout2)).setVisibility(View.GONE);
						ft.replace(R.id.mainfragment_container1, mFragment);
						// Shown when the user comes back, if the save ends while the app is away.
						ft.commitAllowingStateLoss();
					}

				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
			
		}
	}

	/**
	 * Its only button starts SignupActivity with quickStart true and finishes the host activity.
	 * The dialog keeps the default cancelable setting, so the back key closes it without going
	 * anywhere.
	 */
	public void showMessageDialog(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setMessage(msg);
		myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(getActivity(), SignupActivity.class);
				Bundle b = new Bundle();
				b.putBoolean("quickStart", true);
				intent.putExtras(b);
				startActivity(intent);
				getActivity().finish();
			}
		});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		Button dialogBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtn != null) {
			// The colour string is read from resources and parsed at run time; setTypeface with a
			// null family keeps the default font in bold.
			dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.black)));
			dialogBtn.setTypeface(null, Typeface.BOLD);
		}
	}

}

/*
 * Shows a team's players and lets the user pick four of them, then hands the picks to
 * ViewTeamFragment. onActivityCreated reads the team id, the name and the quickStart and setupTeam
 * flags from the arguments, wires the views and starts getPlayersWithStructureTask. That task's
 * onPostExecute binds the fetched handball list to the ListView. Each tap in onItemClick toggles a
 * player in mHandBallSelectedPlayer, and the fourth pick builds a Bundle and replaces the
 * container with ViewTeamFragment. A second, grouped path (onChildClick with checkSelection and
 * checkIfAlreadyselected) keeps picks per group name in mSelectedPlayer and enforces per-group
 * limits.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.adapter.HandballPlayerListAdapter;
import com.belveren.adapter.PlayesListAdapter;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.datamodels.TeamPlayerStructureInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Select4PlayersFragment extends Fragment implements ExpandableListView.OnChildClickListener,AdapterView.OnItemClickListener,View.OnClickListener{

	private static final String TAG=Select4PlayersFragment.class.getSimpleName();
	/**
	 * The activity this instance ran onActivityCreated in.
	 */
	private Context mContext;
	private Activity mReferenceActivity;
	private NetworkInterface mNetworkApiObj=null;
	private PlayesListAdapter adapter;
	private ImageButton mBackBtn;
	private ListView mPlayerListView=null;
	private Button mResetBtn;
	private LinearLayout mParentLayout;

	/**
	 * Preferences file holding the session token and sportID that getPlayersWithStructureTask
	 * sends with its request.
	 */
	private SharedPreferences mLoginPrefrence=null;
	private List<FavoriteTeamInfo> mTeamInfoList=null;
	private String mTeamId="";
	private String mTeamName="";
	private List<TeamPlayerStructureInfo> mTeamPlayerStructureList=null;
	/**
	 * Grouped picks keyed by group name; a key exists only while its list is non-empty, because
	 * checkIfAlreadyselected removes the key together with its last player.
	 */
	private HashMap<String, ArrayList<PlayerInfo>> mSelectedPlayer=null;
	/**
	 * Both flags come from the arguments; quickStart shows the back button and makes the next
	 * screen go into setup_container on the back stack.
	 */
	private boolean quickStart=false;
	private boolean setupTeam=true;
	
	// Handball Player List
	private ArrayList<PlayerInfo> mHandballPlayers=null;
	private HandballPlayerListAdapter handballPlayerListAdapter;
	private TextView mTeamNameTextView;
	
	/**
	 * Picks from the flat handball list, at most four; setAdapterOnTeamList recreates it empty
	 * each time a new list is bound.
	 */
	private ArrayList<PlayerInfo> mHandBallSelectedPlayer=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{	
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_select_4players_handball, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "Inside OnActivityCreated()");
		// Views are looked up through the activity's hierarchy, which works because
		// onActivityCreated runs after onCreateView's layout is attached.
		mReferenceActivity=getActivity();
		mContext=mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		mNetworkApiObj=NetworkInterfaceImpl.getInstance(mContext);
		mTeamInfoList = new ArrayList<FavoriteTeamInfo>();
		mTeamPlayerStructureList = new ArrayList<TeamPlayerStructureInfo>();
		mHandballPlayers= new ArrayList<PlayerInfo>();
		
		TextView titlebar=(TextView)mReferenceActivity.findViewById(R.id.header_title);
		titlebar.setText("FAN MANAGER");
		
		// With no arguments the defaults stay: empty team id and name, setupTeam true, quickStart
		// false. When a Bundle is present, absent boolean keys read as false.
		Bundle b=getArguments();
		if (b!=null) {
			mTeamId=b.getString("mTeamId");
			mTeamName=b.getString("mTeamName");
			setupTeam=b.getBoolean("setupTeam");
			quickStart=b.getBoolean("quickStart");
		}
		
		// initUI must run after the flags are read, since it shows and wires the back button only
		// when quickStart is set.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		
		Log.d(TAG, "Team Name :: "+mTeamName);
		mTeamNameTextView.setText(mTeamName);
		
		if(quickStart)
		{
			Utility.showMessageDialog(mContext, mContext.getString(R.string.select4playerentermsg), mReferenceActivity);
		}

		// Players are fetched only for a non-empty team id; otherwise the list stays empty and a
		// message is shown.
		if (!mTeamId.equalsIgnoreCase("")) {
			new getPlayersWithStructureTask().execute();
		}
		else {
		  Utility.showMessage(mContext,mContext.getString(R.string.teamidnotfound));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers this screen's context with the ApplicationContext singleton on every
		// resume, so the stored value follows the screen most recently brought to the front.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI()
	{
		Log.d(TAG, "Inside initUI()");
		FlurryAgent.logEvent("Bruger er p\u00e5 Liga Player sk\u00e6rm", true);
		mParentLayout=(LinearLayout)mReferenceActivity.findViewById(R.id.select4playershandball_parentlayout);
		mResetBtn=(Button)mReferenceActivity.findViewById(R.id.select4players_sletbtn);
		mBackBtn=(ImageButton)mReferenceActivity.findViewById(R.id.header_back);
		mPlayerListView=(ListView)mReferenceActivity.findViewById(R.id.select4players_allplayerlist);
		mTeamNameTextView=(TextView)mReferenceActivity.findViewById(R.id.select4player_teamname);
		
		// Without quickStart the header back button keeps whatever visibility and listener the
		// activity gave it.
		if (quickStart) {
			mBackBtn.setVisibility(View.VISIBLE);
			mBackBtn.setOnClickListener(this);
		}
		
		mResetBtn.setOnClickListener(this);
		Log.d(TAG, "Exitting initUI()");
	}

	@Override
	public void onClick(View v) {

		if (v==mBackBtn) {
			FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			onBack();
		}
		else if (v==mResetBtn) {
			if (!mTeamId.equalsIgnoreCase("")) {
				// Reset reloads the list. On a successful response setAdapterOnTeamList rebinds it
				// and replaces mHandBallSelectedPlayer with an empty list, which clears the picks.
				new getPlayersWithStructureTask().execute();
			}
		}
	}

	public void onBack() {
		FragmentManager fm = getFragmentManager();
		// Does nothing when the back stack is empty, for example when this screen was reached
		// without addToBackStack.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	private void setAdapterOnTeamList(){
		Log.d(TAG, "Inside setAdapterOnTeamList()");
		// The adapter receives this fragment as its third argument, and the ListView reports taps
		// to onItemClick.
		handballPlayerListAdapter=new HandballPlayerListAdapter(mContext, mHandballPlayers,this);
		mPlayerListView.setAdapter(handballPlayerListAdapter);
		mPlayerListView.setOnItemClickListener(this);
		// Capacity 4 matches the limit onItemClick enforces; it is only an initial size, not a
		// cap.
		mHandBallSelectedPlayer=new ArrayList<PlayerInfo>(4);
		Log.d(TAG, "Exitting setAdapterOnTeamList()");
	}

	
	/**
	 * Grouped selection: a pick is validated with checkSelection, a player already picked is
	 * toggled off, and otherwise the player is appended to its group's list. Once four are picked
	 * across at least three groups, ViewTeamFragment opens with the map. The method always returns
	 * true, so the click counts as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id)
	{
		List<TeamPlayerStructureInfo> data=adapter.getDataSource();
		PlayerInfo info=null;
		String group="";
		Object[] keysArr=null;
		Object[] SelkeysArr=null;

		// A rejected pick clears the row's selected flag and refreshes the adapter, so the row
		// reverts before the message appears.
		String msg=checkSelection(groupPosition, childPosition);
		if(!msg.equals("")){
			data.get(groupPosition).getmPlayerList().get(childPosition).setSelected(false);
			adapter.refreshAdapter(data);
			Utility.showMessage(mContext, msg);
		}
		else{

			if (checkIfAlreadyselected(groupPosition, childPosition)) {
				data.get(groupPosition).getmPlayerList().get(childPosition).setSelected(false);
				adapter.refreshAdapter(data);
				return true;
			}
			info=data.get(groupPosition).getmPlayerList().get(childPosition);
			group=data.get(groupPosition).getmGroupName();
			if (mSelectedPlayer.containsKey(group)) {
				mSelectedPlayer.get(group).add(info);
			}
			else {
				ArrayList<PlayerInfo> arrayList=new ArrayList<PlayerInfo>();
				arrayList.add(info);
				mSelectedPlayer.put(group, arrayList);
			}
		}


		// Total picks is the sum of every group's list size; for example A:[p1,p2] and B:[p3] give
		// 3.
		keysArr=mSelectedPlayer.keySet().toArray();
		int selectionCount=0;
		for (Object key : keysArr) {
			selectionCount+= mSelectedPlayer.get(key).size();
		}

		if(selectionCount==4){
		    SelkeysArr=mSelectedPlayer.keySet().toArray();
			// Four picks spread over fewer than three groups stop here with the each-group
			// message.
			if (SelkeysArr.length<3) {
				Utility.showMessage(mContext,mContext.getString(R.string.youneedtoselectatleast1playerfromeachgroup) );
				return true;
			}
			// The flags are read again from the arguments, so the next screen gets the values this
			// screen was opened with.
			Bundle extra = getArguments();
			if (extra!=null) {
				quickStart=extra.getBoolean("quickStart");
				setupTeam=extra.getBoolean("setupTeam");
			}
			ViewTeamFragment viewTeamFragment=new ViewTeamFragment();
			Bundle b=new Bundle();
			b.putSerializable("playerdata", mSelectedPlayer);
			b.putString("mTeamId", mTeamId);
			b.putBoolean("quickStart", quickStart);
			b.putBoolean("setupTeam", setupTeam);
			viewTeamFragment.setArguments(b);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Only quick start uses setup_container and adds to the back stack; both other
			// branches replace mainfragment_container2 without it.
			if (quickStart) {
				ft.replace(R.id.setup_container, viewTeamFragment).addToBackStack(null);
			}
			else if (setupTeam) {
				ft.replace(R.id.mainfragment_container2,viewTeamFragment);
			}
			else {
				ft.replace(R.id.mainfragment_container2,viewTeamFragment);
			}
			ft.commit();
		}

		return true;
	}

	/**
	 * Matches by getmId rather than by object identity. On a match it removes the player, dropping
	 * the whole key when it was the group's only entry, and returns true so the caller treats the
	 * tap as a deselect.
	 */
	private boolean checkIfAlreadyselected(int groupPosition, int childPosition) {
		List<TeamPlayerStructureInfo> data=adapter.getDataSource();
		boolean isAlreadySelected=false;
		PlayerInfo info=data.get(groupPosition).getmPlayerList().get(childPosition);
		String group=data.get(groupPosition).getmGroupName();
		if (mSelectedPlayer.containsKey(group)) {
			List<PlayerInfo> player=mSelectedPlayer.get(group);
			int index=0;
			for (PlayerInfo playerInfo : player) {
				if (playerInfo.getmId().equals(info.getmId())) {
					if (player.size()==1) {
						mSelectedPlayer.remove(group);
					}
					else {
						// index tracks the loop position so the removal hits the matched entry;
						// the break right after stops the for-each from continuing over the
						// changed list.
						mSelectedPlayer.get(group).remove(index);
					}
					isAlreadySelected=true;
					break;
				}
				index++;
			}
		}

		return isAlreadySelected;
	}


	/**
	 * Returns an empty string when the pick is allowed, else the message to show. With A:[p1,p2]
	 * and B:[p3] (3 picks), a tap in A or B is refused by the first rule while a tap in a new
	 * group C passes. With A:[p1,p2] alone, another tap in A hits the two-per-group rule.
	 */
	private String checkSelection(int groupPosition, int childPosition) {

		String msg="";
		List<TeamPlayerStructureInfo> data=adapter.getDataSource();
		PlayerInfo info=data.get(groupPosition).getmPlayerList().get(childPosition);
		String group=data.get(groupPosition).getmGroupName();
		
		// With no picks yet, any first tap is allowed.
		if (mSelectedPlayer.size()!=0) {
			
			Object[] keysArr=mSelectedPlayer.keySet().toArray();
			int selectionCount=0;
			for (Object key : keysArr) {
				selectionCount+= mSelectedPlayer.get(key).size();
			}
			
			if (mSelectedPlayer.containsKey(group) && selectionCount==3) {
				msg=mContext.getString(R.string.youneedtoselectatleast1playerfromeachgroup);
			}
			else if (mSelectedPlayer.containsKey(group) && mSelectedPlayer.get(group).size()==2) {
				msg=mContext.getString(R.string.youcannotselectmorethan2playersfromonegroup);
			}
			else {
				msg="";
			}
		}
		
		return msg;
	}

	
	/**
	 * Loads the team's players off the main thread. The results come back through
	 * InformationStorage, and reqResult only records whether the request went through.
	 */
	class getPlayersWithStructureTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener{

		private boolean reqResult=false;
		private ProgressHUD mProgressDialog=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		    mProgressDialog = ProgressHUD.show(mContext, "", true,true, this);
			// Non-cancelable, so the back key and outside touches cannot dismiss the HUD while the
			// request runs.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			HashMap<String, String> mRequestMap=new HashMap<String, String>();
			// Missing preferences are sent as empty strings rather than left out of the map.
			mRequestMap.put("token",mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("teamID", mTeamId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
			
			reqResult=mNetworkApiObj.getPlayersWithStructure(mRequestMap);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			if (mProgressDialog!=null) {
				mProgressDialog.dismiss();
			}
			
			if (reqResult)
			{
				// Status 1 is success and 0 carries a server message; any other status falls
				// through with no feedback.
				if (InformationStorage.getInstance().getmResponseStatus()==1) 
				{
					
					// A null or empty stored list leaves the current list and adapter unchanged.
					if (InformationStorage.getInstance().getmHandballPlayerList()!=null && 
							InformationStorage.getInstance().getmHandballPlayerList().size()>0) {
						
					   // Clears the list the old adapter was bound to, then takes the stored list
					   // as the new source for setAdapterOnTeamList.
					   mHandballPlayers.clear();
					  mHandballPlayers=(ArrayList<PlayerInfo>) InformationStorage.getInstance().getmHandballPlayerList();
					  setAdapterOnTeamList();
						
					}
				} 
				else if (InformationStorage.getInstance().getmResponseStatus()==0)
				{
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
				}
			} 
			else 
			{
				Utility.showMessage(mContext,mContext.getString(R.string.requestfailedduetosomeconnectionproblem));	
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {	
		}
	}

	/**
	 * Toggles the tapped player in mHandBallSelectedPlayer by id. The first pick skips the loop
	 * and is added at the end. Later taps remove a matching player and clear its row flag, or add
	 * a new one, and reaching four opens ViewTeamFragment. Once four are held, the size check
	 * ignores further taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		PlayerInfo player=handballPlayerListAdapter.getDataSource().get(position);
		if (mHandBallSelectedPlayer.size()<4) {
			
			if (mHandBallSelectedPlayer.size()!=0) {
				boolean isAlreadySelected=false;
				for (PlayerInfo playerInfo : mHandBallSelectedPlayer) {
				
					if (playerInfo.getmId().equals(player.getmId())) {
						// The removal inside the for-each is followed at once by break, so the
						// iterator never advances over the changed list.
						mHandBallSelectedPlayer.remove(playerInfo);
						handballPlayerListAdapter.getDataSource().get(position).setSelected(false);
						handballPlayerListAdapter.refreshAdapter(handballPlayerListAdapter.getDataSource());
						isAlreadySelected=true;
						break;
					}
				}
				if (!isAlreadySelected) {
					mHandBallSelectedPlayer.add(player);
				}
				// For example, with p1, p2 and p3 picked, a tap on p4 adds it, the size becomes 4
				// and navigation runs; a tap on p2 instead removes it and the size drops to 2.
				if (mHandBallSelectedPlayer.size()==4) {
					
					Bundle extra = getArguments();
					if (extra!=null) {
						quickStart=extra.getBoolean("quickStart");
						setupTeam=extra.getBoolean("setupTeam");
					}
					ViewTeamFragment viewTeamFragment=new ViewTeamFragment();
					Bundle b=new Bundle();
					// Unlike onChildClick, this Bundle also carries mTeamName, and playerdata is a
					// flat list rather than a map by group.
					b.putSerializable("playerdata", mHandBallSelectedPlayer);
					b.putString("mTeamId", mTeamId);
					b.putString("mTeamName", mTeamName);
					b.putBoolean("quickStart", quickStart);
					b.putBoolean("setupTeam", setupTeam);
					viewTeamFragment.setArguments(b);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					if (quickStart) {
						ft.replace(R.id.setup_container, viewTeamFragment).addToBackStack(null);
					}
					else if (setupTeam) {
						ft.replace(R.id.mainfragment_container2,viewTeamFragment);
					}
					else {
						ft.replace(R.id.mainfragment_container2,viewTeamFragment);
					}
					ft.commit();
				}
				return;
			}
		
			// Reached only when the list was empty, so no duplicate check is needed.
			mHandBallSelectedPlayer.add(player);
			
		}
	}
}

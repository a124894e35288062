/*
 * Shows the leagues fetched from the server and opens a team chooser for the tapped league.
 * onActivityCreated wires the views and starts GetLeagueTask when online, and the reset button
 * reruns the same task. The task sends the stored token and sportID, then on success reads the
 * league list from the InformationStorage singleton and binds it through setAdapterOnLeagueList. A
 * tap reads quickStart from the fragment arguments and either replaces setup_container with a back
 * stack entry or records this fragment in Utility.myStack and replaces mainfragment_container2.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.adapter.CustomLeagueAdapter;
import com.belveren.datamodels.LeagueInfo;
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

public class ChooseLeagueFragment extends Fragment {

	private final static String TAG = ChooseLeagueFragment.class
			.getSimpleName();

	private Activity mReferenceActivity;
	private LinearLayout mParentLayout;
	private NetworkInterface mNetworkApiObj = null;
	private SharedPreferences mLoginPrefrence = null;
	private ListView mLeagueListView;
	private List<LeagueInfo> mLeagueInfoList = null;
	private ImageButton mLeagueResetBtn;
	/**
	 * The activity this instance ran onActivityCreated in; the task and click handlers all read it.
	 */
	private Context mContext;
	/**
	 * Starts false and is only overwritten when arguments exist, so with no arguments every tap
	 * takes the non-quick-start path.
	 */
	private boolean quickStart = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_choose_league, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");

		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mLeagueInfoList = new ArrayList<LeagueInfo>();

		TextView header = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		header.setText("FAN MANAGER");

		// initUI must run before overrideFonts, because it is what assigns mParentLayout; swapping
		// the two would pass a null layout.
		initUI();

		Utility.overrideFonts(mContext, mParentLayout);

		if (Utility.isConnectiongToInternet(mContext)) {
			new GetLeagueTask().execute();
		} else {
			Utility.showMessage(mContext,
					mContext.getString(R.string.nointernetconnectiontrylater));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, its activity is registered again as the current context
		// in ApplicationContext.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI() {
		Log.d(TAG, "Inside initUI()");

		FlurryAgent.logEvent("Bruger er p\u00e5 League Screen", true);
		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.chooseleague_parentlayout);
		mLeagueListView = (ListView) mReferenceActivity
				.findViewById(R.id.chooseleague_chooseleagueList);
		mLeagueResetBtn = (ImageButton) mReferenceActivity
				.findViewById(R.id.chooseleague_resetbtn);

		mLeagueResetBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isConnectiongToInternet(mContext)) {
					new GetLeagueTask().execute();
				} else {
					Utility.showMessage(
							mContext,
							mContext.getString(R.string.nointernetconnectiontrylater));
				}
			}
		});

		Log.d(TAG, "Exitting initUI()");
	}

	/**
	 * The task is also the cancel listener of its own progress dialog, so cancelling the dialog
	 * cancels the request.
	 */
	class GetLeagueTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (mContext != null) {
				mProgressDialog = ProgressHUD.show(mContext, "", true, true,
						GetLeagueTask.this);
				// With cancelable false and no outside-touch cancel, the dialog stays up until
				// onPostExecute dismisses it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Logs only whether a token is stored, never the token itself.
			Log.d(TAG,
					"token :: " + (mLoginPrefrence.getString("Token", "").length() > 0 ? "set" : "empty"));

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			// Falls back to "20" when no sportID has been saved.
			mRequestMap.put("sportID",
					mLoginPrefrence.getString("sportID", "20"));
			// Runs off the UI thread; only the success flag is kept here, and the league list,
			// status and message are read from InformationStorage afterwards.
			reqResult = mNetworkApiObj.getLeague(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			// Outcomes: a non-empty list is shown; an empty or null list with status 0 shows the
			// server message; any other status shows nothing; a failed request shows the
			// connection error.
			if (reqResult) {
				if (InformationStorage.getInstance().getmLeagueInfoList() != null &&
						InformationStorage.getInstance().getmLeagueInfoList().size() > 0) {

					mLeagueInfoList.clear();
					// After this assignment the fragment holds the list reference owned by
					// InformationStorage, and the adapter displays that list.
					mLeagueInfoList = InformationStorage.getInstance()
							.getmLeagueInfoList();
					setAdapterOnLeagueList();

				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(),
							mReferenceActivity);

				}
			} else {
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
			cancel(true);
			mProgressDialog.dismiss();
		}

	}

	/**
	 * Each call builds a new adapter and a new click listener, replacing whatever the list view
	 * had before.
	 */
	private void setAdapterOnLeagueList() {
		Log.d(TAG, "Inside setAdapterOnLeagueList()");

		CustomLeagueAdapter adapter = new CustomLeagueAdapter(mContext,
				R.layout.choose_league_row, mLeagueInfoList);
		mLeagueListView.setAdapter(adapter);
		mLeagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Arguments are read on every tap, so the mode follows the arguments the fragment
				// currently has.
				Bundle extra = getArguments();

				if (extra != null) {
					quickStart = extra.getBoolean("quickStart");

				}

				if (quickStart) {

					Log.d(TAG, "inside onitemclick of league list");
					final ChooseLeagueTeamFragment teamfragment = new ChooseLeagueTeamFragment();
					Bundle b = new Bundle();

					// position indexes mLeagueInfoList, the same list the adapter shows, so the ID
					// matches the tapped row.
					b.putString("LeagueId",
							mLeagueInfoList.get(position).getmId());
					b.putBoolean("quickStart", true);
					teamfragment.setArguments(b);

					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					// The back stack entry lets the back key return from the team chooser to this
					// list in quick-start mode.
					ft.replace(R.id.setup_container, teamfragment)
							.addToBackStack(null);
					ft.commit();

				} else {
					Log.d(TAG, "inside onitemclick of league list");
					final ChooseLeagueTeamFragment teamfragment = new ChooseLeagueTeamFragment();
					Bundle b = new Bundle();

					b.putString("LeagueId",
							mLeagueInfoList.get(position).getmId());
					teamfragment.setArguments(b);

					// Clearing before the push means the stack holds only this fragment
					// afterwards.
					if (Utility.myStack != null
							&& !Utility.myStack.isEmpty()) {
						Utility.myStack.clear();
					}

					Utility.myStack.push(ChooseLeagueFragment.this);

					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					// No back stack entry is added on this path, so returning here relies on the
					// fragment kept in Utility.myStack.
					ft.replace(R.id.mainfragment_container2, teamfragment);
					ft.commit();

				}

			}
		});

		Log.d(TAG, "Exitting setAdapterOnLeagueList()");
	}

}

/*
 * Shows the fan rater list for one team in one match. After the host activity is created, initUI
 * takes the team and match ids from the fragment arguments, or from the shared values in Utility
 * when there are no arguments. It starts GetTeamTask only when a team id is present. The task
 * sends the saved login token and sport id with those ids to getFanRater off the main thread. It
 * then reads the parsed status and list from the InformationStorage singleton and either fills the
 * ListView through FanRaterAdapter or shows the not-assigned message.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.adapter.FanRaterAdapter;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class FanRaterFragment extends Fragment {

	private Context mContext;

	private static final String TAG = FanRaterFragment.class.getSimpleName();

	private LinearLayout mParentLayout;

	private Activity mReferenceActivity;

	private NetworkInterface mNetworkApiObj = null;

	private TextView mTextNameTextView;

	private ListView mRaterListView = null;

	private FanRaterAdapter fanRaterAdapter;

	private SharedPreferences mLoginPrefrence = null;

	private TextView mPlayerListNotFound;

	private TextView homeTeamGoal, awayTeamGoal, homeTeamGoalText,
			awayTeamGoalText, homeVsawayTeamText, homeTeamGoal2, awayTeamGoal2;

	/**
	 * Both stay empty until initUI runs; an empty teamID means no match was chosen, and then no
	 * request is sent.
	 */
	private String teamID = "", matchID = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_fan_rater, container,
				false); // Setting the XMl File on the View Object's Layout

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "Inside OnActivityCreated()");

		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		// loginPref holds the Token and sportID strings that GetTeamTask puts into its request.
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		((TextView) mReferenceActivity.findViewById(R.id.header_title))
				.setText("FAN RATER");

		// initUI has to run after mContext and mNetworkApiObj are set, because it may start
		// GetTeamTask, which uses both along with mLoginPrefrence.
		initUI();

		// Runs after initUI because mParentLayout is only assigned there.
		Utility.overrideFonts(mContext, mParentLayout);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this screen's context with the ApplicationContext singleton each time the
		// fragment returns to the foreground; mContext is already set by onActivityCreated at this
		// point.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	// This Function Initialize the UI Components no the UI
	private void initUI() {

		Log.d(TAG, "Inside initUI()");

		FlurryAgent.logEvent("Bruger er på Rate Rater Screen", true);


		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.fanrater_parentlayout);

		mTextNameTextView = (TextView) mReferenceActivity
				.findViewById(R.id.team_name_text);

		mPlayerListNotFound = (TextView) mReferenceActivity
				.findViewById(R.id.fanrater_playernotassigned);

		// The title gets the chosen team name followed by Rater only when Utility holds a
		// non-empty name; otherwise the layout's own text stays.
		if (!Utility.mTeamNameForRating.equalsIgnoreCase(""))
			mTextNameTextView.setText(Utility.mTeamNameForRating + " Rater");

		Bundle extra = this.getArguments();
		// Arguments win over Utility: FanRaterTodayMatches passes mTeamId and mMatchId in a
		// Bundle, while the fan rater tab in FanRaterHomeActivity creates this fragment without
		// arguments.
		if (extra != null) {
			teamID = extra.getString("mTeamId");
			matchID = extra.getString("mMatchId");
		} else {
			teamID = Utility.mTeamIdForRating;
			matchID = Utility.mMatchIdForRating;
		}

		// Looked up through getView rather than the activity, so it depends on the view returned
		// by onCreateView.
		mRaterListView = (ListView) getView().findViewById(R.id.rater_player);

		Log.d(TAG, "Exitting initUI()");

		if (teamID.equalsIgnoreCase("")) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.choosematchincomingmatches));
		} else {
			new GetTeamTask().execute();
		}

	}

	/**
	 * Pops the newest back stack entry; with an empty back stack it does nothing.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	/**
	 * Hides this fragment and shows the fragment popped from the shared Utility.myStack, both in
	 * one transaction.
	 */
	private void manageFragment() {
		Log.d(TAG, "inside manageFragment()");

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(this);
		ft.show(Utility.myStack.pop());
		ft.commit();

		Log.d(TAG, "Exitting manageFragment()");
	}

	/**
	 * Switches to the empty state, where the not-assigned message takes the place of the list.
	 */
	private void manageLayout() {
		mPlayerListNotFound.setVisibility(View.VISIBLE);
		mRaterListView.setVisibility(View.GONE);
	}

	/**
	 * One request runs per initUI call; reqResult carries the network call's outcome from the
	 * background thread to onPostExecute.
	 */
	class GetTeamTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			// The user cannot dismiss the spinner, so it stays up until onPostExecute closes it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			Log.d(TAG, "Requesting fan rater list");

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token",
					mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("teamID", teamID);
			mRequestMap.put("sportID",
					mLoginPrefrence.getString("sportID", ""));
			mRequestMap.put("matchID", matchID);

			// Only the boolean outcome is kept here; the response itself is read later in
			// onPostExecute from InformationStorage.
			reqResult = mNetworkApiObj.getFanRater(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismissed before the isAdded check so the spinner closes even when the screen is
			// gone.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen may have been left or rebuilt while the request ran; its views are gone.
			if (!isAdded())
				return;

			if (reqResult) {

				// Status 1 with a non-empty list fills the list, while status 1 with a null or
				// empty list falls back to the empty state. Status 0 shows the server message and
				// also falls back to the empty state. Any other status leaves the views as they
				// are.
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					if (InformationStorage.getInstance().getFanRaterList() != null
							&& InformationStorage.getInstance().getFanRaterList()
									.size() > 0) {
						mPlayerListNotFound.setVisibility(View.GONE);
						mRaterListView.setVisibility(View.VISIBLE);

						// The adapter also gets matchID and teamID, tying each row to the same
						// match and team as the request.
						fanRaterAdapter = new FanRaterAdapter(getActivity(),
								getActivity().getLayoutInflater(),
								InformationStorage.getInstance().getFanRaterList(),
								matchID, teamID);
						mRaterListView.setAdapter(fanRaterAdapter);
					} else {
						manageLayout();
					}

				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
					manageLayout();
				}

			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	// Async Task Ends Here

}

/*
 * Shows the teams of one league so the user can pick a favourite, then moves on to choosing
 * players. onActivityCreated reads the league id and quickStart flag from the arguments, finds
 * views in the host activity and starts GetTeamTask, which loads the teams into the shared
 * InformationStorage and fills the list. Tapping a row stores that team's id and code in fields
 * and starts SetFavouriteTeamTask. On status 1, manageFragment either opens Select4PlayersFragment
 * at once (quick start) or first asks whether to pick players now. Both tasks send the token and
 * sport id saved in "loginPref" and show a non-cancelable progress HUD while they run.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.adapter.CustomTeamAdapter;
import com.belveren.datamodels.TeamInfo;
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

public class ChooseLeagueTeamFragment extends Fragment implements View.OnClickListener {

	private Context mContext = null;
	private ListView mFavoriteTeamListView = null;
	private static final String TAG = ChooseLeagueTeamFragment.class.getSimpleName();

	private ImageButton mLeageTeamResetBtn = null, mBackBtn = null;
	private NetworkInterface mNetworkApiObj = null;
	private SharedPreferences mLoginPrefrence = null;
	/**
	 * Starts empty and is replaced by the storage's list after a fetch that returns rows; the row
	 * click handler indexes into it, so it must be the same list the adapter was built from.
	 */
	private List<TeamInfo> mTeamInfoList = null;
	private LinearLayout mParentLayout = null;
	/**
	 * mLeagueId comes from the arguments and is sent as tournamentID when fetching and as leagueID
	 * when saving; mTeamId and mTeamName are set on a row tap and carry the team code, not its
	 * name, to the save task and the next fragment.
	 */
	String mLeagueId = "", mTeamId = "", mTeamName = "";

	/**
	 * Set from the arguments; when true the back button is shown and wired, and a successful save
	 * goes straight to player selection with a back stack entry.
	 */
	private boolean quickStart = false;
	/**
	 * Starts true, so the "yes" path of the confirmation dialog marks the next fragment with
	 * "setupTeam".
	 */
	boolean setupTeam = true;
	private Activity mReferenceActivity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choose_league_team,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		// Views are looked up on the activity rather than on the inflated view, which works
		// because the fragment's layout is attached to the activity by the time onActivityCreated
		// runs.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;

		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mTeamInfoList = new ArrayList<TeamInfo>();

		TextView mHeaderview = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		mHeaderview.setText("FAN MANAGER");

		// With no arguments mLeagueId stays "" and quickStart false, so the fetch goes out with an
		// empty tournamentID and the back button stays hidden.
		Bundle b = getArguments();
		if (b != null) {
			mLeagueId = b.getString("LeagueId");
			quickStart = b.getBoolean("quickStart");
		}

		initUI();
		// Must follow initUI, which is where mParentLayout is found; before that the layout field
		// is null.
		Utility.overrideFonts(mContext, mParentLayout);
		if(Utility.isConnectiongToInternet(mContext)) {
			new GetTeamTask().execute();
		} else {
			Utility.showMessage(mContext,  mContext.getString(R.string.nointernetconnectiontrylater));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each time this screen comes to the front, the ApplicationContext singleton is pointed
		// back at this fragment's activity, replacing what another screen set.
		ApplicationContext.getInstance().setApplicationContext(mContext);

	}

	private void initUI() {
		FlurryAgent.logEvent("Bruger er på View Team Screen", true);
		Log.d(TAG, "Inside initUI()");

		mBackBtn = (ImageButton) mReferenceActivity
				.findViewById(R.id.header_back);
		mLeageTeamResetBtn = (ImageButton) mReferenceActivity
				.findViewById(R.id.chooseleagueteam_resetbtn);
		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.chooseleagueteam_parentlayout);
		mFavoriteTeamListView = (ListView) mReferenceActivity
				.findViewById(R.id.chooseleagueteam_choosefavoriteteamList);

		// Outside quick start the back button keeps the layout's visibility and gets no listener,
		// so onClick never sees it.
		if (quickStart) {
			mBackBtn.setVisibility(View.VISIBLE);
			mBackBtn.setOnClickListener(this);
		}

		mLeageTeamResetBtn.setOnClickListener(this);
		Log.d(TAG, "Exitting initUI()");
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the clicked view is matched by identity.
		if (v == mBackBtn) {
			FlurryAgent.logEvent("Bruger er på View Team Screen", true);
			onBack();
		} else if (v == mLeageTeamResetBtn) {
			if(Utility.isConnectiongToInternet(mContext)) {
				// The reset button simply runs the fetch again; the list is rebuilt from the new
				// result.
				new GetTeamTask().execute();
			} else {
				Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
			}
		}
	}

	private void setAdapterOnTeamList() {
		Log.d(TAG, "Inside setAdapterOnTeamList()");
		// A new adapter is built on each call, so after a refetch the positions in the click
		// handler index the list passed here.
		CustomTeamAdapter adapter = new CustomTeamAdapter(mContext,
				R.layout.choose_team_row, mTeamInfoList);

		mFavoriteTeamListView.setAdapter(adapter);

		mFavoriteTeamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The id and code are stored in fields before the task starts because the task
				// reads them on its background thread.
				mTeamId = mTeamInfoList.get(position).getmTeamId();
				mTeamName = mTeamInfoList.get(position).getmTeamCode();
				new SetFavouriteTeamTask().execute();
			}
		});
		Log.d(TAG, "Exitting setAdapterOnTeamList()");
	}

	public void onBack() {
		// The button is hidden even when the back stack is empty and nothing is popped.
		mBackBtn.setVisibility(View.INVISIBLE);
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	/**
	 * Runs getTeam off the UI thread and reads the result from InformationStorage in
	 * onPostExecute; reqResult carries the call's outcome from one step to the other.
	 */
	class GetTeamTask extends AsyncTask<Void, Void, Void> implements
			  DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// setCancelable(false) after showing means a back press cannot dismiss the HUD, so the
			// empty onCancel is not reached that way.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();


		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG,
					"token :: "
							+ (mLoginPrefrence.getString("Token", "").length() > 0 ? "set" : "empty"));
			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("tournamentID", mLeagueId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));

			reqResult = mNetworkApiObj.getTeam(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			// Three outcomes: a non-empty team list replaces the rows; an empty or null list with
			// status 0 shows the server message; an empty list with any other status changes
			// nothing and the old rows stay.
			if (reqResult) {
				if (InformationStorage.getInstance().getmTeamInfoList() != null
						&& InformationStorage.getInstance().getmTeamInfoList()
								.size() > 0) {
					mTeamInfoList.clear();
					mTeamInfoList = InformationStorage.getInstance()
							.getmTeamInfoList();
					setAdapterOnTeamList();
				}

				else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(
							mContext,
							InformationStorage.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			} else {
				// reqResult false means the call itself failed, as opposed to the server answering
				// with status 0.
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	}

	/**
	 * Saves mTeamId as the favourite for mLeagueId; the outcome decides whether the screen moves
	 * on.
	 */
	class SetFavouriteTeamTask extends AsyncTask<Void, Void, Void> implements
			  DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;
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
			Log.d(TAG,
					"token :: "
							+ (mLoginPrefrence.getString("Token", "").length() > 0 ? "set" : "empty"));
			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("teamID", mTeamId);
			mRequestMap.put("leagueID", mLeagueId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));

			reqResult = mNetworkApiObj.setFavoriteTeam(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// A screen left or rotated while the request ran has no fragment manager for the step
			// below; the saved favourite stays saved.
			if (!isAdded()) {
				return;
			}
			if (reqResult) {
				// Only status 1 moves on; status 0 shows the server message, and any other status
				// leaves the user on the list with no message.
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					manageFragment();
				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(
							mContext,
							InformationStorage.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			} else {
				// A failed call here shows the no-internet text, while GetTeamTask shows the
				// connection-problem text.
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.nointernetconnectiontrylater));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	}

	private void manageFragment() {
		Log.d(TAG, "inside manageFragment()");
		// Quick start replaces setup_container and adds a back stack entry so back returns here;
		// the other path only navigates after the dialog's "yes" and uses mainfragment_container2
		// with no back stack entry.
		if (quickStart) {
			Select4PlayersFragment fragment = new Select4PlayersFragment();
			Bundle b = new Bundle();
			// The next fragment receives the quick start flag, the team id and the team code saved
			// at the row tap.
			b.putBoolean("quickStart", true);
			b.putString("mTeamId", mTeamId);
			b.putString("mTeamName", mTeamName);
			
			fragment.setArguments(b);

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.setup_container, fragment).addToBackStack(null);
			// The save may end after the activity stored its state (the user went to the home
			// screen); the step is still taken, and shown when the user comes back.
			ft.commitAllowingStateLoss();
			Log.d(TAG, "Exitting manageFragment()");
		} else {
			showAddPlayerConfirmationDialog();
			Log.d(TAG, "Exitting manageFragment()");
		}
		Log.d(TAG, "Exitting manageFragment()");

	}

	private void showAddPlayerConfirmationDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog
				.setMessage(mContext.getString(R.string.notselected4playerstext));
		// The positive slot is labelled "no" and only closes the dialog; the negative slot,
		// labelled "yes", opens player selection.
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Select4PlayersFragment s4f = new Select4PlayersFragment();
						Bundle b = new Bundle();
						b.putString("mTeamId", mTeamId);
						b.putString("mTeamName", mTeamName);
						if (setupTeam)
							b.putBoolean("setupTeam", true);
						s4f.setArguments(b);

						FragmentTransaction ft = getFragmentManager()
								.beginTransaction();
						ft.replace(R.id.mainfragment_container2, s4f);
						// A plain commit is used here because it runs from a button tap, while
						// this screen is in front.
						ft.commit();

					}
				});

		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// BUTTON1 and BUTTON2 are the older names for the positive and negative buttons; they only
		// exist once the dialog is shown, and the null checks cover a dialog without them.
		Button dialogBtnP = dialog.getButton(DialogInterface.BUTTON1);
		if (dialogBtnP != null) {

			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		Button dialogBtnB = dialog.getButton(DialogInterface.BUTTON2);
		if (dialogBtnB != null) {
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
	}
}

/*
 * Lists the user's favourite teams: a tap opens player selection for that team and a long press
 * offers to remove it. onActivityCreated starts GetTeamTask, which loads the favourites into the
 * shared InformationStorage and binds them to the list. Confirming a removal runs
 * DeleteFavoriteTask, which on success empties the rows and starts GetTeamTask again. The fields
 * mTeamId and mTeamName carry the chosen row from the click handlers to the delete task or the
 * next fragment. Every request sends the token and sport id saved in "loginPref".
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belveren.adapter.CustomFavoriteTeamAdapter;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseTeamFragment extends Fragment {

	/**
	 * Static, so every instance shares it; each onActivityCreated overwrites it with its own
	 * activity, and the tasks and dialogs below read it.
	 */
	private static Context mContext = null;
	private ListView mFavoriteTeamListView = null;
	private static final String TAG = ChooseTeamFragment.class.getSimpleName();
	private NetworkInterface mNetworkApiObj = null;
	private SharedPreferences mLoginPrefrence = null;
	/**
	 * Replaced by the storage's favourite list after a fetch that returns rows; both click
	 * handlers index into it by position.
	 */
	private List<FavoriteTeamInfo> mTeamInfoList = null;
	private LinearLayout mParentLayout = null;
	String mLeagueId = "", mTeamId = "", mTeamName = "";

	private Activity mReferenceActivity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choose_team, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;

		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mTeamInfoList = new ArrayList<FavoriteTeamInfo>();

		// Must run before overrideFonts, which needs mParentLayout found here.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		if (Utility.isConnectiongToInternet(mContext)) {
			new GetTeamTask().execute();
		} else {
			Utility.showMessage(mContext,
					mContext.getString(R.string.nointernetconnectiontrylater));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ApplicationContext appContext = ApplicationContext.getInstance();
		// Each time this screen comes to the front, the ApplicationContext singleton is pointed
		// back at this activity.
		appContext.setApplicationContext(mContext);

	}

	private void initUI() {
		Log.d(TAG, "Inside initUI()");
		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.chooseteam_parentlayout);
		mFavoriteTeamListView = (ListView) mReferenceActivity
				.findViewById(R.id.chooseteam_viewfavoriteteamList);
		Log.d(TAG, "Exitting initUI()");
	}

	private void setAdapterOnTeamList() {
		Log.d(TAG, "Inside setAdapterOnTeamList()");
		CustomFavoriteTeamAdapter adapter = new CustomFavoriteTeamAdapter(
				mContext, R.layout.choose_league_row, mTeamInfoList);

		mFavoriteTeamListView.setAdapter(adapter);

		mFavoriteTeamListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						// The id and name are stored before the dialog opens because the delete
						// task reads mTeamId later, when the user confirms.
						mTeamId = mTeamInfoList.get(position).getmTeamId();
						mTeamName = mTeamInfoList.get(position).getmName();
						showDeleteConfirmationDialog();
						// Consumed, so the press opens no player selection as well.
						return true;
					}
				});
		mFavoriteTeamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				mTeamId = mTeamInfoList.get(position).getmTeamId();
				mTeamName = mTeamInfoList.get(position).getmName();
				// Player selection opens with setupTeam true and replaces setup_container without
				// a back stack entry.
				Select4PlayersFragment select4player = new Select4PlayersFragment();
				Bundle b = new Bundle();
				b.putString("mTeamId", mTeamId);
				b.putString("mTeamName", mTeamName);
				b.putBoolean("setupTeam", true);
				select4player.setArguments(b);

				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.setup_container, select4player);
				ft.commit();
			}
		});
		Log.d(TAG, "Exitting setAdapterOnTeamList()");
	}

	/**
	 * Pops the last back stack entry; with none it does nothing.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	/**
	 * Fetches the favourites for the sport id alone, with no league; as in the league screen, an
	 * empty result whose status is not 0 leaves the shown rows as they were.
	 */
	class GetTeamTask extends AsyncTask<Void, Void, Void> implements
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
					"token :: " + (mLoginPrefrence.getString("Token", "").length() > 0 ? "set" : "empty"));
			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));

			// The result list is read from InformationStorage afterwards, not returned by this
			// call.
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
				}

				else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(
							mContext,
							InformationStorage.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			} else {
				// A failed call shows the no-internet text, even though it covers any failure of
				// the request.
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.nointernetconnectiontrylater));
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	}

	private void showDeleteConfirmationDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog
				.setMessage(mContext
						.getString(R.string.areyousuretodeleteteamfromfavoritelist));
		// Here the positive slot is labelled "yes" and starts the removal; "no" just closes the
		// dialog.
		myAlertDialog.setPositiveButton(mContext.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Connectivity is checked when the user confirms, not when the dialog
						// opens.
						if(Utility.isConnectiongToInternet(mContext)) {
							new DeleteFavoriteTask().execute();
						} else {
							Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
						}
					}
				});
		myAlertDialog.setNegativeButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// BUTTON1 and BUTTON2 are the older names for the positive and negative buttons; both are
		// looked up after show because they exist only then.
		Button dialogBtnP = dialog.getButton(DialogInterface.BUTTON1);
		if (dialogBtnP != null) {

			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		Button dialogBtnB = dialog.getButton(DialogInterface.BUTTON2);
		if (dialogBtnB != null) {
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * Removes mTeamId from favourites. On status 1 it empties the list and fetches the favourites
	 * again.
	 */
	class DeleteFavoriteTask extends AsyncTask<Void, Void, Void> implements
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
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: " + (mLoginPrefrence.getString("Token", "").length() > 0 ? "set" : "empty"));
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			// mTeamId is the team from the last long press, written before this dialog opened.
			mRequestMap.put("teamID", mTeamId);
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));

			reqResult = mNetworkApiObj.deleteFavoriteTeam(mRequestMap);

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
					// The old rows go first, so deleting the last one leaves none.
					mTeamInfoList.clear();
					// Binding the emptied list removes the rows at once; the new GetTeamTask then
					// shows its own HUD and fills them again.
					setAdapterOnTeamList();
					new GetTeamTask().execute();

				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					// Status 0 is reported with showMessage here, while the fetch uses
					// showMessageDialog; other statuses show nothing.
					Utility.showMessage(mContext, InformationStorage
							.getInstance().getmResponseMsg());
				}
			} else {
				// reqResult false means the call itself failed, so the connection-problem text is
				// shown.
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}
	}
}

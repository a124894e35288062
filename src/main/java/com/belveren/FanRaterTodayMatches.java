/*
 * Reuses the today's-matches list and adds a team choice for fan rating: openTeamSpiner offers the
 * home and away team of the tapped match. The choice is stored both in the inherited selection
 * fields and in the shared Utility rating fields that FanRaterHomeActivity checks.
 * CheckForRatingTask then asks the server through checkTeamRating whether that team can be rated.
 * On status 1 it replaces the container's fragment with a FanRaterFragment that carries the team
 * and match ids.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.belveren.datamodels.MatchInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;

import java.util.HashMap;

public class FanRaterTodayMatches extends TodayMatchesFragment {

	private static final String TAG = ChooseTeamFragment.class.getSimpleName();
	private Activity mRefrenceActivity = getActivity();
	
	@Override
	public void openTeamSpiner(final MatchInfo matchinfo) {
		
		final boolean[] selected = new boolean[matchList.size()];

		// Item 0 is the home team and item 1 the away team, and the listener relies on this order.
		final String arrTeams[] = new String[] { matchinfo.getHome_team(),
				matchinfo.getAway_team(), };
		DialogInterface.OnClickListener expDialogListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					teamSelectedID = matchinfo.getHome_event_part_id();
					matchSelectedID = matchinfo.getId();
					Utility.mTeamNameForRating=matchinfo.getHome_team();
					Utility.mTeamIdForRating=matchinfo.getHome_event_part_id();
					Utility.mMatchIdForRating=matchinfo.getId();
					break;

				// Any index other than 0, which here can only be 1, picks the away team.
				default:
					teamSelectedID = matchinfo.getAway_event_part_id();
					matchSelectedID = matchinfo.getId();
					Utility.mTeamNameForRating=matchinfo.getAway_team();
					Utility.mTeamIdForRating=matchinfo.getAway_event_part_id();
					Utility.mMatchIdForRating=matchinfo.getId();
					break;

				}
				// Runs after either branch, so the check uses the team just chosen; the match id
				// reaches the task as params[0].
				new CheckForRatingTask().execute(matchinfo.getId());
			}
		};

		AlertDialog.Builder expbuilder = new AlertDialog.Builder(getActivity());
		expbuilder.setTitle(mContext
				.getString(R.string.whichteamyouwanttogiverates));
		expbuilder.setItems(arrTeams, expDialogListener);
		// Cancel closes the list without changing the stored selection.
		expbuilder.setNegativeButton(mContext.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}

				});

		final AlertDialog expdialog = expbuilder.create();
		expdialog.show();

	}
	
	private class CheckForRatingTask extends AsyncTask<String, Void, Void>
			implements DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog = ProgressHUD
					.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(String... params) {

			Log.d(TAG, "Checking team rating");

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence
					.getString("Token", ""));
			// Read from the field that the dialog listener set before starting this task.
			mRequestMap.put("teamID", teamSelectedID);
			mRequestMap.put("sportID", mLoginPrefrence
					.getString("sportID", ""));
			mRequestMap.put("matchID", params[0]);

			reqResult = mNetworkApiObj.checkTeamRating(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen may have been left or rebuilt while the check ran; it has no manager then.
			if (!isAdded())
				return;

			if (reqResult) {

				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					// The ids travel as arguments, which FanRaterFragment prefers over the Utility
					// values.
					FanRaterFragment viewTeamFragment=new FanRaterFragment();
					
					Bundle b = new Bundle();
					b.putString("mTeamId", teamSelectedID);
					b.putString("mMatchId", matchSelectedID);
					
					viewTeamFragment.setArguments(b);
					FragmentTransaction ft=getFragmentManager().beginTransaction();
					// Uses the container that FanRaterHomeActivity fills, so this list screen is
					// swapped out; the activity's tab highlight is not changed here.
					ft.replace(R.id.mainfragment_container2, viewTeamFragment);
					// The user may have left the app while the check ran, after the state was saved.
					ft.commitAllowingStateLoss();
				} else if (InformationStorage.getInstance().getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), getActivity());
				}

			} else {
				// When checkTeamRating returns false, a connection error message is shown and the
				// list stays in place.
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

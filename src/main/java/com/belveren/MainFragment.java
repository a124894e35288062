/*
 * Home screen fragment that runs a looping image slideshow, loads today's matches for the stored
 * sport on a background task and lists them by start date, and swaps a prize or terms fragment
 * into a second container when its buttons are pressed. onActivityCreated sets things up in order:
 * image loader, network singleton and the "loginPref" preferences, then the view lookups, the
 * slideshow, and finally GetMatchesTask. The task reads the token and sport ID from those
 * preferences, calls the network layer, and in onPostExecute reads the results back from the
 * shared InformationStorage singleton. mContext, mLoginPrefrence and matchList are shared with the
 * inner task, so they must be assigned before it is executed.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belveren.adapter.MainTodayMatchesAdaper;
import com.belveren.datamodels.MatchInfo;
import com.belveren.datamodels.TournamentDetail;
import com.belveren.lazylist.ImageLoader;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import junit.framework.Assert;

public class MainFragment extends Fragment implements ViewSwitcher.ViewFactory,
		View.OnClickListener {
	private static final String TAG = MainActivity2.class.getSimpleName();
	private RelativeLayout mMainParentLayout;
	ImageSwitcher imgSwitcher;
	Activity mReferenceActivity;

	private ImageLoader mImageLoader;
	private RelativeLayout mParentLayout;
	private ListView matchListView;
	private TextView matchNotFoundText;
	/**
	 * Filled by GetMatchesTask from both of today's match lists and passed to the list adapter;
	 * created empty in onActivityCreated just before the task starts.
	 */
	private ArrayList<MatchInfo> matchList;
	private Button mPrizeBtn;
	private Button mPointBtn;
	private Context mContext;
	private Intent mIntent;

	/**
	 * When true, initUI opens QuickStartActivity and passes this flag along in the extras.
	 */
	private boolean quickStart = false;
	protected NetworkInterface mNetworkApiObj = null;
	private GetMatchesTask mMatchesTask;
	private SharedPreferences mLoginPrefrence = null;
	private ArrayList<TournamentDetail> tournamentList;
	private String tournament;
	private ImageView logoView;
	// for two container
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout container1;
	LinearLayout contaimer2;

	// image list
	int imgs[] = { R.drawable.handball_slider_iamge1,
			R.drawable.handball_slider_iamge2,
			R.drawable.handball_slider_iamge3,
			R.drawable.handball_slider_iamge4 };

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mImageLoader = new ImageLoader(mContext);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mLoginPrefrence = mContext.getSharedPreferences(
				"loginPref", Context.MODE_PRIVATE);
		matchList = new ArrayList<MatchInfo>();
		// Must run before overrideFonts, which walks mParentLayout, and views are found through
		// the activity because the fragment's layout is already attached by this callback.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);

		// slide show
		imgSwitcher = (ImageSwitcher) mReferenceActivity
				.findViewById(R.id.imageSwitcher1);
		// The factory must be set before any setImageResource call, because the switcher builds
		// its two child views through makeView.
		imgSwitcher.setFactory(this);
		imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.pull_in_right));
		imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_out_left));
		// Self-reposting slideshow: the first run is immediate, then each run shows imgs[i] and
		// schedules itself again 3000 ms later.
		imgSwitcher.postDelayed(new Runnable() {
			int i = 0;

			@Override
			public void run() {
				// With four images, after imgs[3] is shown i becomes 4, so the next run resets it
				// to 0 and the cycle restarts.
				if (i == imgs.length) {
					i = 0;
				}
				imgSwitcher.setImageResource(imgs[i]);
				imgSwitcher.postDelayed(this, 3000);// 3 sec
				i++;
			}
		}, 0);

		// An AsyncTask instance can run only once, so a new one is built each time the activity is
		// created.
		mMatchesTask = new GetMatchesTask();
		mMatchesTask.execute();
		boolean fbavailability = Utility
				.CheckFacebookAppAvailability(mContext);
		Log.d(TAG, "facebook availibity :: " + fbavailability);
		boolean twitteravailibility = Utility
				.CheckTwitterAppAvailability(mContext);
		Log.d(TAG, "Twitter availibity :: " + twitteravailibility);

		 // Writes the app's signing-key hashes to the log.
		 getHashKey();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers this fragment's activity as the global context in the ApplicationContext
		// singleton each time the screen returns to the foreground.
		mContext = mReferenceActivity;
		ApplicationContext.getInstance().setApplicationContext(mContext);

	}

	private void initUI() {
		/** Initialize the UI elements here. */
		logoView = (ImageView) mReferenceActivity
				.findViewById(R.id.mainfragment_headerlogo);
		layout1 = (LinearLayout) mReferenceActivity
				.findViewById(R.id.mainfragment_layout1);
		layout2 = (LinearLayout) mReferenceActivity
				.findViewById(R.id.mainfragment_layout2);
		container1 = (LinearLayout) mReferenceActivity
				.findViewById(R.id.mainfragment_container1);
		contaimer2 = (LinearLayout) mReferenceActivity
				.findViewById(R.id.mainfragment_container2);
		mParentLayout = (RelativeLayout) mReferenceActivity
				.findViewById(R.id.mainfragment_parentlayout);
		matchListView = (ListView) mReferenceActivity
				.findViewById(R.id.mainfragment_matchlist);
		matchNotFoundText = (TextView) mReferenceActivity
				.findViewById(R.id.mainfragment_matchnotfoundtext);
		mPrizeBtn = (Button) mReferenceActivity
				.findViewById(R.id.mainfragment_prizebtn);
		mPointBtn = (Button) mReferenceActivity
				.findViewById(R.id.mainfragment_pointbtn);
		mMainParentLayout = (RelativeLayout) mReferenceActivity
				.findViewById(R.id.main_parentlayout);

		/**
		 * If quickStart is set, the QuickStart activity is started.
		 */

		if (quickStart) {
			Intent intent = new Intent(mContext, QuickStartActivity.class);
			Bundle b = new Bundle();
			b.putBoolean("quickStart", quickStart);
			intent.putExtras(b);
			startActivity(intent);
		}

		mPrizeBtn.setOnClickListener(this);
		mPointBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Both branches use the same switch: the background changes, the logo and layout1 are
		// hidden, layout2 is shown, and container2 receives the new fragment.
		if (view == mPrizeBtn) {
			mMainParentLayout.setBackgroundResource(R.drawable.handball_bg1);
			PrizeFrgamnet prizeFragment = new PrizeFrgamnet();
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			logoView.setVisibility(View.GONE);
			((LinearLayout) mReferenceActivity
					.findViewById(R.id.mainfragment_layout1))
					.setVisibility(View.GONE);
			((LinearLayout) mReferenceActivity
					.findViewById(R.id.mainfragment_layout2))
					.setVisibility(View.VISIBLE);
			ft.replace(R.id.mainfragment_container2, prizeFragment);
			// This commit does not throw if the activity has already saved its state; instead that
			// transaction may be lost on restore.
			ft.commitAllowingStateLoss();
		} else if (view == mPointBtn) {
			mMainParentLayout.setBackgroundResource(R.drawable.handball_bg1);
			StaticDataFragment tsdf = new StaticDataFragment();
			Bundle b = new Bundle();
			// StaticDataFragment decides which text to show from this infoType argument.
			b.putString("infoType", "termandconditioninfo");
			tsdf.setArguments(b);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			logoView.setVisibility(View.GONE);
			((LinearLayout) mReferenceActivity
					.findViewById(R.id.mainfragment_layout1))
					.setVisibility(View.GONE);
			((LinearLayout) mReferenceActivity
					.findViewById(R.id.mainfragment_layout2))
					.setVisibility(View.VISIBLE);
			ft.replace(R.id.mainfragment_container2, tsdf);
			ft.commitAllowingStateLoss();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load still running must not reach this screen's views once it is gone; its dialog
		// closes now, while the activity's window is still there.
		mMatchesTask.cancel(true);
		if (mMatchesTask.mProgressDialog != null)
			mMatchesTask.mProgressDialog.dismiss();
		Log.d(TAG,
				"onDestroye() "
						+ mLoginPrefrence.getBoolean("loginStatus",
								false));

	}

	/**
	 * Redirects the user to {@link LoginActivity} and finishes the current
	 * activity.
	 */
	private void logoutFromApplication() {
		Log.d(TAG, "Inside logoutFromApplication()");
		mIntent = new Intent(mContext, LoginActivity.class);
		startActivity(mIntent);
		// Finishing the host activity keeps Back from returning to this screen after the login
		// screen opens.
		mReferenceActivity.finish();
		Log.d(TAG, "Exitting logoutFromApplication()");
	}

	/**
	 * Shows a confirmation dialog regarding the exit of the application. If the
	 * user gives a yes response, then the exit action will be performed.
	 */
	private void showExitConfirmationDialog() {
		Log.d(TAG, "Inside showExitConfirmationDialog()");
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog.setMessage("Er du sikker p\u00e5 at afslutte programmet?");
		// The positive slot holds the "no" label and does nothing, so the dialog just closes;
		// "yes" sits in the negative slot.
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					/**
					 * If user gives a no response, then the dialog will be
					 * dismissed.
					 */

					public void onClick(DialogInterface arg0, int arg1) {
						/** Dismiss the dialog upon no response. */
					}
				});
		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					// Clicking on YES finishes the current activity.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						/** Clears up the data related to user session. */
						SharedPreferences.Editor e = mLoginPrefrence.edit();
						// clear removes every key in loginPref, including the token and sport ID,
						// and commit writes synchronously so the data is gone before the activity
						// finishes.
						e.clear();
						e.commit();
						mReferenceActivity.finish();

					}
				});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// getButton returns the buttons only after show has created them, and that is why the
		// colours are set here.
		Button dialogBtnP = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (dialogBtnP != null) {
			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		Button dialogBtnB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (dialogBtnB != null) {
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
		Log.d(TAG, "Exitting showExitConfirmationDialog()");
	}

	/**
	 * Fetches today's matches off the UI thread, shows a blocking progress dialog while the
	 * request runs, and in onPostExecute fills and shows the list or a status message.
	 */
	class GetMatchesTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		/**
		 * Set on the background thread from the network call and read in onPostExecute; it stays
		 * false if the request fails.
		 */
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With no context there is no dialog, so later code null-checks mProgressDialog before
			// dismissing it.
			if (mContext != null) {
				mProgressDialog = ProgressHUD.show(mContext, "", true, true,
						this);
				// The dialog is made non-cancelable, so the user cannot dismiss it by Back or by
				// touching outside while the request runs.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The shared lists are emptied first so onPostExecute sees only what is stored after
			// this request, not entries from an earlier load.
			if (InformationStorage.getInstance().getmMyTodaysMatchInfoList() != null)
				InformationStorage.getInstance()
						.getmMyTodaysMatchInfoList().clear();
			if (InformationStorage.getInstance().getmOtherTodaysMatchInfoList() != null)
				InformationStorage.getInstance()
						.getmOtherTodaysMatchInfoList().clear();

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			// A missing token or sport ID is sent as an empty string, not left out of the request
			// map.
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("date", getCurrentDate());
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));
			// The network layer returns only success or failure here; the match lists and status
			// come back through InformationStorage.
			reqResult = mNetworkApiObj.getTodayMatches(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			// Three outcomes: request failed, so a connection message is shown; status 0, so the
			// server message is shown; otherwise the lists are shown.
			if (reqResult) {
				if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(), mReferenceActivity);
				} else {
					// If both lists are null or empty, the else branch hides the list and shows
					// the "no matches" text.
					if ((InformationStorage.getInstance().getmMyTodaysMatchInfoList() != null && InformationStorage
							.getInstance().getmMyTodaysMatchInfoList().size() > 0)
							|| (InformationStorage.getInstance()
									.getmOtherTodaysMatchInfoList() != null && InformationStorage
									.getInstance().getmOtherTodaysMatchInfoList()
									.size() > 0)) {
						if (InformationStorage.getInstance()
								.getmMyTodaysMatchInfoList() != null
								&& InformationStorage
										.getInstance()
										.getmMyTodaysMatchInfoList().size() > 0) {
							// The user's own matches are appended before the others, and this
							// order survives for matches with equal start dates.
							matchList
									.addAll(InformationStorage
											.getInstance()
											.getmMyTodaysMatchInfoList());
							if (InformationStorage.getInstance()
									.getmOtherTodaysMatchInfoList() != null
									&& InformationStorage
											.getInstance()
											.getmOtherTodaysMatchInfoList()
											.size() > 0) {
								matchList
										.addAll(InformationStorage
												.getInstance()
												.getmOtherTodaysMatchInfoList());
							}
						} else {
							if (InformationStorage.getInstance()
									.getmOtherTodaysMatchInfoList() != null
									&& InformationStorage
											.getInstance()
											.getmOtherTodaysMatchInfoList()
											.size() > 0) {
								matchList
										.addAll(InformationStorage
												.getInstance()
												.getmOtherTodaysMatchInfoList());
							}
						}
						// Collections.sort is stable, so two matches with the same start date keep
						// the own-matches-first order from the merge above.
						Collections.sort(matchList,
								new OutcomeDescComparator());

						matchNotFoundText.setVisibility(View.GONE);
						matchListView.setVisibility(View.VISIBLE);
						matchListView
								.setAdapter(new MainTodayMatchesAdaper(
										mContext,
										R.layout.mainfragment_matches_row,
										matchList));

					} else {
						matchListView.setVisibility(View.GONE);
						matchNotFoundText.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// Shown only when the network call itself returned false.
				Utility.showMessage(
						mContext,
						mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		/**
		 * Does nothing; the load is stopped only by the cancel call in onDestroy.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	@Override
	public View makeView() {
		// Called by the ImageSwitcher for each child view; every image fills the switcher and
		// FIT_XY stretches it without keeping its aspect ratio.
		ImageView iView = new ImageView(mContext);
		iView.setScaleType(ImageView.ScaleType.FIT_XY);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		iView.setBackgroundColor(Color.TRANSPARENT);
		return iView;
	}

	/**
	 * Gallery adapter over the same imgs array, with each item and its ID equal to its position,
	 * and each cell a new 200 by 150 pixel ImageView.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context ctx;

		public ImageAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iView = new ImageView(ctx);
			iView.setImageResource(imgs[position]);
			iView.setScaleType(ImageView.ScaleType.FIT_XY);
			iView.setLayoutParams(new Gallery.LayoutParams(200, 150));
			return iView;
		}

	}

	/**
	 * Orders matches by start date through its compareTo, so earlier values come first.
	 */
	public class OutcomeDescComparator implements Comparator<MatchInfo> {

		@Override
		public int compare(MatchInfo left, MatchInfo right) {
			return left.getStartdate().compareTo(right.getStartdate());
		}
	}

	/**
	 * Builds the "date" request value as year-month-day joined with dashes.
	 */
	private String getCurrentDate() {
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // current year
		int mMonth = c.get(Calendar.MONTH); // current month
		// Calendar.MONTH is zero-based, so one is added; a month index of 2 becomes 3.
		mMonth = mMonth + 1;
		int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
		// No zero padding is applied, so month 3 and day 5 give a value ending in "-3-5", not
		// "-03-05".
		String dd = new StringBuilder().append(mYear).append("-").append(mMonth)
				.append("-").append(mDay).toString();
		return dd;
	}

	/**
	 * Print the Key Hash
	 */

	private void getHashKey() {
		try {

			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					getString(R.string.app_package_name),
					PackageManager.GET_SIGNATURES);

			// Each signing certificate is hashed separately, so an app with several signers logs
			// several hashes.
			for (Signature signature : info.signatures) {
				try {
					// The "SHA" digest name maps to SHA-1, and Base64.DEFAULT adds a trailing
					// newline to the logged string.
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
					Log.d("KeyHash:", keyHash);
					System.err.println("" + keyHash);
				} catch (NoSuchAlgorithmException e) {
					Log.d("exception", "No algorithmn");
					Assert.assertTrue(false);
				}
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
			Log.d("exception", "Name not found");
			Assert.assertNull("Name not found", nnfe);
		}
	}

	/**
	 * Replaces container2 with the given fragment and switches from layout1 to layout2, in the
	 * same way as the button handlers.
	 */
	private void manageFragment(Fragment fragment) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mainfragment_container2, fragment);
		// Every back-stack entry is popped right away, before the commit, so Back cannot return to
		// an earlier fragment in that container.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		ft.commit();
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.VISIBLE);
	}

}

/*
 * Runs the fan-rating screen: it fetches average ratings for the match and team IDs held in
 * Utility, pages one child fragment per team in a ViewPager, and shares a screenshot to Facebook
 * or Twitter. onActivityCreated sets up the preferences, network object and views, then either
 * warns that no match is chosen or starts GetAverageRatingTask, whose onPostExecute builds the
 * pager adapter from the list kept in the InformationStorage singleton. Both share paths first
 * capture the main container into Constants.RATING_IMAGE, which the Twitter and Facebook posting
 * code then reads. For Facebook, mPendingAction marks that an upload is wanted once a session
 * opens with publish permission, and fbloginflag makes onResume replay the session state once
 * after returning from login.
 */
package com.belveren;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.belveren.adapter.FanRatingAdapter;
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
import java.util.HashMap;

public class RatingFragment extends Fragment implements  View.OnClickListener ,TwitterAPI.TwitterLoginCompleteListener,DialogInterface.OnCancelListener{

	private static final String TAG = RatingFragment.class.getSimpleName() ;
	private NetworkInterface mNetworkApiObj  = null ; 
	private SharedPreferences mLoginPrefrence = null ;
	private TextView city = null ;
	/**
	 * Static, so every instance shares it; onActivityCreated and onResume reset it to the current
	 * activity.
	 */
	private  static Context mContext = null ;

	private ViewPager viewPager=null;
	private FanRatingAdapter fanRatingAdapter =null;

	private LinearLayout mParentLayout = null ;
	private ProgressHUD mFBSharingProgressDialog = null ;
	private Activity mReferenceActivity = null ;


	/**
	 * Set by the Facebook button and cleared by the delayed runnable in onResume, so the session
	 * replay runs once per click.
	 */
	private boolean fbloginflag = false;

	/**
	 * On a broadcast it captures the current screen, then replaces the fanrater container with a
	 * ShareRatingFragment whose "ScreenShot" argument is true.
	 */
	BroadcastReceiver screenShotReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			getScreenShot();

			Fragment ssf = new ShareRatingFragment  () ;
			Bundle b = new Bundle();
			b.putBoolean("ScreenShot", true);
			ssf.setArguments(b);
			FragmentTransaction ft  = getFragmentManager().beginTransaction();
			ft.replace(R.id.fanrater_container, ssf);
			ft.commit();          
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_rating, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()") ;
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity ;

		// These preferences supply the token and sport ID that GetAverageRatingTask sends.
		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE) ;
		mNetworkApiObj = NetworkInterfaceImpl.getInstance( mContext ) ;
		// Replaces this thread's StrictMode policy with one that permits every operation, so
		// StrictMode reports nothing here afterward.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The header title belongs to the activity's layout, so it is looked up through the
		// activity and not through getView.
		TextView headerTitle =  (TextView)mReferenceActivity.findViewById(R.id.header_title);
		headerTitle.setText("FAN RATER");
		initUI() ;
		Utility.overrideFonts(mContext, mParentLayout);
		// With an empty match ID no request is made and only the dialog is shown.
		if(Utility.mMatchIdForRating.equalsIgnoreCase("") || Utility.mMatchIdForRating.equalsIgnoreCase("")){
			Utility.showMessageDialog(mContext, mContext.getString(R.string.choosematchincomingmatches), mReferenceActivity) ;
		}else{
			new GetAverageRatingTask().execute() ;
		}

		// Every later lifecycle call uses uiHelper (onPause, onDestroy, onActivityResult), so all
		// of them rely on this method having run; mPendingAction is a Boolean, and setting it here
		// keeps onSessionStateChange from unboxing null.
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
		mPendingAction = false ;

	}

	@Override
	public void onResume() {
		super.onResume();

		mContext = getActivity();
		ApplicationContext.getInstance().setApplicationContext(mContext);
		TwitterAPI.getInstance(mReferenceActivity, mContext);
		final Handler handler = new Handler();
		// The 1 ms delay runs this after onResume returns. Only after a Facebook click does it
		// replay an opened or closed session through onSessionStateChange, which uploads if an
		// upload is pending and permission is granted.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(fbloginflag){
					fbloginflag = false;
					Session session = Session.getActiveSession();
					if (session != null && (session.isOpened() || session.isClosed()) ) {
						onSessionStateChange(session, session.getState(), null);
					} 
					// uiHelper.onResume is reached only on this path after a Facebook click, not
					// on every resume.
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
	private void initUI(){
		FlurryAgent.logEvent("Bruger er på Rater Gennemsnitlig skærm", true);
		Log.d(TAG, "Inside initUI()") ;
		mParentLayout = (LinearLayout) mReferenceActivity.findViewById(R.id.rating_parentlayout) ;


		viewPager=(ViewPager)mReferenceActivity.findViewById(R.id.fanrating_pager);


		Log.d(TAG, "Exitting initUI()") ;
	}


	/**
	 * Pops one back-stack entry; with an empty back stack it does nothing.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount()>0) {
			fm.popBackStack();
		}
	}



	// Captures the fragment shown in the main container as the rating image.
	private void getScreenShot(){
		// Any exception, such as no fragment being in mainfragment_container2, is only printed,
		// and RATING_IMAGE keeps its earlier value.
		try {

			Fragment f = getFragmentManager().findFragmentById(R.id.mainfragment_container2);
			View view = f.getView();
			view.setDrawingCacheEnabled(true);

			// The copy is an immutable ARGB_8888 bitmap that no longer depends on the view's
			// drawing cache, which the view may rebuild or discard.
			Constants.RATING_IMAGE = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false) ;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * reqResult is written on the background thread and read in onPostExecute. The progress dialog
	 * cannot be cancelled, so the screen stays blocked until the request returns.
	 */
	class GetAverageRatingTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener{
		private boolean reqResult = false ;
		private ProgressHUD mProgressDialog = null ;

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
			// Logs only whether a token exists, never its value.
			Log.d(TAG, "token present :: " + !mLoginPrefrence.getString("Token","").isEmpty());
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token",""));
			// When no sport ID is stored, the given default string is sent.
			mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", "20"));
			mRequestMap.put("teamID", Utility.mTeamIdForRating);
			mRequestMap.put("matchID", Utility.mMatchIdForRating);

			// When API hits server at first in that case clear list...
			if(InformationStorage.getInstance().getAverageTeamRatingList()!=null ){
				// The list lives in the shared singleton, so it is emptied in place rather than
				// replaced.
				InformationStorage.getInstance().getAverageTeamRatingList().clear() ;
			}

			// A blocking call, allowed here because it runs on the background thread. true means
			// the request went through, and the status stored in InformationStorage then decides
			// what is shown.
			reqResult = mNetworkApiObj.getAverageRating(mRequestMap) ;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			// The screen may have been left or rebuilt while the request ran; it has no child manager then.
			if (!isAdded())
				return;

			// The outcomes are: false shows a connection toast; status 1 with a non-empty list
			// fills the pager; status 0 shows the server message; any other status, or an empty
			// list, shows nothing.
			if(reqResult){
				if(InformationStorage.getInstance().getmResponseStatus() == 1){
					if(InformationStorage.getInstance().getAverageTeamRatingList() != null && 
							InformationStorage.getInstance().getAverageTeamRatingList().size() > 0){
						// The child fragment manager ties the pages to this fragment's lifecycle,
						// and this fragment is passed along with the list.
						fanRatingAdapter = new FanRatingAdapter(RatingFragment.this, getChildFragmentManager(), 
								InformationStorage.getInstance().getAverageTeamRatingList() ) ;
						viewPager.setAdapter(fanRatingAdapter);	
						viewPager.setCurrentItem(0);
					}
				}else if(InformationStorage.getInstance().getmResponseStatus() == 0){
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity) ;
				}
			}else{
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem)) ;
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	@Override
	public void onClick(View arg0) {

		if (arg0.getId() == R.id.ratingchild_facebook) {

			FlurryAgent.logEvent("Bruger delte Rater gennem Facebook", true);
			// The capture happens before login, so the image is ready by the time the session
			// opens.
			getScreenShot();
			fbloginflag = true;
			postButtonPressed();

		} else if (arg0.getId() == R.id.ratingchild_twitter) {
			FlurryAgent.logEvent("Bruger delte Rater gennem Twitter", true);
			getScreenShot();
			// Twitter login starts only when a capture exists; twitterLoginDone then posts that
			// image.
			if(Constants.RATING_IMAGE != null){
				TwitterAPI.getInstance(mReferenceActivity,mContext).login(this);
			}else{
				Log.d(TAG, "inside else of twitter");
			}
		} 
	}

	/**
	 * Sends the stored image through ACTION_SEND; the result returns to onActivityResult with
	 * request code 666.
	 */
	private void share(){
		try{
			Intent hyvesIntent = new Intent(android.content.Intent.ACTION_SEND);
			hyvesIntent.setType("image/jpeg");
			hyvesIntent.putExtra(android.content.Intent.EXTRA_STREAM, storeImage());
			hyvesIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Fan League");
			startActivityForResult(hyvesIntent, 666);

		}catch(Exception e){
			Log.e(TAG, "exception");
		}
	}


	/**
	 * Writes RATING_IMAGE to pic.png in the public Pictures directory, overwriting any earlier
	 * file, and returns its file Uri.
	 */
	private Uri storeImage(){
		File path = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);

		File imageFile = new File(path,"pic.png");
		FileOutputStream fileOutPutStream = null;
		try {
			fileOutPutStream = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// PNG is lossless, so the quality value 80 has no effect.
		Constants.RATING_IMAGE.compress(Bitmap.CompressFormat.PNG, 80, fileOutPutStream);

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
	 * Posts the captured image with empty text; if mContext is null, nothing is posted.
	 */
	@Override
	public void twitterLoginDone(String userName, String userID,
			String profileImage) {
		if(mContext !=null ){
			TwitterAPI.getInstance(mReferenceActivity, mContext).postMessageOnTwitter("", Constants.RATING_IMAGE);
		}
	}

	private static final String PERMISSION = "publish_actions";
	private Boolean mPendingAction ;
	private UiLifecycleHelper uiHelper;
	Bundle savedInstanceState;


	/**
	 * Exceptions are only logged. An open session with publish permission uploads only while an
	 * upload is pending, and clearing the flag stops later callbacks from posting twice. An open
	 * session without that permission shows a message instead.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		if (exception != null) { 
			Log.v("Facebook CALLBACK","Facebook login error "+ exception);
		} else if (state != null && state.isOpened()) {
			if (session.isPermissionGranted(PERMISSION))  {
				if (mPendingAction) {
					postImageToFacebook();
					// The dialog appears after the request starts and is dismissed in the
					// request's completion callback.
					mFBSharingProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
					mFBSharingProgressDialog.setCancelable(false);
					mFBSharingProgressDialog.setCanceledOnTouchOutside(false);
					mFBSharingProgressDialog.setMessage("Sharing image...");
					mFBSharingProgressDialog.show();
					mPendingAction = false;

				}
			} else {
				// show proper message as there is no perms for posting images to facebook.
				Utility.showMessageDialog(mContext, mContext.getString(R.string.fbimagepostmsg), mReferenceActivity);
			}
		} else if (state.isClosed()) {
		}
	}

	/**
	 * Encodes RATING_IMAGE as PNG at quality 100 and posts the bytes to me/photos with an empty
	 * caption. The request runs asynchronously, and on completion it dismisses the dialog and
	 * shows "Image posted"; the response is not inspected.
	 */
	private void postImageToFacebook() {
		//Adding Caption
		Bundle param = new Bundle();

		Session session = Session.getActiveSession(); 
		// Requires an earlier getScreenShot to have set the image.
		Bitmap bmp = Constants.RATING_IMAGE;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream); 
		byte[] byteArray = stream.toByteArray();

		param.putByteArray("picture", byteArray);
		param.putString("caption","");

		Request request= new Request(session, 
				"me/photos", param, HttpMethod.POST, new Request.Callback() {
			@Override 
			public void onCompleted(Response response) {
				if(mFBSharingProgressDialog!=null){
					mFBSharingProgressDialog.dismiss();
				}
				Utility.showMessage(mContext,"Image posted");
			}
		}, null); 

		//Running request in async task
		RequestAsyncTask asyncTask = new RequestAsyncTask(request);
		asyncTask.execute();   
	}

	/**
	 * Marks an upload as pending, then picks a case. With no session or a closed one, a new
	 * session opens for publishing. A session still in CREATED is replaced by a new one that opens
	 * the same way. Any other state is replayed straight into onSessionStateChange, which uploads
	 * at once if the session is open with permission.
	 */
	public void postButtonPressed() { 
		mPendingAction = true;
		Session session = Session.getActiveSession();
		if (session != null && 
				!session.getState().isClosed() ){

			if (session.getState().equals(SessionState.CREATED)) {
				session = new Session(getActivity());
				Session.setActiveSession(session);
				session.openForPublish(new Session.OpenRequest(this).setCallback(callback).setPermissions("publish_actions"));
			} else {
				onSessionStateChange(session, session.getState(), null);
			}
		}else{
			session = new Session(getActivity());
			Session.setActiveSession(session);
			session.openForPublish(new Session.OpenRequest(this).setCallback(callback).setPermissions("publish_actions")); 
		} 

		Session.setActiveSession(session);
	}


	/**
	 * Sends every session status change to onSessionStateChange, so a login that finishes later
	 * still triggers the pending upload.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login result goes to the active session first, then to uiHelper.
		Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Only logs the result of a Facebook dialog.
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

	/**
	 * Cancelling the Facebook sharing dialog has no side effect; the upload keeps running.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}
}

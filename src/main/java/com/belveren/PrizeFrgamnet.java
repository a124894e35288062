/*
 * Shows a prize sign-up form (name, surname, email, phone, terms checkbox) whose submit button
 * either saves or removes the user's entry, depending on what the server reports. After the host
 * activity exists, initUI binds the views and starts GetPrizeDetailTask. That task sends the
 * stored "Token" and "sportID" from the "loginPref" preferences. A status of 1 fills and locks the
 * fields and sets mSubscribed, while status 0 clears and unlocks them. Clicking submit then runs
 * DelPrizeDetailTask when subscribed, or validate followed by SubmitTask otherwise. Each task
 * reads its outcome from the InformationStorage singleton after its network call returns.
 */
package com.belveren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;

import java.util.HashMap;

public class PrizeFrgamnet extends Fragment implements View.OnClickListener{

	private static final String TAG = PrizeActivity.class.getSimpleName();
	/**
	 * Set to the host activity in onActivityCreated; the tasks use it for progress dialogs,
	 * strings and messages.
	 */
	private static Context mContext;
	private Activity mReferenceActivity;
	private EditText mNameEditText,mSurnameEditText,mEmailIdEditText,mNumberEditText;
	private CheckBox mTermConditionCheckBox;
	private Button mSubmitButton;
	private NetworkInterface mNetworkApiObj = null;
	private SharedPreferences mLoginPrefrence = null;
	private ProgressHUD mFBSharingProgressDialog = null;
	/**
	 * Becomes true only when GetPrizeDetailTask gets status 1; onClick uses it to choose between
	 * deleting the entry and validating and saving a new one.
	 */
	boolean mSubscribed = false;
	/**
	 * Decides where a successful save leads: true finishes the host activity, false swaps
	 * MyLeagueFragment into the second container.
	 */
	boolean fromHome = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Passes false so the view is not attached here; the fragment manager adds it to the
		// container itself.
		return inflater.inflate(R.layout.fragment_prize, container, false);
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup runs here rather than in onCreateView because initUI finds the fields through the
		// activity, which only works once this fragment's view is in the activity's hierarchy.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		if (getArguments() != null) {
			// The flag is copied only when true, so a missing or false argument leaves fromHome
			// false.
			if(getArguments().getBoolean("fromHome",false)){
				fromHome = getArguments().getBoolean("fromHome",false);
			}
		}
		initUI();
	}
	@Override
	public void onResume() {
		super.onResume();
		// set application context
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	private void initUI(){
		mNameEditText = (EditText) mReferenceActivity.findViewById(R.id.prize_name);
		mSurnameEditText = (EditText) mReferenceActivity.findViewById(R.id.prize_surname);
		mEmailIdEditText = (EditText) mReferenceActivity.findViewById(R.id.prize_email);
		mNumberEditText = (EditText) mReferenceActivity.findViewById(R.id.prize_number);
		mTermConditionCheckBox = (CheckBox) mReferenceActivity.findViewById(R.id.prize_term_condition);
		mSubmitButton = (Button) mReferenceActivity.findViewById(R.id.prize_submitBtn);
		mSubmitButton.setOnClickListener(this);
		// The existing entry is fetched at once so the button label and field state match the
		// server before the user acts.
		new GetPrizeDetailTask().execute();
	}
	@Override
	public void onClick(View v) {
		if(v == mSubmitButton) {
			// A subscribed user unsubscribes directly, with no field validation, since the fields
			// are locked and prefilled.
			if (mSubscribed) {
				new DelPrizeDetailTask().execute();
			}else{
				if (validate()) {
					new SubmitTask().execute();
				}	
			}
			
		}
	}
	//Validating the given fields
	private boolean validate() {

		// The checks run in a fixed order and only the first failure is shown; for example, an
		// empty surname together with a bad email reports only the surname message.
		boolean validation = false;
		if (mNameEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext, mContext.getString(R.string.inputfirstname));
		} else if (mSurnameEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext, mContext.getString(R.string.inputsurname));
		} else if (mEmailIdEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputemail));
		} else if (!isValidEmail(mEmailIdEditText.getText().toString())) {
			Utility.showMessage(mContext, mContext.getString(R.string.inputvalidemail));
		} else if (mNumberEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext, mContext.getString(R.string.inputmobilenumber));
		} else if(!mTermConditionCheckBox.isChecked()){
			Utility.showMessage(mContext, mContext.getString(R.string.accepttermstoparticipate));
		}
		else {
			validation = true;
		}

		return validation;
	}

	//To check valid email pattern
	@SuppressLint("NewApi")
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		}else{
			return (Patterns.EMAIL_ADDRESS.matcher(target).matches());
		}
	}
	
	// SUBMIT PRIZE DETAIL TASK
	class SubmitTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		/**
		 * Holds the network call's return value; when false, onPostExecute makes no UI change
		 * beyond closing the progress dialog.
		 */
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;
		private int flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog cannot be closed by back or outside taps, so it stays up until
			// onPostExecute dismisses it.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Logs only whether a token is stored, never the token itself.
			Log.d(TAG, "token :: "+(mLoginPrefrence.getString("Token", "").length() > 0));
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: "+(mLoginPrefrence.getString("Token", "").length() > 0));
			// A missing token or sportID is sent as an empty string instead of being left out.
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("name", mNameEditText.getText().toString());
			mRequestMap.put("surname", mSurnameEditText.getText().toString());
			mRequestMap.put("email", mEmailIdEditText.getText().toString());
			mRequestMap.put("phone", mNumberEditText.getText().toString());
			mRequestMap.put("sportID",mLoginPrefrence.getString("sportID", ""));
			// The result only says whether the call went through; the success status and any
			// server message are read from InformationStorage in onPostExecute.
			reqResult = mNetworkApiObj.savePrizeDetail(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen may have been left or rebuilt while the request ran; it has no manager then.
			if (!isAdded())
				return;
			// Status 1 navigates on and status 0 shows the server's message; any other status
			// leaves the screen as it is.
			if (reqResult) {
				if(InformationStorage.getInstance().getmResponseStatus() ==
						1){					
					if (fromHome) {
						mReferenceActivity.finish();
					}else{
						MyLeagueFragment mFragment = new MyLeagueFragment();
						Bundle b = new Bundle();
						b.putBoolean("PrizeLeague", true);
						mFragment.setArguments(b);
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.replace(R.id.mainfragment_container2, mFragment);
						// commitAllowingStateLoss avoids the exception commit() would throw if the
						// activity has already saved its state by the time the request finishes.
						ft.commitAllowingStateLoss();
					}
					
				}else if(InformationStorage.getInstance().getmResponseStatus() ==
						0){
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);					
				}
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
	
	// GET PRIZE DETAIL TASK
	class GetPrizeDetailTask extends AsyncTask<Void, Void, Void> implements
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
			Log.d(TAG, "token :: "+(mLoginPrefrence.getString("Token", "").length() > 0));
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: "+(mLoginPrefrence.getString("Token", "").length() > 0));
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID",mLoginPrefrence.getString("sportID", ""));
			reqResult = mNetworkApiObj.getPrizePrizeDetail(mRequestMap);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The two statuses put the form into opposite modes: 1 means an entry exists, 0 means
			// none does. A failed call or any other status leaves the form in its layout defaults.
			if (reqResult) {
				if(InformationStorage.getInstance().getmResponseStatus() ==
						1){
					mSubscribed = true;
					mNameEditText.setEnabled(false);
					mSurnameEditText.setEnabled(false);
					mEmailIdEditText.setEnabled(false);
					mNumberEditText.setEnabled(false);
					// Without stored details the fields are still locked and the button still
					// becomes unsubscribe, but the fields keep their current text.
					if (InformationStorage.getInstance().getmPrizeDetailInfo()!= null) {
						mNameEditText.setText(InformationStorage.getInstance().getmPrizeDetailInfo().getmName());
						mSurnameEditText.setText(InformationStorage.getInstance().getmPrizeDetailInfo().getmSurname());
						mEmailIdEditText.setText(InformationStorage.getInstance().getmPrizeDetailInfo().getmEmail());
						mNumberEditText.setText(InformationStorage.getInstance().getmPrizeDetailInfo().getmNumber());
						// The box is ticked so a prefilled form shows the terms as already
						// accepted.
						mTermConditionCheckBox.setChecked(true);
					}
					mSubmitButton.setText(mContext.getString(R.string.unsuscribe));
				}else if(InformationStorage.getInstance().getmResponseStatus() ==
						0){
					// Resets everything the status-1 branch changed, so a fresh form is shown for
					// a new entry.
					mSubmitButton.setText(mContext.getString(R.string.savebtn));
					mSubscribed = false;
					mNameEditText.setEnabled(true);
					mSurnameEditText.setEnabled(true);
					mEmailIdEditText.setEnabled(true);
					mNumberEditText.setEnabled(true);
					mNameEditText.setText("");
					mSurnameEditText.setText("");
					mEmailIdEditText.setText("");
					mNumberEditText.setText("");
					mTermConditionCheckBox.setChecked(false);
				}
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
	
	// DEL PRIZE DETAIL TASK
	
	class DelPrizeDetailTask extends AsyncTask<Void, Void, Void> implements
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
	// As in the other tasks, only the presence of a token is logged.
	Log.d(TAG, "token :: "+(mLoginPrefrence.getString("Token", "").length() > 0));
	HashMap<String, String> mRequestMap = new HashMap<String, String>();
	Log.d(TAG, "token :::: "+(mLoginPrefrence.getString("Token", "").length() > 0));
	mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
	mRequestMap.put("sportID",mLoginPrefrence.getString("sportID", ""));
	reqResult = mNetworkApiObj.delPrizePrizeDetail(mRequestMap);

	return null;
}

@Override
protected void onPostExecute(Void result) {
	super.onPostExecute(result);
	if (mProgressDialog != null) {
		mProgressDialog.dismiss();
	}		
	// Stops here if the fragment was detached while the request ran, since it then has no fragment
	// manager to navigate with.
	if (!isAdded())
		return;
	if (reqResult) {
		if(InformationStorage.getInstance().getmResponseStatus() ==
				1){
			// On success the first layout is made visible and the second hidden before
			// MainFragment replaces the contents of the first container.
			MainFragment mFragment = new MainFragment();
			FragmentManager fm = getFragmentManager();
			android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
			((LinearLayout)mReferenceActivity.findViewById(R.id.mainfragment_layout1)).setVisibility(View.VISIBLE);
			((LinearLayout)mReferenceActivity.findViewById(R.id.mainfragment_layout2)).setVisibility(View.GONE);
			ft.replace(R.id.mainfragment_container1, mFragment);
			ft.commitAllowingStateLoss();
		}else if(InformationStorage.getInstance().getmResponseStatus() ==
				0){
			// Status 0 shows the server's message in a dialog, and the form stays in unsubscribe
			// mode.
			Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), mReferenceActivity);
		}
	}		
}

@Override
public void onCancel(DialogInterface dialog) {

}

}
}

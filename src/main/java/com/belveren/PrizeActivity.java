/*
 * Shows a prize-entry form and keeps it in step with the server. On creation it fetches the user's
 * current entry; if one exists, it fills and locks the fields and turns the button into an
 * unsubscribe action. Pressing the button either validates and submits a new entry or deletes the
 * existing one, and a delete triggers a new fetch. Three AsyncTask inner classes make the network
 * calls off the UI thread, each sending token and sportID read from the "loginPref" preferences,
 * then reading the server status from the InformationStorage singleton in onPostExecute.
 * mSubscribed, set only by the fetch task, decides which action the button takes.
 */
package com.belveren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;

import java.util.HashMap;

public class PrizeActivity extends FragmentActivity implements View.OnClickListener {
	/*******************
	 * Variables
	 *******************/
	private static final String TAG = PrizeActivity.class.getSimpleName();
	private Activity mReferenceActivity;
	/**
	 * Static field set to this activity in onCreate; the tasks use it to build dialogs, load
	 * strings and show messages.
	 */
	private static Context mContext;
	private NetworkInterface mNetworkApiObj = null;
	private SharedPreferences mLoginPrefrence = null;
	private ProgressHUD mFBSharingProgressDialog = null;
	/*******************
	 * Widget
	 *******************/
	private EditText mNameEditText;
	private EditText mSurnameEditText;
	private EditText mEmailIdEditText;
	private EditText mNumberEditText;
	private CheckBox mTermConditionCheckBox;
	private Button mSubmitButton;
	/**
	 * True only after the fetch task reports status 1, meaning an entry already exists; onClick
	 * then deletes instead of submitting.
	 */
	boolean mSubscribed=false;
	/**
	 * Read from the "fromHome" intent extra; when true, a successful submit just finishes without
	 * handing a result back.
	 */
	boolean fromHome=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_prize);
		Log.d(TAG, "Inside OnCreate()");

		mReferenceActivity = this;
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		// Only a true extra is assigned, so fromHome otherwise keeps its default false, the same
		// outcome as assigning the extra directly.
		if(getIntent().getBooleanExtra("fromHome", false)){
			fromHome=getIntent().getBooleanExtra("fromHome", false);
		}
		initUI();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registers this activity as the shared application context each time it returns to the
		// foreground.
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

	private void initUI() {
		mNameEditText = (EditText) findViewById(R.id.prize_name);
		mSurnameEditText = (EditText) findViewById(R.id.prize_surname);
		mEmailIdEditText = (EditText) findViewById(R.id.prize_email);
		mNumberEditText = (EditText) findViewById(R.id.prize_number);
		mTermConditionCheckBox = (CheckBox) findViewById(R.id.prize_term_condition);
		mSubmitButton = (Button) findViewById(R.id.prize_submitBtn);

		mSubmitButton.setOnClickListener(this);
		
		// The fetch starts only after every widget is bound, because its result fills or locks
		// those widgets.
		new GetPrizeDetailTask().execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mSubmitButton) {
			// An existing entry makes the button an unsubscribe action, so no validation is needed
			// before deleting.
			if(mSubscribed){
				new DelPrizeDetailTask().execute();
			}
			else{
				if (validate()) {
					// Web call
					new SubmitTask().execute();
				}
			}
		}
	}

	/***********************
	 * Validation part
	 ***********************/

	private boolean validate() {
		// Checks run in order and stop at the first failure, so only one message appears; e.g. an
		// empty surname with an empty email reports just the surname.
		boolean didValidate = false;

		if (mNameEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputfirstname));
		} else if (mSurnameEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputsurname));

		} else if (mEmailIdEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputemail));
		} else if (!isValidEmail(mEmailIdEditText.getText().toString())) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputvalidemail));
		} else if (mNumberEditText.getText().toString().length() == 0) {
			Utility.showMessage(mContext,
					mContext.getString(R.string.inputmobilenumber));
		} else if (!mTermConditionCheckBox.isChecked()) {
			Utility.showMessage(
					mContext,
					mContext.getString(R.string.accepttermstoparticipate));
		} else {
			didValidate = true;

		}
		return didValidate;
	}

	@SuppressLint("NewApi")
	public static final boolean isValidEmail(CharSequence target) {
		// Null yields false; otherwise the whole sequence must match the platform's email pattern,
		// not just part of it.
		return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(
				target).matches();
	}

	/**
	 * save the data
	 */
	class SubmitTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {

		private int flag;
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Back-press and outside-touch cancelling are turned off right after creation, so the
			// dialog stays up until onPostExecute dismisses it.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG , "token :: [hidden]");
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: [hidden]");
			// A missing preference is sent as an empty string rather than being left out of the
			// map.
			mRequestMap.put("token",
					mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("name",
					mNameEditText.getText().toString());
			mRequestMap.put("surname",
					mSurnameEditText.getText().toString());
			mRequestMap.put("email",
					mEmailIdEditText.getText().toString());
			mRequestMap.put("phone",
					mNumberEditText.getText().toString());
			
			mRequestMap.put("sportID", 
					mLoginPrefrence.getString("sportID", ""));
			// The boolean is kept for onPostExecute, which checks it before reading the server
			// status from InformationStorage.
			reqResult = mNetworkApiObj.savePrizeDetail(mRequestMap);
			

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			

			// A false result, or a status other than 0 or 1, leaves the form as it is with no
			// message.
			if (reqResult) {
				
				if(InformationStorage.getInstance().getmResponseStatus()==1){
					
					// Opened from home, the activity simply closes; otherwise it returns RESULT_OK
					// with PrizeLeague=true to the activity that started it.
					if(fromHome){
						finish();
					}else{
						Intent mInent = new Intent();
						mInent.putExtra("PrizeLeague", true);
						setResult(Activity.RESULT_OK, mInent);
						finish();
					}
					

				}else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
						// Status 0 shows the server's message and keeps the form open so the user
						// can correct and resend.
						Utility.showMessage(
								mContext,
								InformationStorage.getInstance()
								
										.getmResponseMsg());
				}
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
	/**
	 * GET prize league detail
	 */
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
			Log.d(TAG , "token :: [hidden]");
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: [hidden]");
			mRequestMap.put("token",
					mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", 
					mLoginPrefrence.getString("sportID", ""));
			// Sends only token and sportID; the entry details come back through InformationStorage
			// rather than through this boolean.
			reqResult = mNetworkApiObj.getPrizePrizeDetail(mRequestMap);
			

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			

			if (reqResult) {
				
				if(InformationStorage.getInstance().getmResponseStatus()==1){
					
					// Status 1 means an entry exists: fields are locked so the shown data can't be
					// edited before unsubscribing.
					mSubscribed=true;
					
					mNameEditText.setEnabled(false);
					mSurnameEditText.setEnabled(false);
					mEmailIdEditText.setEnabled(false);
					mNumberEditText.setEnabled(false);
					
					// The fields stay locked even when no detail object is present, keeping
					// whatever text they held.
					if(InformationStorage.getInstance()
							.getmPrizeDetailInfo()!=null){
						mNameEditText.setText(InformationStorage.getInstance()
								.getmPrizeDetailInfo().getmName());
						
						mSurnameEditText.setText(InformationStorage.getInstance()
								.getmPrizeDetailInfo().getmSurname());
						
						mEmailIdEditText.setText(InformationStorage.getInstance()
								.getmPrizeDetailInfo().getmEmail());
						
						mNumberEditText.setText(InformationStorage.getInstance()
								.getmPrizeDetailInfo().getmNumber());
					}
					
					mSubmitButton.setText(mContext.getString(R.string.unsuscribe));

				}else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
						// Status 0 resets the form to empty, editable fields with a save button;
						// this also clears the form after a successful delete.
						mSubmitButton.setText(mContext.getString(R.string.savebtn));
						
						mSubscribed=false;
						
						mNameEditText.setEnabled(true);
						mSurnameEditText.setEnabled(true);
						mEmailIdEditText.setEnabled(true);
						mNumberEditText.setEnabled(true);
						
						mNameEditText.setText("");
						mSurnameEditText.setText("");
						mEmailIdEditText.setText("");
						mNumberEditText.setText("");
				}
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
	/**
	 * DEL prize league detail
	 */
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
			Log.d(TAG , "token :: [hidden]");
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: [hidden]");
			mRequestMap.put("token",
					mLoginPrefrence.getString("Token", ""));
			
			mRequestMap.put("sportID", 
					mLoginPrefrence.getString("sportID", ""));
			// Identifies the entry by token and sportID alone; the form fields are not sent.
			reqResult = mNetworkApiObj.delPrizePrizeDetail(mRequestMap);
			

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null){
				mProgressDialog.dismiss();
			}
			

			if (reqResult) {
				
				if(InformationStorage.getInstance().getmResponseStatus()==1){
					// A successful delete re-runs the fetch so the form follows the server; if no
					// entry remains, its status-0 branch unlocks and clears the fields.
					new GetPrizeDetailTask().execute();
				}
				
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
}

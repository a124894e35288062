/*
 * Shows an account edit form prefilled from the user info held in InformationStorage, with the
 * e-mail field locked and its confirmation hidden. Pressing save validates the form, then builds a
 * fresh UserInfo from the fields plus the stored login token. When online, an AsyncTask sends it
 * through the network singleton and reports the server's answer. Views are looked up through the
 * host activity in onActivityCreated, after the inflated layout is attached, so initUI depends on
 * that order. The task reads mUserInfo, so the save handler assigns it before calling execute.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class EditAccountFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = EditAccountFragment.class
			.getSimpleName();

	/**
	 * The host activity, assigned in onActivityCreated; it stays null until then.
	 */
	private Context mContext = null;
	private NetworkInterface mNetworkApiObj = null;

	/**
	 * Starts as the stored user, or null, and after each passing save holds the form values the
	 * background task sends.
	 */
	private UserInfo mUserInfo = null;
	/** LINEAR LAYOUTS **/

	private LinearLayout mParentLayout;

	/** EDITTEXTS **/

	private EditText mManagerName;
	private EditText mEmailEditText;
	private EditText mConfirmEmailEditText;
	private EditText mOldPswdEditText;
	private EditText mNewPswdEditText;
	private EditText mConfirmPswdEditText;
	private EditText mNameEditText;
	private EditText mPhoneEditText;

	/** BUTTONS **/

	private Button mSaveBtn;

	/** REFERENCES **/

	private Activity mReferenceActivity;
	/**
	 * Private "loginPref" file; getValue reads its "Token" key, defaulting to an empty string.
	 */
	private SharedPreferences mLoginPrefrence = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		return inflater
				.inflate(R.layout.fragment_edit_account, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "Inside OnActivityCreated()");

		// onActivityCreated runs after onCreateView has returned, so the inflated layout is
		// already in the activity's hierarchy when initUI searches it.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;

		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		
		
	    mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
	    
		// With no stored user, mUserInfo stays null and the form starts empty.
		if(InformationStorage.getInstance().getmUserInfo() != null)
		{
			Log.d(TAG, "Inside if means userinfo value is not null");
			mUserInfo = InformationStorage.getInstance().getmUserInfo();
			
		}
		

		initUI();
		Utility.overrideFonts(mContext, mParentLayout);

	}

	@Override
	public void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI() {
		FlurryAgent.logEvent("Bruger er på skærmen Rediger konto", true);
		
		Log.d(TAG, "Inside initUI()");

		// Lookups go through the activity, not the fragment's view, so these ids must be unique
		// across the activity's whole hierarchy, header included.
		mParentLayout = ((LinearLayout) mReferenceActivity
				.findViewById(R.id.editaccount_parentlayout));

		mManagerName = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_managername));

		mEmailEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_email));

		mConfirmEmailEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_confirmemail));

		mOldPswdEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_oldpassword));

		mNewPswdEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_newpassword));

		mConfirmPswdEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_confirmpassword));

		mNameEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_name));

		mPhoneEditText = ((EditText) mReferenceActivity
				.findViewById(R.id.editaccount_phone));

		mSaveBtn = (Button) mReferenceActivity
				.findViewById(R.id.editaccount_saveBtn);
		
		// TextView for header title.
		TextView mTitleTextView = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		// Writes into the host activity's header, not into this fragment's layout.
		mTitleTextView.setText("FAN LEAGUE");

		mSaveBtn.setOnClickListener(this);

		if(mUserInfo != null)
		{
			// Set values
			mManagerName.setText(mUserInfo.getmManagerName());
			mEmailEditText.setText(mUserInfo.getmEmail());
			mNameEditText.setText(mUserInfo.getmName());
			mPhoneEditText.setText(mUserInfo.getmPhone());
		}
		
		// The e-mail address cannot be changed here.
		mEmailEditText.setEnabled(false);
		// The confirm-email field is never read by checkValidation or getValue.
		mConfirmEmailEditText.setVisibility(View.GONE);

		Log.d(TAG, "Exitting initUI()");
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

		// --------------------
		// Save button.
		// --------------------
		case R.id.editaccount_saveBtn:
			FlurryAgent.logEvent("Bruger Redigeret kontoen", true);
			if (checkValidation()) {
				// Replaces mUserInfo with the checked form values even when offline. The background
				// task sends whatever mUserInfo holds.
				mUserInfo = getValue();
				
				// Offline, only a message is shown and nothing is sent, although mUserInfo already
				// holds the new values.
				if (Utility.isConnectiongToInternet(mContext)) {

					EditAccountTask task = new EditAccountTask();
					task.execute();

				} else {
					Utility.showMessage(
							mContext,
							mContext.getString(R.string.nointernetconnectiontrylater));
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Checks run in order and only the first failure is shown. Fields are tested for emptiness
	 * untrimmed, so whitespace-only input passes. Only the two new passwords are trimmed before
	 * comparing. The e-mail address is checked only where the user can edit it, and this screen
	 * locks it.
	 */
	private boolean checkValidation() {
		// Stays false unless every check below passes.
		boolean validation = false;

		Log.d(TAG, "Exitting addListenerOnButtons()");

		// Comparing case-insensitively to "" is the same as an emptiness test.
		if (mManagerName.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The Manager Name");
		} 
		else if (mEmailEditText.isEnabled() && mEmailEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The EmailId");
		} 
		else if (mEmailEditText.isEnabled() && !isValidEmail(mEmailEditText.getText().toString())) {
			Utility.showMessage(mContext,
					"Please Enter a Valid Email Id.");
		} 
		else if (mOldPswdEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The Password");
		} 
		else if (mNewPswdEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The New Password");
		} 
		else if (mConfirmPswdEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Re-Enter The Password to Confirm");
		} 
		else if (mNameEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The Name");
		} 
		else if (mPhoneEditText.getText().toString()
				.equalsIgnoreCase("")) {
			Utility.showMessage(mContext, "Enter The Phone No.");
		} 
		else if (mPhoneEditText.getText().toString()
				.length() < 10) {
			Utility.showMessage(mContext, "Phone number must be of 10 digits.");
		} 
		else if(!(mNewPswdEditText
				.getText().toString()).trim()
				.equals((mConfirmPswdEditText.getText().toString()).trim()))
		{
			Utility.showMessage(mContext, "Password Mis-Match, Please re-enter.");
		}
		else {
			Log.d(TAG, "Exitting checkValidation()");
			validation = true;
		}
		return validation;
	}
	
	public final static boolean isValidEmail(CharSequence target) {
		  if (target == null) 
		    return false;
		  
		  return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}

	
	private UserInfo getValue()
	{
		// A new object on each call that carries only the fields set below; nothing else is copied
		// from the stored user.
		UserInfo muserInfo = new UserInfo();
		
		muserInfo.setmManagerName(mManagerName.getText().toString());
		// The field is disabled, so this is the prefilled address, or empty when no user was
		// stored.
		muserInfo.setmEmail(mEmailEditText.getText().toString());
		// The new password becomes the account password, and the old one is sent separately as the
		// current password.
		muserInfo.setmPassword(mNewPswdEditText.getText().toString());
		muserInfo.setmCurrentPassword(mOldPswdEditText.getText().toString());
		muserInfo.setmName(mNameEditText.getText().toString());
		muserInfo.setmPhone(mPhoneEditText.getText().toString());
		// Reads the token from the login preferences, as every other request does.
		muserInfo.setmToken(mLoginPrefrence.getString("Token", ""));
		
		return muserInfo;
	}
	
	
	/**
	 * Runs only after a successful save, clearing the three password fields so another save needs
	 * them typed again; the other fields keep their values.
	 */
	private void resetUI()
	{
		mOldPswdEditText.setText("");
		mNewPswdEditText.setText("");
		mConfirmPswdEditText.setText("");
	}
	
	/**
	 * 
	 * <h1>EditAccountTask</h1>
	 * <p>
	 * Sends the edited account information to the server.
	 * </p>
	 * 
	 */
	class EditAccountTask extends AsyncTask<Void, Void, Void> implements
	DialogInterface.OnCancelListener {

		private ProgressHUD mProgressDialog = null;
		private boolean reqResult = false;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			//Initialize progress dialog
			mProgressDialog = ProgressHUD.show(mContext, "", true, true,
					this);
			// Back and outside touches cannot dismiss it, so it stays up until onPostExecute
			// closes it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// Runs off the UI thread. The boolean only decides between reading the stored server
			// status and showing the connection-failure message.
			reqResult = mNetworkApiObj.editUserAccountInfo(mUserInfo);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			
			// Check server status
			if (reqResult) {
				// Status 1 counts as success; any other value shows the message the server stored.
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {
					// Show message
					Utility.showMessageDialog(mContext,
							mContext.getString(R.string.successfullyeditedprofile),
							mReferenceActivity);
					// Clearing happens only on success, so after a failure the user can correct
					// the form and retry.
					resetUI();
				} else {
					// Show message from server.
					Utility.showMessageDialog(mContext,
							InformationStorage.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			} else {
				Utility.showMessage(mContext,
						mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}//END EditAccountTask
}

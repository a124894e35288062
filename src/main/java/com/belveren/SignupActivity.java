/*
 * Registers a new account from the form or from a Facebook login, then logs the user in and opens
 * MainActivity2. On the form path, the fields are checked and copied into uinfo, and SignupTask
 * sends them. When it succeeds, a dialog's OK button starts LoginAuthenticationTask, which logs in
 * with the same email and password. On the Facebook path, loginCompleted builds a separate record
 * from the static fields in FacebookConstants, and FBLoginTask registers it. Every task reads its
 * outcome from the InformationStorage singleton after the call returns, and on success writes
 * login state into the "loginPref" and "QuickStartPref" preference files.
 */
package com.belveren;

import Facebook.com.facebook.android.AsyncFacebookRunner;
import Facebook.com.facebook.android.Facebook;
import Facebook.com.facebook.androidLogin.FacebookConstants;
import Facebook.com.facebook.androidLogin.FacebookLoginOperation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.GCMHandler.CommonUtilities;
import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;

public class SignupActivity extends Activity implements View.OnClickListener,FacebookLoginOperation.LoginComleteListener
{
	private static final String TAG = SignupActivity.class.getSimpleName();
	ImageButton mFBLoginBtn,mBackBtn;
	private NetworkInterface mNetworkAPIObj = null;
	private Context mContext;
	private EditText mEmailEditText,mPswdEditText,mNameEditText,mPhoneEditText,mConfirmPswdEditText,mConfirmEmailEditText;
	private EditText mManagerName;
	private SharedPreferences mLoginPref= null,mQuickStartPrefrences = null;
	private Button mSubmitBtn;
	/**
	 * mUserInfo is the record handed to SignupTask and FBLoginTask. uinfo comes from the intent
	 * extras or starts blank, receives the form values, and supplies the email and password that
	 * LoginAuthenticationTask logs in with.
	 */
	private UserInfo mUserInfo = null,uinfo=null;
	private RelativeLayout mParentLayout;
	private Intent mIntent;
	private CheckBox mTermConditionOption;
	private TextView mTermConditionTextView,mHeaderTitle;
	/**
	 * Read from the "quickStart" extra. When true it blocks the back button and is passed on to
	 * MainActivity2.
	 */
	private boolean quickStart=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_signup);
		mContext = this;
	
		/*GCM registration*/
		GCMRegistrar.checkManifest(this);
		// GCM registration finishes asynchronously. The tasks below read the id again with
		// getRegistrationId when they run, not here.
		GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
	
		mNetworkAPIObj = NetworkInterfaceImpl.getInstance(mContext);
		// Must run before the extras block below, because initUI assigns mLoginPref and the views
		// that block uses.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		Bundle b=getIntent().getExtras();
		((ImageButton)findViewById(R.id.header_back)).setImageResource(R.drawable.handball_back_arrow_black);
		if(b!=null)
		{
			// A missing UserInfo extra gives a blank record, so uinfo is never null once onCreate
			// returns.
			if(b.getSerializable(UserInfo.class.getSimpleName())==null){
				uinfo=new UserInfo();
			}
			else {
				uinfo=(UserInfo) b.getSerializable(UserInfo.class.getSimpleName());}
			quickStart=b.getBoolean("quickStart");
			
			if(quickStart){
				uinfo.setmQuickStart("1");
				// Reuses the user id an earlier session stored in "loginPref", or "-1" when none
				// is stored. The Facebook getValue overload copies this id into its record.
				uinfo.setmUserId(mLoginPref.getString("UserId","-1"));
				mFBLoginBtn.setVisibility(View.VISIBLE);
				mHeaderTitle.setText("FAN LEAGUE");
				// mBackBtn is the same header_back view, so this line and the next both act on it.
				// The arrow icon set above is replaced by the menu icon.
				mBackBtn.setVisibility(View.INVISIBLE);
				((ImageButton)findViewById(R.id.header_back)).setVisibility(View.INVISIBLE);
				((ImageButton)findViewById(R.id.header_back)).setImageResource(R.drawable.menubtn);
			}
			mManagerName.setText(uinfo.getmManagerName());
			mEmailEditText.setText(uinfo.getmEmail());
			// The email is copied into both email fields. checkValidation never compares them.
			mConfirmEmailEditText.setText(uinfo.getmEmail());
			mNameEditText.setText(uinfo.getmName());
		}else{uinfo=new UserInfo();}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
		
	}

	private void initUI()
	{
		FlurryAgent.logEvent("Bruger er på Sign-up skærm", true);
		Log.d(TAG, "Inside initUI()");
		mParentLayout = (RelativeLayout) findViewById(R.id.signup_parentlayout);
		mFBLoginBtn = (ImageButton) findViewById(R.id.signup_facebookloginbtn);
		// "loginPref" later receives the login status, user id and token. "QuickStartPref"
		// receives the email.
		mLoginPref = getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		mQuickStartPrefrences = getSharedPreferences("QuickStartPref", Context.MODE_PRIVATE);
		mManagerName=(EditText)findViewById(R.id.signup_managername);
		mEmailEditText = (EditText)findViewById(R.id.signup_email);
		mConfirmEmailEditText = (EditText)findViewById(R.id.signup_confirmemail);
		mPswdEditText = (EditText)findViewById(R.id.signup_password);
		mConfirmPswdEditText = (EditText)findViewById(R.id.signup_confirmpassword);
		mNameEditText = (EditText)findViewById(R.id.signup_name);
		mPhoneEditText = (EditText)findViewById(R.id.signup_phone);
		mSubmitBtn = (Button)findViewById(R.id.signup_submitBtn);
		mBackBtn = (ImageButton) findViewById(R.id.header_back);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);
		mTermConditionOption = (CheckBox)findViewById(R.id.signup_termconditionoption);
		mTermConditionTextView  = (TextView)findViewById(R.id.signup_termconditiontext);
		mSubmitBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mFBLoginBtn.setOnClickListener(this);
		mTermConditionTextView.setOnClickListener(this);
		// The Facebook button starts hidden, and only quick-start mode in onCreate shows it.
		mFBLoginBtn.setVisibility(View.GONE);
		Log.d(TAG, "Exitting initUI()");
	}

	@Override
	public void onClick(View v) 
	{
		 int id = v.getId();
		 switch(id)
		 {
		 case R.id.signup_facebookloginbtn:
			 FlurryAgent.logEvent("Brugeren er login med Facebook", true);
			 facebookLogin();
			 break;
		 case R.id.header_back:
			 FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			 finish();
			 break;
		 case R.id.signup_termconditiontext:
			 mIntent = new Intent(mContext, SignupTermConditionActivity.class);
			 startActivity(mIntent);
			 break;
		 case R.id.signup_submitBtn:
			 FlurryAgent.logEvent("Brugeren har registreret med ansøgningen", true);
			 {
				 // checkValidation shows its own message when it fails. Only valid input is copied
				 // into uinfo, and the request is sent only when a connection exists.
				 if(checkValidation())
				 {
					 mUserInfo = getValue();
					 if(Utility.isConnectiongToInternet(mContext))
						 new SignupTask().execute();
					 else
						 Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
				 }
			 }
			 break;
		 }

	}

	/**
	 * Applies the rules in order and shows the message for the first one that fails, returning
	 * true only when all pass. Phone is optional: "" passes, but "12345" fails because a non-empty
	 * value needs at least 10 characters. Passwords are compared after trimming, so "abc " matches
	 * "abc".
	 */
	private boolean checkValidation() 
	{
		Log.d(TAG,"Exitting addListenerOnButtons()");
		boolean flag = false;
		if(mManagerName.getText().toString().equalsIgnoreCase(""))
			Utility.showMessage(mContext, mContext.getString(R.string.inputmanagername));
		else if(mEmailEditText.getText().toString().equalsIgnoreCase(""))
			Utility.showMessage(mContext, mContext.getString(R.string.inputemail));
		else if(!isValidEmail(mEmailEditText.getText().toString()))
			Utility.showMessage(mContext, mContext.getString(R.string.inputvalidemail));
		else if(!mPhoneEditText.getText().toString().equalsIgnoreCase("") && mPhoneEditText.getText().toString().length()<10)
			Utility.showMessage(mContext, mContext.getString(R.string.phonenummustbeof10digits));
		else if(mPswdEditText.getText().toString().equalsIgnoreCase(""))
        	Utility.showMessage(mContext, mContext.getString(R.string.inputpassword));
        else if(mConfirmPswdEditText.getText().toString().equalsIgnoreCase(""))
        	Utility.showMessage(mContext, mContext.getString(R.string.reenterpasswordtoconfirm));
        else if(!mPswdEditText.getText().toString().trim().equals(mConfirmPswdEditText.getText().toString().trim()))
        	Utility.showMessage(mContext, mContext.getString(R.string.confirmpasswordisnotsame));
        else if(!mTermConditionOption.isChecked())
        	Utility.showMessage(mContext, "Husk at acceptere vilkår");
        else
        {
        	Log.d(TAG,"Exitting checkValidation()");
        	flag = true;
        }
        return flag;
	}
	
	@SuppressLint("NewApi")
	public final static boolean isValidEmail(CharSequence target) {
	   if (target == null)
	      return false;
	   else
	      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * Writes into uinfo in place and returns it, so after a submit mUserInfo and uinfo are the
	 * same object. The password is stored untrimmed.
	 */
	private UserInfo getValue()
	{
		uinfo.setmManagerName(mManagerName.getText().toString());
		uinfo.setmEmail(mEmailEditText.getText().toString());
		uinfo.setmPassword(mPswdEditText.getText().toString());
		uinfo.setmName(mNameEditText.getText().toString());
		uinfo.setmPhone(mPhoneEditText.getText().toString());
		return uinfo;
	}
	
	/**
	 * The dialog cannot be cancelled, so OK is its only exit. OK always starts
	 * LoginAuthenticationTask.
	 */
	public void showMsgDialog(String msg)
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setCancelable(false);
		myAlertDialog.setMessage(msg);
		myAlertDialog.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {	
				new LoginAuthenticationTask().execute();
			}
		});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		Button dialogBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if(dialogBtn != null)
			dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.black)));
	}
	
	public void facebookLogin()
	{
		// The session and runner go into static fields of FacebookConstants, where
		// FacebookLoginOperation shares them.
		FacebookConstants.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		FacebookConstants.mAsyncRunner = new AsyncFacebookRunner(FacebookConstants.mFacebook);
		
		FacebookLoginOperation login = new FacebookLoginOperation();
		// The activity is passed as the completion listener, so loginCompleted runs after the
		// login.
		login.processLogin(mContext, this,this);
	}

	@Override
	public void loginCompleted() {
		
		try
		{
			// The work is posted to the UI thread so the views and the AsyncTask are started
			// there, whatever thread delivers loginCompleted.
			runOnUiThread(new Runnable() {           
			    @Override
			    public void run() {
			    	String facebookUserName = FacebookConstants.FACEBOOK_USERNAME;
					String facebookEmail = FacebookConstants.FACEBOOK_EMAILID;
					String facebookUid = FacebookConstants.FACEBOOK_ID;
					String facebookFirstName = FacebookConstants.FACEBOOK_FIRSTNAME;
					String facebookLastName = FacebookConstants.FACEBOOK_LASTNAME;
					String facebookFullName = FacebookConstants.FACEBOOK_NAME;
					String facebookProfileUrl = "https://www.facebook.com/" + facebookUid;
					String facebookPictureUrl = "https://graph.facebook.com/" + facebookUid + "/picture?type=normal";
					Log.d(TAG,"Facebook username :: "+facebookUserName);
					Log.d(TAG,"Facebook email :: "+facebookEmail);
					Log.d(TAG,"Facebook uid :: "+facebookUid);
					Log.d(TAG,"Facebook firstname :: "+facebookFirstName);
					Log.d(TAG,"Facebook lastname :: "+facebookLastName);
					// The Facebook username fills both the manager name and the name. Password and
					// phone are sent empty.
					mUserInfo = getValue(facebookUserName, facebookEmail, "", facebookUserName, "", facebookUid);
					
					new FBLoginTask().execute();
			    }
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/* get value for facebook registration*/
	private UserInfo getValue(String strManagerName, String strEmail, String strPassword,
			String strName, String strPhone, String facebookid)
	{
		// Builds a fresh record instead of touching uinfo. It always marks quick start "1" and
		// carries over uinfo's user id.
		UserInfo muserInfo = new UserInfo();
		muserInfo.setmManagerName(strManagerName);
		muserInfo.setmEmail(strEmail);
		muserInfo.setmPassword(strPassword);
		muserInfo.setmName(strName);
		muserInfo.setmPhone(strPhone);
		muserInfo.setmFacebookId(facebookid);
		muserInfo.setmQuickStart("1");
		muserInfo.setmUserId(uinfo.getmUserId());
		return muserInfo;
	}
	
	/**
	 * Shows a non-cancelable progress dialog, calls registerUser off the UI thread, and branches
	 * on the result after the dialog is dismissed.
	 */
	class SignupTask extends AsyncTask<Void,Void,Void> implements DialogInterface.OnCancelListener
	{
		boolean reqresult = false;
		ProgressHUD mProgressDialog = null;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext,"", true, true,this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			mUserInfo.setmDeviceType("2");
            // The GCM id is read now rather than in onCreate, so a registration that finished in
            // the meantime is picked up.
            mUserInfo.setmDeviceToken(GCMRegistrar.getRegistrationId(mContext));
            reqresult = mNetworkAPIObj.registerUser(mUserInfo);
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if(mProgressDialog != null)
				mProgressDialog.dismiss();
			
			// A false result means the request itself failed. When true, the server's status and
			// message are read from InformationStorage.
			if(reqresult)
			{
				if(InformationStorage.getInstance().getmResponseStatus() == 1)//Successful Registration
				{
					// Success does not log in directly. The dialog's OK button runs
					// LoginAuthenticationTask.
					showMsgDialog(mContext.getString(R.string.registeredsuccessfully));
				}
				else
				{
					Utility.showMessageDialog(mContext,InformationStorage.getInstance().getmResponseMsg(),SignupActivity.this);
				}
			}
			else
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
		}

		/**
		 * Left empty because the progress dialog is made non-cancelable in onPreExecute.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {
			
		}
	}
	
	/**
	 * Same request as SignupTask, but on success it stores the session itself instead of logging
	 * in again.
	 */
	class FBLoginTask extends AsyncTask<Void,Void,Void> implements DialogInterface.OnCancelListener
	{
		boolean reqresult = false;
		ProgressHUD mProgressDialog = null;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext,"", true, true,this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			mUserInfo.setmDeviceType("2");
            mUserInfo.setmDeviceToken(GCMRegistrar.getRegistrationId(mContext));
            reqresult = mNetworkAPIObj.registerUser(mUserInfo);
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if(mProgressDialog != null)
				mProgressDialog.dismiss();
			
			if(reqresult)
			{
				if(InformationStorage.getInstance().getmResponseStatus() == 1)//Successful Registration
				{
					/*storing the values to preference*/
					
					SharedPreferences.Editor editor = mQuickStartPrefrences.edit();
					editor.putString("emailId",mUserInfo.getmEmail());
					editor.commit();
					SharedPreferences.Editor e = mLoginPref.edit();
					e.putBoolean("loginStatus",true);
					// The user id and token come from the top-level fields of InformationStorage
					// that registerUser filled.
					e.putString("UserId",InformationStorage.getInstance().getmUserId());
					e.putString("Token",InformationStorage.getInstance().getmToken());
					e.commit();
					mUserInfo.setmToken(InformationStorage.getInstance().getmToken());
					mUserInfo.setmUserId(InformationStorage.getInstance().getmUserId()); 
					// Stores the completed record with its token and id in the singleton so later
					// screens can read it.
					InformationStorage.getInstance().setmUserInfo(mUserInfo);
					// This value is put after the first commit, so the second commit is needed to
					// save it.
					e.putInt("fanraterAlertValue",1) ;
					e.commit();
					
					mIntent = new Intent(mContext, MainActivity2.class);
					// The quick-start flag is forwarded only when set, so MainActivity2 sees it
					// only on that path.
					if(quickStart)
						mIntent.putExtra("quickStart",quickStart);
					startActivity(mIntent);
					finish();
				}
				else
				{
					Utility.showMessageDialog(mContext,InformationStorage.getInstance().getmResponseMsg(),SignupActivity.this);
				}
			}
			else
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			
		}
	}
	
	/**
	 * Logs in with the email and password the form wrote into uinfo, then stores the session and
	 * opens MainActivity2.
	 */
	class LoginAuthenticationTask extends AsyncTask<Void,Void,Void> implements DialogInterface.OnCancelListener
	{
		boolean reqresult = false;
		ProgressHUD mProgressDialog = null;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext,"", true, true,this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			reqresult = mNetworkAPIObj.authenticateUser(uinfo.getmEmail(), uinfo.getmPassword(), GCMRegistrar.getRegistrationId(mContext));
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if(mProgressDialog != null)
				mProgressDialog.dismiss();
			
			if(reqresult)
			{
				if(InformationStorage.getInstance().getmResponseStatus() == 1)
				{
					// Here the id and token are read from the stored UserInfo's getmId and
					// getmToken, not from the top-level fields FBLoginTask uses. Status 1 without
					// a stored UserInfo leads to no navigation and no message.
					if(InformationStorage.getInstance().getmUserInfo()!=null)
					{
						/*storing the values to preference*/
						SharedPreferences.Editor editor = mQuickStartPrefrences.edit();
						editor.putString("emailId",uinfo.getmEmail());
						// Removes any "password" entry so only the email remains in
						// "QuickStartPref".
						editor.remove("password");
						editor.commit();
						SharedPreferences.Editor e = mLoginPref.edit();
						e.putBoolean("loginStatus",true);
						e.putString("UserId",InformationStorage.getInstance().getmUserInfo().getmId());
						e.putString("Token",InformationStorage.getInstance().getmUserInfo().getmToken());
						e.putInt("fanraterAlertValue",1);
						e.putString("sportID", "20");
						
						e.commit();
						
							mIntent = new Intent(mContext, MainActivity2.class);
							if(quickStart)
								mIntent.putExtra("quickStart",quickStart);
							startActivity(mIntent);
							finish();
					}
				}
				else
				{
					Utility.showMessageDialog(mContext,InformationStorage.getInstance().getmResponseMsg(),SignupActivity.this);
				}
			}
			else
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// In quick-start mode back does nothing, matching the hidden header button.
		if(!quickStart)
			super.onBackPressed();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// The analytics session is opened in onStart and closed in onStop, so it covers the time
		// the screen is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
		
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

/*
 * Signs a user in either with email and password or through a Facebook session, and on success
 * stores the login state in shared preferences and opens MainActivity2. A button click picks the
 * path. The email path validates the two fields and runs LoginAuthenticationTask. The Facebook
 * path sets fbloginflag and opens or reuses a Session whose state changes reach
 * onSessionStateChange, which fetches the profile and runs FBLoginTask. Both tasks call the
 * NetworkInterface singleton off the main thread, send the GCM registration id started in
 * onCreate, and then read the outcome from the InformationStorage singleton, where response status
 * 1 means success.
 */
package com.belveren;

import Facebook.com.facebook.android.AsyncFacebookRunner;
import Facebook.com.facebook.android.Facebook;
import Facebook.com.facebook.androidLogin.FacebookConstants;
import Facebook.com.facebook.androidLogin.FacebookLoginOperation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import junit.framework.Assert;

/**
 * Serves as the click handler for all four buttons and as the completion listener that
 * FacebookLoginOperation calls back from facebookLogin.
 */
public class LoginActivity extends Activity implements View.OnClickListener,
        FacebookLoginOperation.LoginComleteListener {

    private EditText mEmailIdEditText;

    private EditText mPasswordEditText;

    private Button mLoginBtn;

    private Button mSignupBtn;

    private Button mForgotPasswordBtn;

    private Context mContext;

    private Intent mIntent;

    private RelativeLayout mParentLayout;

    /**
     * Assigned in onCreate from the shared NetworkInterfaceImpl instance; both background tasks
     * call it, so it must be set before any button can start a task.
     */
    private NetworkInterface mNetworkAPIObj = null;

    /**
     * The "loginPref" file; both login paths write loginStatus, UserId, Token and the same fixed
     * starting values into it on success.
     */
    private SharedPreferences mLoginPrefrence = null;

    /**
     * The "QuickStartPref" file; its emailId and password keys prefill the form in initUI, and a
     * successful email login rewrites emailId and removes password.
     */
    private SharedPreferences mQuickStartPrefrences = null;

    /**
     * Copied from the text fields on the UI thread just before LoginAuthenticationTask starts, so
     * the background thread reads plain strings and never touches the views.
     */
    private String mEmailId = "";

    private String mPassword = "";

    private ImageButton mFacebookBtn;

    /**
     * Built from the Facebook profile right before FBLoginTask runs; the task adds the device
     * token to this same object and, on success, hands it to InformationStorage.
     */
    private UserInfo mUserInfo;

    private static final String TAG = LoginActivity.class.getSimpleName();

    private ImageButton mFBLoginBtn;

    private String mCachedEmailID;

    private String mCachedPassword;

    /**
     * Set when the Facebook button is pressed and cleared by the next onResume, which then replays
     * the current session state once; resumes without a prior press skip all Facebook handling.
     */
    private boolean fbloginflag;


    private enum PendingAction {
        NONE, POST_PHOTO, POST_STATUS_UPDATE
    }

    private Boolean mPendingAction;
    /**
     * Saved to and restored from the instance state bundle under PENDING_ACTION_BUNDLE_KEY;
     * onSessionStateChange and handlePendingAction reset it to NONE.
     */
    private PendingAction pendingAction = PendingAction.NONE;

    Bundle savedInstanceState;

    /**
     * Requested whenever postButtonPressed opens a new session; the email permission matters
     * because onSessionStateChange refuses to log in a profile without an email.
     */
    private static final String[] PERMISSION = {
            "email",
            "public_profile"
    };


    private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples"
            + ".hellofacebook:PendingAction";

    private UiLifecycleHelper uiHelper;
    /**
     * Receives session state changes from the UiLifecycleHelper and from the sessions opened in
     * postButtonPressed, and funnels every one of them into onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * Handed to uiHelper.onActivityResult; it only logs whether a Facebook dialog call failed or
     * completed and does not affect the login.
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
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        mContext = LoginActivity.this;

        // checkManifest verifies the manifest's GCM setup before register starts the registration
        // whose id both tasks later read with getRegistrationId.
        GCMRegistrar.checkManifest(this);
        GCMRegistrar.register(this, CommonUtilities.SENDER_ID);

        mNetworkAPIObj = NetworkInterfaceImpl.getInstance(mContext);
        mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
        mQuickStartPrefrences = getSharedPreferences("QuickStartPref", Context.MODE_PRIVATE);
        // initUI reads mQuickStartPrefrences to prefill the form, so both preference files must be
        // opened before this call.
        initUI();
        // Needs mParentLayout, which initUI has just looked up.
        Utility.overrideFonts(mContext, mParentLayout);
        getHashKey();

        // The helper is built with the shared callback and must receive onCreate with the saved
        // state so it can restore an existing session.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);

        // On a fresh start the bundle is null and pendingAction stays NONE; a restored name must
        // match an enum constant or valueOf throws.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            pendingAction = PendingAction.valueOf(name);
        }

        mPendingAction = false;
    }


    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApplicationContext.getInstance().setApplicationContext(mContext);

        // Posted to the main looper with a 1 ms delay, so the session check runs after onResume
        // has returned rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the session is checked, so a later resume will not
                // replay the same state a second time.
                if (fbloginflag) {
                    fbloginflag = false;
                    Session session = Session.getActiveSession();
                    // An open or closed session reports its current state to onSessionStateChange,
                    // which starts the profile request only when the state is open; a session in
                    // any other state waits for the callback instead.
                    if (session != null && (session.isOpened() || session.isClosed())) {
                        onSessionStateChange(session, session.getState(), null);
                    }
                    // Called only inside this branch, so uiHelper.onResume is forwarded only on
                    // the first resume after a Facebook button press.
                    uiHelper.onResume();
                }
            }
        }, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
        // Stored by enum name so onCreate can rebuild the value with valueOf.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super
                .onDestroy();
        uiHelper.onDestroy();
    }

    /**
     * This method is used for Initialization of the Screen and its UI
     */
    private void initUI() {
        Log.d(TAG, "Inside initUI()");

        FlurryAgent.logEvent("Bruger er p\u00e5 Login Screen", true);

        mParentLayout = (RelativeLayout) findViewById(R.id.login_parentlayout);
        // Both cached values default to empty strings when no quick-start values are stored, which
        // leaves the fields blank.
        mCachedEmailID = mQuickStartPrefrences.getString("emailId", "");
        mCachedPassword = mQuickStartPrefrences.getString("password", "");
        mEmailIdEditText = (EditText) findViewById(R.id.login_emailidEdittext);
        mPasswordEditText = (EditText) findViewById(R.id.login_passwordedittext);
        mLoginBtn = (Button) findViewById(R.id.login_loginbtn);
        mSignupBtn = (Button) findViewById(R.id.login_signupbtn);
        mForgotPasswordBtn = (Button) findViewById(R.id.login_forgetpasswordbtn);
        mFBLoginBtn = (ImageButton) findViewById(R.id.login_facebookloginbtn);

        mEmailIdEditText.setText(mCachedEmailID);
        mPasswordEditText.setText(mCachedPassword);
        // All four buttons share onClick, which dispatches on the view id.
        mLoginBtn.setOnClickListener(this);
        mSignupBtn.setOnClickListener(this);
        mForgotPasswordBtn.setOnClickListener(this);
        mFBLoginBtn.setOnClickListener(this);

        Log.d(TAG, "Exitting initUI()");
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.login_loginbtn:
                FlurryAgent.logEvent("Brugeren er logget ind ans\u00f8gningen", true);

                // checkValidation shows its own message for an empty field, so on failure nothing
                // more happens here.
                if (checkValidation()) {


                    mEmailId = mEmailIdEditText.getText().toString();
                    mPassword = mPasswordEditText.getText().toString();
                    // Without a connection no task starts, and this branch itself shows no
                    // message.
                    if (Utility.isConnectiongToInternet(mContext)) {
                        new LoginAuthenticationTask().execute();
                    }

                }
                break;
            case R.id.login_signupbtn:
                FlurryAgent.logEvent("Bruger er p\u00e5 Login Screen", true);
                mIntent = new Intent(mContext, SignupActivity.class);
                startActivity(mIntent);
                break;

            case R.id.login_forgetpasswordbtn:
                FlurryAgent.logEvent("Bruger klikket glemt password knap", true);
                mIntent = new Intent(mContext, ForgotPasswordActivity.class);
                startActivity(mIntent);
                break;

            case R.id.login_facebookloginbtn:
                FlurryAgent.logEvent("Brugeren har logget p\u00e5 med Facebook", true);
                // Tells the next onResume to replay the session state once the Facebook login
                // screen returns.
                fbloginflag = true;
                this.postButtonPressed();
                break;

            default:
                break;
        }

    }

    /**
     * This menthod is used for login validation
     *
     * @return boolean input values
     */
    private boolean checkValidation() {

        // Email is checked before password, so when both are empty only the email message appears.
        // Any non-empty text passes, including a single space.
        boolean isValid = false;
        Log.d(TAG, "Inside checkValidation()");
        if (mEmailIdEditText.getText().toString().equalsIgnoreCase("")) {

            Utility.showMessage(mContext, mContext.getString(R.string.inputemail));

        } else if (mPasswordEditText.getText().toString().equalsIgnoreCase("")) {
            Utility.showMessage(mContext, mContext.getString(R.string.inputpassword));
        } else {
            Log.d(TAG, "Exitting checkValidation()");
            isValid = true;
        }

        return isValid;
    }

    /**
     * Sends the stored credentials and GCM id on a worker thread, then judges the outcome on the
     * UI thread in two levels: reqresult tells whether the request itself succeeded, and the
     * InformationStorage response status tells whether the server accepted the login.
     */
    class LoginAuthenticationTask extends AsyncTask<Void, Void, Void> implements
            DialogInterface.OnCancelListener {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these steps in that
         * order, so the read sees the written value.
         */
        boolean reqresult = false;

        ProgressHUD mProgressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Made non-cancelable right after creation, so the user cannot dismiss the progress
            // while the request runs; only onPostExecute dismisses it.
            mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            reqresult = mNetworkAPIObj.authenticateUser(mEmailId, mPassword,
                    GCMRegistrar.getRegistrationId(mContext));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            if (reqresult) {

                // Status 1 is the success value; any other status shows the server's message in a
                // dialog and keeps the user on this screen.
                if (InformationStorage.getInstance().getmResponseStatus() == 1) {
                    // A success status with no stored user info falls through: the progress is
                    // already dismissed, and no dialog or navigation follows.
                    if (InformationStorage.getInstance().getmUserInfo() != null) {

                        // The email is read back from the view, which still holds what was sent.
                        // The password key is removed, so the next visit prefills only the email.
                        SharedPreferences.Editor editor = mQuickStartPrefrences.edit();
                        editor.putString("emailId", mEmailIdEditText.getText().toString());
                        editor.remove("password");
                        editor.commit();

                        // Holds the same keys that FBLoginTask writes, but here the user id and
                        // token come from the UserInfo object held in InformationStorage.
                        SharedPreferences.Editor edi = mLoginPrefrence.edit();
                        edi.putBoolean("loginStatus", true);
                        edi.putString("UserId", InformationStorage.getInstance().getmUserInfo()
                                .getmId());
                        edi.putString("Token", InformationStorage.getInstance().getmUserInfo()
                                .getmToken());
                        edi.putInt("fanraterAlertValue", 1);
                        edi.putString("sportID", "20");
                        edi.commit();


                        // finish removes the login screen, so pressing back from MainActivity2
                        // does not return here.
                        mIntent = new Intent(mContext, MainActivity2.class);
                        startActivity(mIntent);
                        finish();
                    }
                } else {
                    Utility.showMessageDialog(mContext, InformationStorage.getInstance()
                            .getmResponseMsg(), LoginActivity.this);
                }
            } else {

                // reqresult is false when the request did not succeed, and that case is reported
                // as a connection problem.
                Utility.showMessage(mContext,
                        mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }

    }

    /**
     * This method is used to login through facebook.
     */
    public void facebookLogin() {

        // Replaces the shared Facebook and AsyncFacebookRunner objects in FacebookConstants before
        // the login starts. Because this activity is passed as the listener, the result comes back
        // through loginCompleted.
        FacebookConstants.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
        FacebookConstants.mAsyncRunner = new AsyncFacebookRunner(FacebookConstants.mFacebook);

        FacebookLoginOperation faceLoginObj = new FacebookLoginOperation();
        faceLoginObj.processLogin(mContext, this, this);
    }

    /**
     * This method is callback to be called after getting facebook user details
     * through facebook api.
     */
    @Override
    public void loginCompleted() {

        try {
            // AsyncTask.execute must be called on the UI thread, so the profile handling and the
            // FBLoginTask start are moved there.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // The profile values are read from static fields of FacebookConstants as they
                    // stand when this runnable runs.
                    String facebookUserName = FacebookConstants.FACEBOOK_USERNAME;
                    String facebookEmail = FacebookConstants.FACEBOOK_EMAILID;
                    String facebookUid = FacebookConstants.FACEBOOK_ID;
                    String facebookFirstName = FacebookConstants.FACEBOOK_FIRSTNAME;
                    String facebookLastName = FacebookConstants.FACEBOOK_LASTNAME;
                    String facebookName = FacebookConstants.FACEBOOK_NAME;
                    String facebookProfileUrl = "https://www.facebook.com/" + facebookUid;
                    String facebookPictureUrl = "https://graph.facebook.com/" + facebookUid
                            + "/picture?type=normal";

                    Log.d(TAG, "Facebook username :: " + facebookUserName);
                    Log.d(TAG, "Facebook email :: " + facebookEmail);
                    Log.d(TAG, "Facebook uid :: " + facebookUid);
                    Log.d(TAG, "Facebook firstname :: " + facebookFirstName);
                    Log.d(TAG, "Facebook lastname :: " + facebookLastName);


                    // The username fills both the manager name and the name, password and phone
                    // are left empty, and the Facebook id is stored for registration.
                    mUserInfo = getValue(facebookUserName, facebookEmail, "", facebookUserName,
                            "", facebookUid);

                    new FBLoginTask().execute();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while posting the runnable are caught here; anything thrown
            // inside run happens later on the UI thread and is not caught.
            e.printStackTrace();
        }

    }

    /**
     * Registers the Facebook-derived user with the server. Unlike the email path, on success it
     * reads the user id and token directly from InformationStorage and stores mUserInfo there
     * itself.
     */
    class FBLoginTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

        boolean reqresult = false;

        ProgressHUD mProgressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("");
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // The GCM id is attached on the worker thread, just before registerUser sends the
            // object.
            mUserInfo.setmDeviceToken(GCMRegistrar.getRegistrationId(mContext));
            reqresult = mNetworkAPIObj.registerUser(mUserInfo);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            if (reqresult) {

                // Same success test as the email path: status 1 logs the user in, and any other
                // status shows the server message.
                if (InformationStorage.getInstance().getmResponseStatus() == 1) {

                    SharedPreferences.Editor edi = mLoginPrefrence.edit();
                    edi.putBoolean("loginStatus", true);
                    edi.putString("UserId", InformationStorage.getInstance().getmUserId());
                    edi.putString("Token", InformationStorage.getInstance().getmToken());
                    edi.putInt("fanraterAlertValue", 1);
                    edi.putString("sportID", "20");
                    edi.commit();

                    // Stores the locally built profile, with its device token, as the current user
                    // info for the following screens.
                    InformationStorage.getInstance().setmUserInfo(mUserInfo);

                    mIntent = new Intent(mContext, MainActivity2.class);
                    startActivity(mIntent);
                    finish();

                } else {
                    Utility.showMessageDialog(mContext, InformationStorage.getInstance()
                            .getmResponseMsg(), LoginActivity.this);
                }
            } else {

                Utility.showMessage(mContext,
                        mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {

        }

    }

    /*
     * Set user details into object of userdata
     */
    private UserInfo getValue(String strManagerName, String strEmail, String strPassword,
                              String strName, String strPhone, String facebookid) {
        // Returns a new object on every call, so each Facebook login replaces mUserInfo instead of
        // editing the earlier one.
        UserInfo userInfoObj = new UserInfo();
        userInfoObj.setmManagerName(strManagerName);
        userInfoObj.setmEmail(strEmail);
        userInfoObj.setmPassword(strPassword);
        userInfoObj.setmName(strName);
        userInfoObj.setmPhone(strPhone);
        userInfoObj.setmFacebookId(facebookid);
        return userInfoObj;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics sessions follow onStart and onStop, so each period in which this screen is
        // visible counts as one session.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    private void getHashKey() {
        try {
            // Looks up the package named by the app_package_name resource together with its
            // signing certificates.
            PackageInfo info = getPackageManager().getPackageInfo(getString(R.string.app_package_name), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                try {
                    // "SHA" names SHA-1 in the standard Java providers, so each certificate yields
                    // a Base64 SHA-1 digest, the key hash format Facebook login uses to identify
                    // the app.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // digest() resets the digest, so compute the hash once
                    String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                    // Written to both logcat and standard error, once for each signature.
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

    private void onSessionStateChange(Session session, SessionState state,
                                      Exception exception) {
        // A cancellation or authorization failure shows the dialog only while a pending action is
        // set; with pendingAction at NONE, such errors fall through to the state check.
        if (pendingAction != PendingAction.NONE
                && (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
            new AlertDialog.Builder(LoginActivity.this).setTitle("Cancel")
                    .setMessage("Permission not Granted").setPositiveButton("Ok", null)
                    .show();
            pendingAction = PendingAction.NONE;
        } else if (state != null && state.isOpened()) {
            System.out.println("Hellow how are iojfds");

            // The callback runs after the request returns, which can be after handlePendingAction
            // has already run.
            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {

                    // The user is null when the profile request fails.
                    if (user == null) {
                        Utility.showMessage(mContext,
                                mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
                        return;
                    }
                    SharedPreferences storeResult = getSharedPreferences("rantable",
                            MODE_PRIVATE);
                    SharedPreferences.Editor editor = storeResult.edit();
                    String pictureUrl = "https://graph.facebook.com/" + user.getId()
                            + "/picture?type=small";


                    Log.d(TAG, "first name :: " + user.getFirstName());
                    Log.d(TAG, "last name :: " + user.getLastName());
                    Log.d(TAG, "User name :: " + user.getName());
                    Log.d(TAG, "Id :: " + user.getId());
                    // A profile without an email property cannot log in: the user sees a dialog,
                    // and no task starts.
                    if (user.getProperty("email") != null) {
                        Log.d(TAG, "Email :: " + user.getProperty("email").toString());


                        mUserInfo = getValue(user.getName(), user.getProperty("email").toString(), "", user.getName(),
                                "", user.getId());

                        // The task is started through runOnUiThread so that execute happens on the
                        // UI thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                new FBLoginTask().execute();
                            }
                        });
                    } else {
                        Utility.showMessageDialog(mContext, "Email not found, You can not login.", LoginActivity.this);
                    }
                }
            });
            // Runs right away, before the profile request finishes, and resets pendingAction to
            // NONE.
            handlePendingAction();
        }
    }

    private void handlePendingAction() {
        // The value is captured and cleared before the switch, so the same action cannot be
        // handled twice.
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            default:
                break;
        }
    }


    public void postButtonPressed() {
        this.mPendingAction = true;
        Session session = Session.getActiveSession();

        // A missing or closed session gets a fresh session opened with PERMISSION. A session still
        // in CREATED is also replaced by a new one. Any other live session, opening or opened, is
        // reported straight to onSessionStateChange.
        if ((session != null) && (!session.getState().isClosed())) {
            if (session.getState().equals(SessionState.CREATED)) {
                session = new Session(this);
                Session.setActiveSession(session);
                session.openForPublish(new Session.OpenRequest(this).setCallback(callback)
                        .setPermissions(PERMISSION));

            } else {
                onSessionStateChange(session, session.getState(), null);
            }
        } else {
            session = new Session(this);
            Session.setActiveSession(session);
            session.openForPublish(new Session.OpenRequest(this).setCallback(callback)
                    .setPermissions(PERMISSION));

        }
        // Sets the active session again after every branch; when an existing session is reused,
        // this registers the same object a second time.
        Session.setActiveSession(session);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper must see the result first, so the session opened in postButtonPressed can
        // finish its login and fire callback.
        uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);

        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Lets a user ask for a password reset by email. The submit button first validates the typed
 * address, then checks connectivity, and only then runs ForgotPasswordTask, which sends the
 * address through the shared NetworkInterface on a background thread. The task's boolean only says
 * whether the request got through. What the server decided is read afterwards from the
 * InformationStorage singleton's status and message. The back button just finishes the screen, and
 * an analytics session runs from onStart to onStop.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

/**
 *
 * Forgot password screen
 *
 */
public class ForgotPasswordActivity extends Activity implements View.OnClickListener
{
	private static final String		TAG	= ForgotPasswordActivity.class.getSimpleName();
	private RelativeLayout			mParentLayout;
	private Button					mSubmitBtn;
	private ImageButton				mBackBtn;
	private EditText				mEmailIdEditText;
	private Context					mContext;
	private Intent					mIntent;
	private NetworkInterface		mNetworkAPIObj	= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses to change window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgot_password_new);
		mContext = this;
		// Fetched before initUI wires the buttons, so the network object is ready by the time a
		// click can start the task.
		mNetworkAPIObj = NetworkInterfaceImpl.getInstance(mContext);
		initUI();
		// Runs after initUI because mParentLayout is only assigned there; called earlier it would
		// receive null.
		Utility.overrideFonts(mContext, mParentLayout);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registers this activity in ApplicationContext on every resume, so the stored context
		// follows whichever screen came to the front last.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/**
	 * initialization of user interface
	 */
	private void initUI()
	{
		Log.d(TAG, "Inside initUI()");
		FlurryAgent.logEvent("Bruger er på Glemt adgangskode Screen", true);
		mParentLayout = (RelativeLayout) findViewById(R.id.forgotpassword_parentlayout);
		mEmailIdEditText = (EditText) findViewById(R.id.forgotpassword_email);
		mSubmitBtn = (Button) findViewById(R.id.forgotpassword_submitBtn);
		mBackBtn = (ImageButton) findViewById(R.id.forgotpassword_back);
		mSubmitBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		Log.d(TAG, "Exitting initUI()");
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		// Both buttons share this listener, and the view id picks the action; any other id falls
		// through and does nothing.
		switch(v.getId())
		{
		case R.id.forgotpassword_submitBtn:
			FlurryAgent.logEvent("Brugeren har nulstille adgangskoden", true); 
			// Validation shows its own message on failure; the task starts only when both
			// validation and the connectivity check pass.
			if (checkValidation())
			{
				if (Utility.isConnectiongToInternet(mContext))
				{
					new ForgotPasswordTask().execute();
				}
				else
				{
					Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
				}
			}
			break;
		case R.id.forgotpassword_back:
			FlurryAgent.logEvent("Bruger klikket på knappen tilbage", true); 
			finish();
			break;
		}
	}

	/**
	 * Validating e-mail Id
	 * @return true if the entered e-mail Id is valid
	 */
	private boolean checkValidation()
	{
		boolean result = false;
		if (mEmailIdEditText.getText().toString().equalsIgnoreCase(""))
		{
			Utility.showMessage(mContext, mContext.getString(R.string.enteremailidforforgotpassword));
		}
		else if (!isValidEmail(mEmailIdEditText.getText().toString()))
		{
			Utility.showMessage(mContext, mContext.getString(R.string.writevalidemailid));
		}
		else
		{
			result = true;
		}
		return (result);
	}

	/**
	 * @param target
	 * @return boolean
	 */
	public final static boolean isValidEmail(CharSequence target)
	{
		// Guards against null because Pattern.matcher throws a NullPointerException when given
		// null input.
		if (target == null)
			return false;
		return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * Task for forgot password
	 *
	 */
	class ForgotPasswordTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener
	{

		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
		 * write visible on the UI thread.
		 */
		boolean			reqresult		= false;
		ProgressHUD		mProgressDialog	= null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is made non-cancelable, so only onPostExecute takes it down, and the
			// onCancel listener passed here is never needed.
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			reqresult = mNetworkAPIObj.forgotPassword(mEmailIdEditText.getText().toString());
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}
			if (reqresult)
			{
				// Status 1 shows the server's message and clears the field; any other status shows
				// the message but keeps the address so the user can correct it.
				if (InformationStorage.getInstance().getmResponseStatus() == 1)
				{
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), ForgotPasswordActivity.this);
					mEmailIdEditText.setText("");
				}
				else
				{
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), ForgotPasswordActivity.this);
				}
			}
			else
			{
				// A false result means the call itself failed, so no server message is available
				// and a fixed connection-problem text is shown instead.
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
		}
	}
	
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// The session opens here and closes in onStop, so analytics covers exactly the time the
		// screen is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}

/*
 * Reads the "message" extra from the launching intent and passes it to showPushAlert, which
 * builds, shows and then styles the dialog.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

/**
 * Shows the text of a push message in a dialog. The activity closes when OK is tapped or the
 * dialog is cancelled.
 */
public class PushHandlerActivity extends Activity{

	private static final String TAG = PushHandlerActivity.class.getSimpleName();
	private Context mContext;
	private boolean mLoginStatus = false;
	private SharedPreferences mLoginPrefrence = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_handler);
		mContext = this;
		String msg="";
		
		// Without the extra, msg stays "" and the dialog opens with an empty message.
		if (getIntent().getStringExtra("message") != null) {
		    Log.d(TAG,"inside if means intent not null"+ getIntent().getStringExtra("message"));
		    msg = getIntent().getStringExtra("message");
		}
		
		showPushAlert(msg);
	}
	
	private void showPushAlert(String msg) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setIcon(R.drawable.app_icon_fb_dialog);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setMessage(msg);
		myAlertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		// Cancelling also finishes the activity, so dismissing the dialog never leaves an empty
		// screen behind.
		myAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
		AlertDialog dialog = myAlertDialog.create();

		dialog.show();
		
		// The button is requested only after show(), because the dialog creates its buttons when
		// it is first shown and getButton can return null before that.
		Button dialogBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

		if(dialogBtn!=null){

			// The color resource is read in its string form and parsed with Color.parseColor.
			dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.black)));

			dialogBtn.setTypeface(null,Typeface.BOLD);

		}
	}
	
	
}

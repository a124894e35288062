package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class MainActivity extends Activity implements View.OnClickListener{

	private final static String TAG = MainActivity.class.getSimpleName();
	private TextView textViewLogout;
	private Intent mIntent;
	private Context mContext;
	private RelativeLayout buttonRater,buttonLeague,buttonSetup;
	private ImageButton mInfoBtn ;
	private RelativeLayout mParentLayout; 
	private SharedPreferences mLoginPrefrence=null;
	private boolean quickStart=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mContext=this;
		//Opening Application Preference settings
		mLoginPrefrence=mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		// initUI assigns mParentLayout, so it has to run before overrideFonts receives that
		// layout.
		initUI();

		//Changing Font
      Utility.overrideFonts(mContext, mParentLayout);
	}

	protected void onResume() {
		super.onResume();
		//setting  application context in ApplicationContext singleton Class 
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}
	
	private void initUI(){
		FlurryAgent.logEvent("Bruger er p\u00e5 V\u00e6lg Vis Screen",true);
		//Parent Layout
		mParentLayout=(RelativeLayout) findViewById(R.id.main_parentlayout);
		//Initilizing TextView Logout
		textViewLogout=(TextView) findViewById(R.id.textViewLogout);
		textViewLogout.setOnClickListener(this); 
		//Initilizing RelativeLayout Rater 
		buttonRater=(RelativeLayout) findViewById(R.id.buttonRater);
		buttonRater.setOnClickListener(this); 
		//Initilizing Button Fan League 
		buttonLeague=(RelativeLayout) findViewById(R.id.buttonLeague);
		buttonLeague.setOnClickListener(this);
		//Initilizing Button Setup 
		buttonSetup=(RelativeLayout) findViewById(R.id.buttonSetup);
		buttonSetup.setOnClickListener(this);
		// images buttons
		mInfoBtn=(ImageButton) findViewById(R.id.main_infobtn);
		mInfoBtn.setOnClickListener(this);
		
		
		 // Extras are null when the activity starts without any, leaving quickStart false. The
		 // same intent survives recreation, so quick start opens again on every onCreate.
		 Bundle bundle=getIntent().getExtras(); 
		 if(bundle!=null){
		       quickStart=bundle.getBoolean("quickStart",false);
		 }
		 //checking for quick start option 
		 if(quickStart){
			   // QuickStartActivity is stacked on top without finishing this screen, so leaving it
			   // comes back here.
			   Intent intent = new Intent(this, QuickStartActivity.class);
			   Bundle b=new Bundle();
			   //passing the quick start flag on to the quick start activity
		       b.putBoolean("quickStart",true);
		       intent.putExtras(b);
		       startActivity(intent); 
		 }
       
	}

	@Override
	public void onClick(View mView) {
		// Matching is by view identity against the fields set in initUI. Any other view is
		// ignored.
		if(mView==textViewLogout)
			logoutFromApplication();
		else if(mView==buttonLeague){
			FlurryAgent.logEvent("Bruger Valgt Fan manager",true);
			mIntent=new Intent(mContext,BelveRenHomeActivity.class);
			startActivity(mIntent); 
		}
		else if(mView==buttonRater){
			FlurryAgent.logEvent("Bruger Valgt Fan Rater",true);
			mIntent=new Intent(mContext,FanRaterHomeActivity.class);
			startActivity(mIntent); 
		}
		else if(mView==buttonSetup){
			FlurryAgent.logEvent("Bruger Valgt Mine Hold",true);
			mIntent=new Intent(mContext,SetupHomeActivity.class);
			startActivity(mIntent);
		}
		else if(mView==mInfoBtn){
			FlurryAgent.logEvent("Bruger klikket p\u00e5 Vilk\u00e5r og Betingelser",true);
			mIntent=new Intent(mContext,StaticDataActivity.class);
			mIntent.putExtra("infoType", "termandconditioninfo");
			startActivity(mIntent); 
		}
	}//end of onclick
	
	/**
	 * Back never finishes directly. Only the dialog's yes listener ends the activity.
	 */
	@Override
	public void onBackPressed() {
		// custom dialog 
		showExitConfirmationDialog();
	}//end of onBackPresssed method
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG,"onDestroye() "+mLoginPrefrence.getBoolean("loginStatus",false));

	}//end of onDestroy method
	
	/****
	 * This method is used to logout from application
	 */
	private void logoutFromApplication(){
		Log.d(TAG,"Inside logoutFromApplication()");
			// Unlike the exit dialog, logout clears only the login flag in loginPref.
			SharedPreferences.Editor e=mLoginPrefrence.edit();
			e.putBoolean("loginStatus",false);
			e.commit();
			mIntent = new Intent(mContext,LoginActivity.class);
			startActivity(mIntent); 
			finish(); 
		Log.d(TAG,"Exitting logoutFromApplication()");
	}//end of logoutFromApplication method
	
	
	/**
	 * This method is used to show alert dailog
	 */
	private void showExitConfirmationDialog(){
		Log.d(TAG,"Inside showExitConfirmationDialog()");
		//Initializing Alert Dailog Box
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
       //setting dailog tile
		myAlertDialog.setTitle("BelveRen");
		//setting dailog message
		myAlertDialog.setMessage("Are you sure to exit the application?");
		//setting dailog no button
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no), 
		new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
	         //Do nothing
		}}); 
		
		// The "yes" label sits on the negative button, so this listener is the exit path. It wipes
		// every key in loginPref, not only loginStatus, and commit() writes synchronously before
		// the activity finishes.
		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes), 
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		      //Do on yes Button
			    SharedPreferences.Editor e=mLoginPrefrence.edit();
			    e.clear();
			    e.commit();
			    MainActivity.this.finish();
		}});
		AlertDialog alert=myAlertDialog.create();
		alert.show();
	     // Dialog buttons exist only after show(), so recolouring must follow it. getButton can
	     // still return null, hence the checks.
	     Button dialogBtnP=alert.getButton(DialogInterface.BUTTON_POSITIVE);
	     if(dialogBtnP!=null)dialogBtnP.setTextColor(Color.parseColor("#000000"));
	     Button dialogBtnB=alert.getButton(DialogInterface.BUTTON_NEGATIVE);
	     if(dialogBtnB!=null)dialogBtnB.setTextColor(Color.parseColor("#000000"));
		Log.d(TAG,"Exitting showExitConfirmationDialog()");
	}//end of showExitConfirmationDialog() method
}//end of activity

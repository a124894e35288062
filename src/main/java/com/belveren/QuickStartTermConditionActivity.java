/*
 * Shows a bundled intro page (assets/intro.html) in a WebView, with three tappable texts
 * underneath. Skip saves "QuickStartStatus" true in the "QuickStartPref" preferences and opens
 * LoginActivity. Either start text opens QuickStartActivity without writing that flag. Every
 * choice finishes this activity, and the back key is ignored, so the user must pick one.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class QuickStartTermConditionActivity extends Activity implements
		View.OnClickListener {
	private Context mContext;
	private LinearLayout mParentLayout;
	TextView textSkip, textStart, textDownStart;
	SharedPreferences mQuickStartPrefrences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature is requested before setContentView, because window features have to be
		// set before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickstarttermcondition);
		mContext = this;
		mQuickStartPrefrences = getSharedPreferences("QuickStartPref",Context.MODE_PRIVATE);
		init();
		Utility.overrideFonts(mContext, mParentLayout);
		WebView mWebView = (WebView) findViewById(R.id.introwebview);
		// A transparent background lets the layout behind the intro page show through.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		// This encoding is used only for pages that do not declare their own charset.
		mWebView.getSettings().setDefaultTextEncodingName("ISO_8859_1");
		mWebView.loadUrl("file:///android_asset/intro.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// set application context
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void init() {
		mParentLayout = (LinearLayout) findViewById(R.id.quickstarttermandconditions_parentlayout);
		textSkip = (TextView) findViewById(R.id.skipQuickStart);
		textStart = (TextView) findViewById(R.id.startQuickStart);
		textDownStart = (TextView) findViewById(R.id.downtextstart);
		

		textSkip.setOnClickListener(this);
		textStart.setOnClickListener(this);
		textDownStart.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		Intent intent;
		if (v == textSkip) {
			SharedPreferences.Editor editor1 = mQuickStartPrefrences.edit();
			editor1.putBoolean("QuickStartStatus",true);
			// commit() writes synchronously, so the skip flag is saved before LoginActivity
			// starts.
			editor1.commit();
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// Finishing removes the intro from the task, so back from the login screen does not
			// return here.
			finish();
		}else if(v == textStart){
			intent = new Intent(this, QuickStartActivity.class);
			startActivity(intent);
			finish();
		}else if(v == textDownStart){
			intent = new Intent(this, QuickStartActivity.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Back is swallowed without calling super, so leaving this screen requires choosing skip or
	 * start.
	 */
	@Override
	public void onBackPressed() {

	}
	
	// Flurry session start and end
	@Override
	protected void onStart() {
		super.onStart();
		// Opens a Flurry session for the visible lifetime; onStop ends it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

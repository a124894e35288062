/*
 * Displays the terms page from a fixed web address in a WebView. The back label finishes the
 * activity, which returns to the screen that opened it. Like SignupActivity, it registers itself
 * with ApplicationContext on each resume and applies the shared fonts to its layout.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;

public class SignupTermConditionActivity extends Activity{
	
	private Context mContext;
	private LinearLayout mParentLayout;
	private TextView mBackTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_signup_term_condition);
		mContext = this;
		initialise();
		// Fonts are applied after initialise, because initialise assigns mParentLayout.
		Utility.overrideFonts(mContext, mParentLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initialise() 
	{
		mParentLayout = (LinearLayout) findViewById(R.id.signuptermcondition_parenlayout);
		WebView webView = (WebView) findViewById(R.id.signuptermconditionwebview);
		// The default encoding is used only when the page does not declare its own charset.
		webView.getSettings().setDefaultTextEncodingName("ISO_8859_1");
		webView.loadUrl("http://www.sportsapp.example/kontakt/info");
		
		mBackTextView = (TextView) findViewById(R.id.signuptermcondition_back);
		mBackTextView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
	}
}

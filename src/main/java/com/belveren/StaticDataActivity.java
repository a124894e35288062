/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the "infoType" intent extra.
 * onCreate reads the extra, initialise finds the views and loads the page, and then fonts are
 * applied to the layout.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class StaticDataActivity extends Activity
{

	private TextView textViewInfo;
	private ImageButton btnBack;
	private String termConditins;

	private Context mContext;
	private RelativeLayout mParentLayout;
	private String mInfoType = "";

	public static final int SUCCESS = 1;
	public static final int FAILURE = 2;

	private String info = "Lorem ipsum dolor sit Maecenas in neque eu risus volutpat viverra. Lorem ipsum dolor sit "
			+ "Maecenas in neque eu risus volutpat viverra. Lorem ipsum dolor sit. ";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_staticdata);

		mContext = StaticDataActivity.this;
		// getStringExtra returns null when the extra is missing, and initialise calls
		// equalsIgnoreCase on the value, so callers must always supply it.
		mInfoType = getIntent().getStringExtra("infoType");

		initialise();

		// This runs after initialise because mParentLayout is only assigned there.
		Utility.overrideFonts(mContext, mParentLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initialise()
	{
		mParentLayout = (RelativeLayout) findViewById(R.id.staticdata_parentlayout);
		WebView webView =(WebView)findViewById(R.id.webView1);

		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings=webView.getSettings();
		// This encoding applies only when a page does not declare its own.
		webSettings.setDefaultTextEncodingName("ISO_8859_1");


		// Matching ignores case; any other value leaves the WebView blank.
		if (mInfoType.equalsIgnoreCase("termandconditioninfo"))
		{
			webView.loadUrl("file:///android_asset/Terms.html");

		}
		else if (mInfoType.equalsIgnoreCase("pointsInfo")){
			webView.loadUrl("file:///android_asset/info_text2.html");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

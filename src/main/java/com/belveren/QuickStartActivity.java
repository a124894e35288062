/*
 * Hosts the quick-start setup flow, placing one fragment into R.id.setup_container. initUI reads
 * the "quickStart" intent extra before onCreate picks the first screen. When the extra is true,
 * CreateLeagueFragment goes in directly with that flag. Otherwise replaceFragment shows
 * ChooseLeagueFragment. The header back button is hidden and the hardware back key is ignored. A
 * Flurry analytics session is opened in onStart and closed in onStop.
 */
package com.belveren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class QuickStartActivity extends FragmentActivity {
	private static final String TAG = QuickStartActivity.class.getSimpleName();
	private Context mContext;
	private ImageButton mEditAccountBtn;
	private ImageButton mBackBtn, mChooseTeamBtn,mGotoMainManuBtn;
	private TextView mSubTitleTextView;
	private Intent mInent;
	private RelativeLayout mParentLayout;
	/**
	 * Copied from the launching intent in initUI; false when no extras are present.
	 */
	private boolean quickStart = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quickstart);
		mContext = this;
		// Must run before the branch below, because it sets quickStart, which the branch reads.
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		
		ImageButton back = (ImageButton) findViewById(R.id.header_back);
		back.setImageResource(R.drawable.handball_back_arrow_black);
		
		// Only this branch forwards the field's own value, which is true here, and it commits
		// without adding to the back stack.
		if(quickStart){
			CreateLeagueFragment fragment = new CreateLeagueFragment();
			 android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
			 android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
			 
			 Bundle b = new Bundle();
		 	 b.putBoolean("quickStart", quickStart);
		 	 fragment.setArguments(b);
			 
			 ft.replace(R.id.setup_container,fragment);
			 ft.commit();
		}else{
			replaceFragment(new ChooseLeagueFragment());

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/** Initialize UI */
	private void initUI() {
	
		if(getIntent().getExtras() != null){
			quickStart = getIntent().getBooleanExtra("quickStart", false);
		}
			
		mParentLayout = (RelativeLayout) findViewById(R.id.quickstart_parentlayout);
		
		mSubTitleTextView = (TextView) findViewById(R.id.header_title);
		// The header title is a fixed string rather than a string resource.
		mSubTitleTextView.setText("FAN LEAGUE");
		
		mBackBtn= (ImageButton) findViewById(R.id.header_back);
		// INVISIBLE keeps the button's space in the header while hiding it.
		mBackBtn.setVisibility(View.INVISIBLE);
	}



	/**
	 * Back is consumed without calling super, so the key neither pops fragments nor closes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {

	}


	/** Replace Fragment */
	private void replaceFragment(Fragment mFragment) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Bundle b = new Bundle();
	 	// Every fragment placed through this method gets quickStart true, whatever the activity's
	 	// own flag holds.
	 	b.putBoolean("quickStart", true);
	 	mFragment.setArguments(b);
		ft.replace(R.id.setup_container, mFragment);
		// The transaction is recorded under an empty name.
		ft.addToBackStack("");
		ft.commit();
	}
	
	// Flurry session start and end
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so the Flurry session covers the time the activity
		// is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

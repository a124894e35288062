/*
 * Opens on the team tab and swaps one fragment into mainfragment_container2 per tab tap. Each tab
 * tap logs an analytics event, highlights that tab through manageActiveTabBackground and calls
 * replaceFragment, which empties the back stack first. The main-menu tab and the header back
 * button close the activity instead. A Flurry session spans onStart to onStop.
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

/**
 * Setup screen with a tab row. League, team and account fragments are swapped in mainfragment_container2.
 */
public class SetupHomeActivity extends FragmentActivity implements View.OnClickListener{

	private Context mContext;
	private static final String TAG = SetupHomeActivity.class.getSimpleName();
	
	private ImageButton mChooseLeagueBtn;
	private ImageButton mChooseTeamBtn;
	private ImageButton mEditAccountBtn;
	private ImageButton mGotoMainManuBtn;
	private Intent mInent;
	private TextView mSubTitleTextView;
	private ImageButton mBackBtn;
	private RelativeLayout mParentLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setup_home);

		mContext=SetupHomeActivity.this;
		initUI();
		
		Utility.overrideFonts(mContext, mParentLayout);
		
		// The start state matches a tap on the team tab: tab 2 highlighted and ViewTeamFragment
		// shown with setupTeam true.
		manageActiveTabBackground(2);
		ViewTeamFragment vtf=new ViewTeamFragment();
		Bundle b=new Bundle();
		b.putBoolean("setupTeam", true);
		vtf.setArguments(b);
		replaceFragment(vtf);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stores this activity's context in the ApplicationContext singleton each time it returns
		// to the foreground.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}
	
	private void initUI() {
		
		TextView titlebar=(TextView)findViewById(R.id.header_title);
		titlebar.setText("BELVEREN");
		mParentLayout=(RelativeLayout)findViewById(R.id.setup_parentlayout);
		mChooseLeagueBtn=(ImageButton)findViewById(R.id.setup_chooseleaguebtn);
		mChooseTeamBtn=(ImageButton)findViewById(R.id.setup_chooseteambtn);
		mEditAccountBtn=(ImageButton)findViewById(R.id.setup_editaccountbtn);
		mGotoMainManuBtn=(ImageButton)findViewById(R.id.setup_gotomainmenubtn);
		mBackBtn=(ImageButton)findViewById(R.id.header_back);
		
		mChooseLeagueBtn.setOnClickListener(this);
		mChooseTeamBtn.setOnClickListener(this);
		mEditAccountBtn.setOnClickListener(this);
		mGotoMainManuBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.setup_chooseleaguebtn:
			FlurryAgent.logEvent("Bruger valgt V\u00e6lg League", true);
			manageActiveTabBackground(1);
			replaceFragment(new ChooseLeagueFragment());
			break;
			
		case R.id.setup_chooseteambtn:
			FlurryAgent.logEvent("Bruger valgt V\u00e6lg Team", true);
			manageActiveTabBackground(2);
			ViewTeamFragment vtf=new ViewTeamFragment();
			Bundle b=new Bundle();
			b.putBoolean("setupTeam", true);
			vtf.setArguments(b);
			replaceFragment(vtf);
			break;
			
		case R.id.setup_editaccountbtn:	
			FlurryAgent.logEvent("Bruger valgt Rediger konto", true);
			manageActiveTabBackground(3);
			replaceFragment(new EditAccountFragment());
			break;
			
		case R.id.setup_gotomainmenubtn:
			FlurryAgent.logEvent("Bruger flyttede tilbage til V\u00e6lg sk\u00e6rm", true);
			// Tab 4 is highlighted and the activity then finishes at once.
			manageActiveTabBackground(4);
			finish();
			break;
			
		case R.id.header_back:
			FlurryAgent.logEvent("Bruger klikkede tilbage-knap", true);
			finish();
			break;
		}
	}
	
	/**
	 * Resets all four tabs to gray, then paints blue the one numbered 1 to 4 in league, team,
	 * account, main-menu order; any other number leaves all four gray.
	 */
	private void manageActiveTabBackground(int btnId){
		
		mChooseLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mChooseTeamBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mEditAccountBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		mGotoMainManuBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_tab_color_dark_gray));
		
		if (btnId==1) {
			mChooseLeagueBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		}
		else if (btnId==2) {
			mChooseTeamBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		}
		else if (btnId==3) {
			mEditAccountBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		}
		else if (btnId==4) {
			mGotoMainManuBtn.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
		}
		
	}
	
	private void replaceFragment(Fragment mFragment){
		FragmentManager manager=getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.mainfragment_container2, mFragment);
		// Pops every back-stack entry (null name with INCLUSIVE) before committing, so screens
		// added with addToBackStack are dropped when switching tabs. The new fragment itself is
		// not added to the stack.
		manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		ft.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		 // The session opened here is closed in onStop, so it brackets the activity's visible
		 // lifetime.
		 FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		 FlurryAgent.onEndSession( this );
	}

}

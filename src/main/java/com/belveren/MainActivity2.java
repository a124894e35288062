package com.belveren;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.belveren.adapter.SlideMenuAdapter;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This MainActivity2 class has been created show the Main UI of the
 * application. This class provide the required functionality to manage
 * different user's actions.
 * 
 */
public class MainActivity2 extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = MainActivity2.class.getSimpleName();

	protected static final int RESULT_PRIZE_LEAGUE = 1;

	/**
	 * Network Interface Object which is used to communicate with backend Server
	 */
	protected NetworkInterface mNetworkApiObj = null;

	/**
	 * <code>mLoginPrefrence</code> : Instance of SharedPreferences , used to
	 * hold the Login Preferences.
	 */
	private SharedPreferences mLoginPrefrence = null;

	/**
	 * <code>mIntent</code> : Used for starting Activity
	 */
	private Intent mIntent;

	/**
	 * <code>mContext</code> : Variable to store the Context of the class.
	 */
	private Context mContext;

	/**
	 * MainActivity2 UI Components, which is required to manage
	 * functionality.
	 */
	private SimpleSideDrawer mSlideDrawer;
	private ExpandableListView menuListView;
	private TextView textViewLogout;
	private RelativeLayout mParentLayout;
	private ImageButton mMenuBtn1, mMenuBtn2;
	private TextView buttonLeague, buttonRater, buttonSetup;
	ImageView logoView;
	LinearLayout layout1, layout2, container1, contaimer2;

	TextView mSliderMenu0, mSliderMenu1;
	private boolean quickStart = false;
	private SharedPreferences mLoginPref;

	/**
	 * This method is being called when MainActivity2 is getting created.
	 * Initialize the required instance, UI component and other data members,
	 * and start the processing from here.
	 * 
	 * @param savedInstanceState
	 *            Bundle An object contains the activity's previous state, null
	 *            if the activity has never existed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, otherwise Android throws an
		// exception, so this line must stay above the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Loads the content of MainActivity2 layout.
		setContentView(R.layout.activity_main2);

		this.mContext = MainActivity2.this;
		// Initialize Network Interface Object.
		this.mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		// Initialize login shared preference instance from local data store.
		this.mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);

		ImageButton menuBtn = (ImageButton) findViewById(R.id.header_back);
		menuBtn.setImageResource(R.drawable.menubtn);
		// Initialize UI of the application.
		initUI();

		// Background for parent layout
		mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);

		// Method for slide navigation drawer
		mSlideDrawer = new SimpleSideDrawer(this);
		// The drawer layout must be attached before setupSlider, which finds the slider views with
		// findViewById.
		mSlideDrawer.setLeftBehindContentView(R.layout.slider_layout);
		// Method to set layouts for slider menu
		setupSlider();

		// Fonts are overridden after initUI because the method walks mParentLayout, which is
		// assigned there.
		Utility.overrideFonts(mContext, mParentLayout);

		// Method to verify availibity of Facebook app in the current phone
		boolean fbavailability = Utility.CheckFacebookAppAvailability(mContext);
		Log.d(TAG, "facebook availibity :: " + fbavailability);

		// Method to verify availibity of Twitter app in the current phone
		boolean twitteravailibility = Utility.CheckTwitterAppAvailability(mContext);
		Log.d(TAG, "Twitter availibity :: " + twitteravailibility);

		// The start screen always goes into container1, and manageLayout then shows that
		// container.
		replaceMainFragment(new MainFragment());
		manageLayout(layout1);
	}

	/**
	 * This method is being called on the start or resume of the Activity.
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mContext = MainActivity2.this;
		// The shared ApplicationContext is pointed at this activity on every resume, so other code
		// uses the activity that is currently in front.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/**
	 * Call to this method will be received in Activity, when an activity
	 * launched with startActivityforResult(intent, RequestCode. Method will
	 * result the response from the activity launched.
	 * 
	 * @param requestCode
	 *            the request code which is used to launched activity
	 * @param resultCode
	 *            the result code, which is returned by the called activity.
	 * @param data
	 *            the intent object, which contains the data received by the
	 *            activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_PRIZE_LEAGUE && resultCode == RESULT_OK) {
			boolean priceLeague = data.getBooleanExtra("PrizeLeague", false);
			// A successful result without the PrizeLeague flag closes this activity instead of
			// showing a screen.
			if (priceLeague) {
				MyLeagueFragment mFragment = new MyLeagueFragment();
				Bundle b = new Bundle();
				b.putBoolean("PrizeLeague", true);
				mFragment.setArguments(b);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.mainfragment_container2, mFragment);
				// The layout is switched before the commit, so container2 is already visible when
				// MyLeagueFragment is attached.
				manageLayout(layout2);
				// commitAllowingStateLoss is used because onActivityResult can run before the
				// activity's state is restored, and a plain commit() at that point can throw
				// IllegalStateException.
				ft.commitAllowingStateLoss();
			} else
				this.finish();
		}

	}

	/**
	 * This method initialize the UI for MainActivity2. Instantiate UI component
	 * objects and register UI component to listener if any.
	 */
	private void initUI() {
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams") View view = inflate.inflate(R.layout.slider_layout, null);

		logoView = (ImageView) findViewById(R.id.mainfragment_headerlogo);
		layout1 = (LinearLayout) findViewById(R.id.mainfragment_layout1);
		layout2 = (LinearLayout) findViewById(R.id.mainfragment_layout2);

		container1 = (LinearLayout) findViewById(R.id.mainfragment_container1);
		contaimer2 = (LinearLayout) findViewById(R.id.mainfragment_container2);

		mParentLayout = (RelativeLayout) findViewById(R.id.main_parentlayout);

		mMenuBtn2 = (ImageButton) findViewById(R.id.header_back);
		mMenuBtn2.setOnClickListener(this);

		mMenuBtn1 = (ImageButton) findViewById(R.id.main2_menubtn1);
		mMenuBtn1.setOnClickListener(this);

		mParentLayout.setOnClickListener(this);

		// getExtras() is null when the activity was started without extras, so quickStart then
		// stays false.
		if (getIntent().getExtras() != null)
			quickStart = getIntent().getExtras().getBoolean("quickStart", false);

		// QuickStartActivity opens on top while this activity keeps initialising underneath.
		// onCreate continues after this call.
		if (quickStart) {
			Intent intent = new Intent(MainActivity2.this, QuickStartActivity.class);
			Bundle b = new Bundle();
			b.putBoolean("quickStart", true);
			intent.putExtras(b);
			startActivity(intent);
		}
	}

	/**
	 * The onClick event of the menu buttons, the slider menu and the parent
	 * layout. This is being gets called when a user performs touch event on UI
	 * component for which UI component is being registered with a listener.
	 */
	@Override
	public void onClick(View view) {
		// The drawer items are enabled only while the drawer is open. A click on the parent layout
		// disables them again, and every menu action disables them before closing the drawer.
		if (view == mMenuBtn1) {
			menuListView.setEnabled(true);
			mSlideDrawer.open();
			mSliderMenu0.setEnabled(true);
			mSliderMenu1.setEnabled(true);
		} else if (view == mMenuBtn2) {
			menuListView.setEnabled(true);
			mSlideDrawer.open();
			mSliderMenu0.setEnabled(true);
			mSliderMenu1.setEnabled(true);
		} else if (view == mMenuBtn2) {
			menuListView.setEnabled(true);
			mSlideDrawer.open();
			mSliderMenu0.setEnabled(true);
			mSliderMenu1.setEnabled(true);
		} else if (view == mSliderMenu0) {
			menuListView.setEnabled(true);
			replaceMainFragment(new MainFragment());
			manageLayout(layout1);
		} else if (view == mParentLayout) {
			// Clicking the area behind the drawer disables its items so they do not react while it
			// is out of view.
			menuListView.setEnabled(false);
			mSliderMenu0.setEnabled(false);
			mSliderMenu1.setEnabled(false);
		}

	}

	/**
	 * This method is being called when user performs the Back Action from
	 * phone. Asks the user to confirm leaving the application.
	 */
	public void onBackPressed() {
		// Display exit confirmation to the user
		showExitConfirmationDialog();
	}

	/** This method is called before Activity gets destroyed. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroye() " + mLoginPrefrence.getBoolean("loginStatus", false));
	}

	/**
	 * This method perform clean job, logout from application and the lauch the
	 * LoginActivity, Clean the login saved preference and other tasks.
	 */
	private void logoutFromApplication() {
		Log.d(TAG, "Inside logoutFromApplication()");

		SharedPreferences.Editor e = this.mLoginPrefrence.edit();
		e.putBoolean("loginStatus", false);
		// necessary, method to commit your changes back into
		// the SharedPreferences.
		e.commit();
		mIntent = new Intent(mContext, LoginActivity.class);
		startActivity(mIntent);
		// Finishing removes this screen, so Back from the login screen cannot return to it.
		finish();
		Log.d(TAG, "Exitting logoutFromApplication()");
	}

	/**
	 * Asks before leaving. Only the "yes" button finishes the activity, so pressing Back alone
	 * never closes it.
	 */
	private void showExitConfirmationDialog() {
		Log.d(TAG, "Inside showExitConfirmationDialog()");
		final AlertDialog dialog;
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog.setMessage("Er du sikker på at afslutte programmet?");

		// The buttons are deliberately swapped. The positive button reads "no" and only dismisses
		// the dialog, while the negative button reads "yes" and closes the activity.
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

			}
		});
		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		dialog = myAlertDialog.create();
		dialog.show();
		// getButton returns the buttons only after show() has been called. The null checks keep
		// the styling optional.
		Button dialogBtnP = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtnP != null)
			dialogBtnP.setTextColor(Color.parseColor("#000000"));

		Button dialogBtnB = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (dialogBtnB != null)
			dialogBtnB.setTextColor(Color.parseColor("#000000"));

		Log.d(TAG, "Exitting showExitConfirmationDialog()");

	}

	/**
	 * Builds the three slider groups and wires the slider entries. All slider views start disabled
	 * because the drawer is closed at first.
	 */
	private void setupSlider() {
		Log.d(TAG, "Inside setupSlider()");
		// Setup List data
		List<String> belveRenList = new ArrayList<String>();
		belveRenList.add("Vælg hold");
		belveRenList.add("Mine hold");
		belveRenList.add("Manager ligaer");
		belveRenList.add("Opret liga");
		belveRenList.add("Inviter til liga");
		belveRenList.add("Invitationer");
		belveRenList.add("Præmier");

		List<String> fanRaterList = new ArrayList<String>();
		fanRaterList.add("Spiller rating");
		fanRaterList.add("Rating snit");

		List<String> genereltList = new ArrayList<String>();
		genereltList.add("Min profil");
		genereltList.add("Om spillet");
		genereltList.add("Point");
		genereltList.add("Log ud");

		HashMap<String, List<String>> menuHashMap = new HashMap<String, List<String>>();

		menuHashMap.put("FAN MANAGER", belveRenList);
		menuHashMap.put("FAN RATER", fanRaterList);
		menuHashMap.put("GENERELT", genereltList);

		List<String> menuHeaderList = new ArrayList<String>();

		menuHeaderList.add("FAN MANAGER");
		menuHeaderList.add("FAN RATER");
		menuHeaderList.add("GENERELT");

		mSliderMenu0 = (TextView) findViewById(R.id.slidermenu0);
		mSliderMenu0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuListView.setEnabled(false);
				mSliderMenu0.setEnabled(false);
				mSliderMenu1.setEnabled(false);
				mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
				mSlideDrawer.close();
				replaceMainFragment(new MainFragment());
				manageLayout(layout1);
			}
		});

		mSliderMenu1 = (TextView) findViewById(R.id.slidermenu1);
		mSliderMenu1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuListView.setEnabled(false);
				mSliderMenu0.setEnabled(false);
				mSliderMenu1.setEnabled(false);
				mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
				mSlideDrawer.close();
				// MATCH_FRAGMENT is shared static state, written before the fragment is created so
				// the fragment sees which section opened it.
				Utility.MATCH_FRAGMENT = "FAN MANAGER";
				replaceOtherFragment(new TodayMatchesFragment());
				manageLayout(layout2);

			}
		});

		menuListView = (ExpandableListView) findViewById(R.id.sliderMenuList);
		menuListView.setAdapter(new SlideMenuAdapter(mContext, getLayoutInflater(), menuHashMap, menuHeaderList,
				menuListView));
		// The drawer starts closed, so its entries begin disabled until a menu button opens it.
		menuListView.setEnabled(false);
		mSliderMenu0.setEnabled(false);
		mSliderMenu1.setEnabled(false);

		menuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Log.d(TAG, "inside childclick");
				SharedPreferences.Editor e;
				int fanraterAlertValue;

				// Each branch is tied to a position in menuHeaderList and in the child lists built
				// above. Inserting or reordering a menu entry there shifts which screen a click
				// opens.
				if (groupPosition == 0 && childPosition == 0) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new ChooseLeagueFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 1) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					ViewTeamFragment vtf = new ViewTeamFragment();
					Bundle b = new Bundle();
					b.putBoolean("setupTeam", true);
					vtf.setArguments(b);

					replaceOtherFragment(vtf);
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 2) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new MyLeagueFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 3) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new CreateLeagueFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 4) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new InviteToLeagueFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 5) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new InvitationsFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 0 && childPosition == 6) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					// The Prize, About and Points screens use the plain background, while all
					// other screens use the logo background.
					mParentLayout.setBackgroundResource(R.drawable.handball_bg1);
					replaceOtherFragment(new PrizeFrgamnet());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 1 && childPosition == 0) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					((TextView) findViewById(R.id.header_title)).setText("Fan Rater");
					// This sets the same shared value as the slider entry above, but marks the Fan
					// Rater section instead of Fan Manager.
					Utility.MATCH_FRAGMENT = "FAN RATER";
					replaceOtherFragment(new FanRaterTodayMatches());
					manageLayout(layout2);
					mSlideDrawer.close();

					mLoginPref = getSharedPreferences("loginPref", Context.MODE_PRIVATE);
					// The counter defaults to 1 when nothing has been stored yet.
					fanraterAlertValue = mLoginPref.getInt("fanraterAlertValue", 1);
					// The rate-and-win hint is shown only the first two times
					if (fanraterAlertValue <= 2) {

						showRateAndWinDialog();

						if (fanraterAlertValue <= 2){
							e = mLoginPref.edit();
							// Worked values: the stored count goes 1 to 2, then 2 to 3. Once it is
							// 3 the check above fails, so the hint appears on the first two visits
							// only.
							e.putInt("fanraterAlertValue", fanraterAlertValue + 1);
							e.commit();
						}
					}

				} else if (groupPosition == 1 && childPosition == 1) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new RatingFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 2 && childPosition == 0) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg_logo);
					replaceOtherFragment(new EditAccountFragment());
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 2 && childPosition == 1) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg1);
					StaticDataFragment tsdf = new StaticDataFragment();
					Bundle b = new Bundle();
					b.putString("infoType", "termandconditioninfo");
					tsdf.setArguments(b);
					replaceOtherFragment(tsdf);
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 2 && childPosition == 2) {
					menuListView.setEnabled(false);
					mSliderMenu0.setEnabled(false);
					mSliderMenu1.setEnabled(false);
					mParentLayout.setBackgroundResource(R.drawable.handball_bg1);

					StaticDataFragment psdf = new StaticDataFragment();
					Bundle b = new Bundle();
					b.putString("infoType", "pointsInfo");
					psdf.setArguments(b);
					replaceOtherFragment(psdf);
					manageLayout(layout2);
					mSlideDrawer.close();
				} else if (groupPosition == 2 && childPosition == 3) {
					manageLayout(layout2);
					// The Facebook session is closed only when one is active. Logout then clears
					// the local login flag as well.
					Session session = Session.getActiveSession();
					if (session != null) {
						session.closeAndClearTokenInformation();
					}
					logoutFromApplication();
				}
				// Returning false tells the ExpandableListView that the click was not consumed, so
				// its default child-click handling still runs.
				return false;
			}
		});
		Log.d(TAG, "Inside setupSlider()");
	}

	private void replaceMainFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mainfragment_container1, fragment);
		// Pops every back stack entry (a null name with POP_BACK_STACK_INCLUSIVE means all of
		// them) before committing, so the new main screen never sits on top of earlier screens and
		// Back cannot return to them.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		ft.commit();
	}

	private void replaceOtherFragment(Fragment fragment) {

		// The header's manager button is hidden whenever a secondary screen replaces container2.
		Button managerBtn = (Button) findViewById(R.id.header_managerligaerbtn);
		managerBtn.setVisibility(View.GONE);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mainfragment_container2, fragment);
		// Same rule as in replaceMainFragment: the whole back stack is cleared first, so only the
		// newly chosen screen is in container2.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		ft.commit();
	}

	/**
	 * This only switches between layout1 and layout2. Any other layout leaves the visibility
	 * unchanged. The header logo is shown only together with layout1.
	 */
	private void manageLayout(LinearLayout layout) {
		if (layout == layout1) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			logoView.setVisibility(View.VISIBLE);
		} else if (layout == layout2) {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			logoView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the rate-and-win hint with a single OK button that only dismisses the dialog.
	 */
	private void showRateAndWinDialog() {

		android.app.AlertDialog.Builder myAlertDialog = new android.app.AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setMessage(mContext.getString(R.string.rateandwinmsg));

		myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		final AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		Button dialogBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtn != null) {
			dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.black)));
			dialogBtn.setTypeface(null, Typeface.BOLD);
		}
	}
}

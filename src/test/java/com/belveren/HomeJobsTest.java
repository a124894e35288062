/*
 * Drives the home screen end to end under Robolectric: each test logs in through Host.loginToHome,
 * which runs the launcher, the sport picker and the login screen, then clicks drawer entries,
 * buttons and list rows and checks the fragment, text or dialog that results. setUp calls
 * Host.prepare before every test, and keeps the loginPref preferences the tests read for the
 * stored login status and token. The private helpers flatten what adapters and views draw into one
 * string, so a single assertion can pin order and content. Several tests use Host.whileLoading to
 * hold background requests while a screen is paused, stopped or destroyed.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.datamodels.MatchInfo;
import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.facebook.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The home screen: drawer, today's matches, rules, profile, log out, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Read to check loginStatus and Token after log out or exit, and written to force an expired
	 * token or an automatic login.
	 */
	private SharedPreferences mLogin;

	@Before
	public void setUp() {
		Host.prepare();
		// Mode 0 is Context.MODE_PRIVATE; these edits only affect the app because it reads the
		// same loginPref file.
		mLogin = RuntimeEnvironment.getApplication().getSharedPreferences("loginPref", 0);
	}

	@Test
	public void homeShowsTodaysMatchesByTimeAndTheSlideshow() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		ListView list = (ListView) home.findViewById(R.id.mainfragment_matchlist);
		Host.waitFor(() -> list.getAdapter() != null);
		// Today's date in dd-MM-yyyy, taken when the list is checked, so the expected row follows
		// the device clock.
		String day = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
		// (?s) lets .* cross newlines, so the pattern only pins the first title, the date line and
		// the three kick-off times in order (16:00, then 18:30, then 20:15), with any text between
		// them.
		assertTrue(Host.screenText(list).matches("(?s)Bakkedal Damer\n" + day + "\n16:00\n.*18:30\n.*20:15\n.*"));

		ImageSwitcher slides = (ImageSwitcher) home.findViewById(R.id.imageSwitcher1);
		assertTrue(shows(slides, R.drawable.handball_slider_iamge1));
		assertFalse(shows(slides, R.drawable.handball_slider_iamge2));
		// After 3000 ms of looper time the switcher must hold the second image; the check before
		// it proves it did not start there.
		Host.passTime(3000);
		assertTrue(shows(slides, R.drawable.handball_slider_iamge2));
	}

	@Test
	public void eachDrawerEntryOpensItsScreen() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		// Twelve screens in drawer order; StaticDataFragment appears twice because both rules
		// entries (group 2, children 1 and 2) show it with different pages.
		Class<?>[] screens = { ChooseLeagueFragment.class, ViewTeamFragment.class, MyLeagueFragment.class,
				CreateLeagueFragment.class, InviteToLeagueFragment.class, InvitationsFragment.class, PrizeFrgamnet.class,
				FanRaterTodayMatches.class, RatingFragment.class, EditAccountFragment.class, StaticDataFragment.class,
				StaticDataFragment.class };
		// groups[i] and children[i] pair with screens[i]; index 7, for example, is group 1, child
		// 0, which must show FanRaterTodayMatches.
		int[] groups = { 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 2 }, children = { 0, 1, 2, 3, 4, 5, 6, 0, 1, 0, 1, 2 };
		View drawer = home.findViewById(R.id.sliderMenuList);
		for (int i = 0; i < screens.length; i++) {
			Host.drawer(home, groups[i], children[i]);
			assertEquals(screens[i], Host.shown(home, R.id.mainfragment_container2).getClass());
			// Every pick must also close the drawer again.
			assertFalse(drawer.isShown());
		}
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainfragment_layout2).getVisibility());
		// main2_menubtn1 reopens the drawer; slidermenu0 then returns home, where layout1 shows
		// and layout2 hides.
		home.findViewById(R.id.main2_menubtn1).performClick();
		assertTrue(drawer.isShown());
		home.findViewById(R.id.slidermenu0).performClick();
		Host.waitFor(() -> Host.shown(home, R.id.mainfragment_container1) instanceof MainFragment);
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainfragment_layout1).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.mainfragment_layout2).getVisibility());
	}

	@Test
	public void todaysMatchesSplitMyAndOtherGroupedByTournament() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		drawer(home, R.id.slidermenu1);
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.listTodayMatches);
		assertEquals("FAN MANAGER", text(home, R.id.header_title));
		// groups() gives each tournament name followed by its matches, every item ending in '|';
		// this view lists one tournament with one match.
		assertEquals("Herreligaen|Nordby Håndbold v Fjordstad HK|", groups(list));
		View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		// Waits until the logo holds a decoded bitmap, so the image download for the row has
		// finished.
		Host.waitFor(() -> ((ImageView) row.findViewById(R.id.teamAlogo)).getDrawable() instanceof BitmapDrawable);

		// otherMatches switches the same list to the other matches of the day.
		home.findViewById(R.id.otherMatches).performClick();
		assertEquals("Dameligaen|Bakkedal Damer v Søby HK|Herreligaen|Skovlund IF v Østerå HC|", groups(list));
	}

	@Test
	public void withoutFavouritesMyIsEmptyAndOtherGroupsEachTournamentOnce() {
		// A new account with no favourite teams, registered straight through the network layer
		// rather than a signup screen.
		UserInfo user = new UserInfo();
		user.setmEmail("carl@example.com");
		user.setmPassword("carl123");
		assertTrue(NetworkInterfaceImpl.getInstance(RuntimeEnvironment.getApplication()).registerUser(user));
		MainActivity2 home = Host.loginToHome("carl@example.com", "carl123");
		drawer(home, R.id.slidermenu1);
		// With nothing in the my-matches view, its empty marker shows.
		assertTrue(home.findViewById(R.id.todaymatch_nomatchfound).isShown());
		home.findViewById(R.id.otherMatches).performClick();
		assertEquals("Dameligaen|Bakkedal Damer v Søby HK|Herreligaen|Nordby Håndbold v Fjordstad HK|"
				+ "Skovlund IF v Østerå HC|", groups((ExpandableListView) home.findViewById(R.id.listTodayMatches)));

		// An answer whose tournaments are not adjacent: Herreligaen, Dameligaen, Herreligaen.
		ArrayList<MatchInfo> other = InformationStorage.getInstance().getmOtherTodaysMatchInfoList();
		// remove(0) then add(1, …) swaps the first two entries: [Dameligaen, Herreligaen,
		// Herreligaen] becomes [Herreligaen, Dameligaen, Herreligaen].
		other.add(1, other.remove(0));
		// The expected result keeps one group per tournament, ordered by first appearance, with
		// both Herreligaen matches together.
		home.findViewById(R.id.otherMatches).performClick();
		assertEquals("Herreligaen|Nordby Håndbold v Fjordstad HK|Skovlund IF v Østerå HC|Dameligaen|"
				+ "Bakkedal Damer v Søby HK|", groups((ExpandableListView) home.findViewById(R.id.listTodayMatches)));
	}

	@Test
	public void aMatchTappedJustBeforeLeavingOpensItsTeamOnReturn() {
		Host.loginToHome("anna@example.com", "anna123");
		// A separately controlled MainActivity2, so the test can drive its lifecycle; the screen
		// returned by loginToHome is not used further.
		ActivityController<MainActivity2> left = Host.settled(MainActivity2.class);
		drawer(left.get(), R.id.slidermenu1);
		// The row tap starts a request that whileLoading holds; the activity is paused, its state
		// saved and stopped before the answer is let in.
		Host.whileLoading(() -> firstMatch(left.get()).performClick(),
				() -> left.pause().saveInstanceState(new Bundle()).stop());
		// After restart and resume, the held result still opens ViewTeamFragment in container2.
		left.restart().resume();
		Host.waitFor(() -> Host.shown(left.get(), R.id.mainfragment_container2) instanceof ViewTeamFragment);

		// Second case: the activity is destroyed, not stopped, while the request is held; the test
		// passes if the late answer does not throw.
		ActivityController<MainActivity2> turned = Host.settled(MainActivity2.class);
		drawer(turned.get(), R.id.slidermenu1);
		Host.whileLoading(() -> firstMatch(turned.get()).performClick(), () -> turned.pause().stop().destroy());
	}

	@Test
	public void screensClosedWhileTheyLoadLeaveTheirViewsAlone() {
		Host.loginToHome("anna@example.com", "anna123");
		ActivityController<MainActivity2> matches = Host.settled(MainActivity2.class);
		// Opens today's matches while its request is held, then destroys the activity before the
		// answer is let in.
		Host.whileLoading(() -> {
			matches.get().findViewById(R.id.header_back).performClick();
			matches.get().findViewById(R.id.slidermenu1).performClick();
		}, () -> matches.pause().stop().destroy());

		ActivityController<MainActivity2> prize = Host.settled(MainActivity2.class);
		Host.drawer(prize.get(), 0, 6);
		// fields[i] takes values[i]; all four are filled and the terms box ticked so the form
		// passes its own checks and sends a request.
		int[] fields = { R.id.prize_name, R.id.prize_surname, R.id.prize_email, R.id.prize_number };
		String[] values = { "Anna", "Jensen", "anna@example.com", "11223344" };
		for (int i = 0; i < fields.length; i++)
			((EditText) prize.get().findViewById(fields[i])).setText(values[i]);
		((CheckBox) prize.get().findViewById(R.id.prize_term_condition)).setChecked(true);
		Host.whileLoading(() -> prize.get().findViewById(R.id.prize_submitBtn).performClick(),
				() -> prize.pause().stop().destroy());

		// The home screen's own load is dropped with it, and its dialog closes.
		ActivityController<MainActivity2> home = Robolectric.buildActivity(MainActivity2.class);
		// A one-element array lets the lambda hand the list view out, since a lambda can only
		// capture effectively final locals.
		ListView[] list = new ListView[1];
		// setup runs create through resume, so the home screen's first match load starts inside
		// whileLoading and is held.
		Host.whileLoading(home::setup, () -> {
			list[0] = (ListView) home.get().findViewById(R.id.mainfragment_matchlist);
			home.pause().stop().destroy();
		});
		// The destroyed screen never got an adapter, so its late load result was dropped.
		assertNull(list[0].getAdapter());
		// Passes only once no progress dialog is still showing.
		Host.settle();
	}

	@Test
	public void aRefusedMatchRequestShowsTheServerMessageOnBothScreens() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		// An overwritten token makes the next match requests come back refused.
		mLogin.edit().putString("Token", "expired").commit();
		drawer(home, R.id.slidermenu0);
		assertTrue(Host.dialogText().contains("Your session has expired"));
		// Dismisses the first refusal before opening the second screen.
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		drawer(home, R.id.slidermenu1);
		assertTrue(Host.dialogText().contains("Your session has expired"));
		// The refusal is not shown as an empty result: the no-match marker stays hidden.
		assertFalse(home.findViewById(R.id.todaymatch_nomatchfound).isShown());
	}

	@Test
	public void rulesAndPointsPagesLoadFromTheDrawerAndTheHomePointButton() throws Exception {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(home, 2, 1);
		assertEquals("file:///android_asset/Terms.html", page(home));
		assertEquals("FAN LEAGUE", text(home, R.id.header_title));
		Host.drawer(home, 2, 2);
		assertEquals("file:///android_asset/info_text2.html", page(home));
		home.getAssets().open("info_text2.html").close(); // the bundled pages are there
		home.getAssets().open("Terms.html").close();

		drawer(home, R.id.slidermenu0);
		// The home point button opens the same Terms page as the rules entry, in container2, and
		// shows layout2.
		home.findViewById(R.id.mainfragment_pointbtn).performClick();
		Host.waitFor(() -> Host.shown(home, R.id.mainfragment_container2) instanceof StaticDataFragment);
		assertEquals("file:///android_asset/Terms.html", page(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.mainfragment_layout2).getVisibility());
	}

	@Test
	public void editProfileSavesAndTheNewPasswordWorksAtTheNextLogin() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(home, 2, 0);
		// Filled from the account loaded at login.
		assertEquals("AnnaFan", text(home, R.id.editaccount_managername));
		assertFalse(home.findViewById(R.id.editaccount_email).isEnabled());
		((EditText) home.findViewById(R.id.editaccount_managername)).setText("AnnaNy");
		((EditText) home.findViewById(R.id.editaccount_phone)).setText("1122334455");
		((EditText) home.findViewById(R.id.editaccount_oldpassword)).setText("anna123");
		((EditText) home.findViewById(R.id.editaccount_newpassword)).setText("anna456");
		((EditText) home.findViewById(R.id.editaccount_confirmpassword)).setText("anna457");
		// Confirm (anna457) differs from the new password (anna456), so the save stops with a
		// toast.
		home.findViewById(R.id.editaccount_saveBtn).performClick();
		assertEquals("Password Mis-Match, Please re-enter.", Host.toast());
		// saveProfile copies the new password into confirm, so this save passes the mismatch
		// check.
		saveProfile(home, "anna123", "anna456");
		Host.waitFor(() -> Host.dialogText().contains(home.getString(R.string.successfullyeditedprofile)));
		// A successful save clears the new-password field.
		assertEquals("", text(home, R.id.editaccount_newpassword));

		// Group 2, child 3 logs out; logging in again with anna456 proves the backend stored the
		// new password.
		Host.drawer(home, 2, 3);
		MainActivity2 again = Host.loginToHome("anna@example.com", "anna456");
		Host.drawer(again, 2, 0);
		assertEquals("AnnaNy", text(again, R.id.editaccount_managername));
	}

	@Test
	public void editProfileAfterTheAutomaticLoginUsesTheStoredTokenAndShowsARefusal() {
		Host.loginToHome("anna@example.com", "anna123");
		// Dropping the InformationStorage singleton mimics a fresh process, so nothing from the
		// first login is left in memory.
		InformationStorage.mInstance = null;
		// With loginStatus true the launcher goes straight to MainActivity2 after the picker, as
		// Host.next asserts.
		mLogin.edit().putBoolean("loginStatus", true).commit();
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		MainActivity2 home = Host.next(splash, MainActivity2.class);
		Host.drawer(home, 2, 0);
		// The form starts empty because no user info was loaded in this process.
		assertEquals("", text(home, R.id.editaccount_managername));
		((EditText) home.findViewById(R.id.editaccount_managername)).setText("AnnaFan");
		((EditText) home.findViewById(R.id.editaccount_name)).setText("Anna Jensen");
		((EditText) home.findViewById(R.id.editaccount_phone)).setText("1122334455");
		// The active network is kept and set to null so the app sees no connection, then restored
		// for the later steps.
		ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		saveProfile(home, "anna123", "anna789");
		assertEquals(home.getString(R.string.nointernetconnectiontrylater), Host.toast());
		shadowOf(manager).setActiveNetworkInfo(online);

		// A wrong old password brings the backend's message in a dialog, and the typed new
		// password stays in its field.
		saveProfile(home, "wrong", "bo99999");
		Host.waitFor(() -> Host.dialogText().contains("The current password is not correct."));
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("bo99999", text(home, R.id.editaccount_newpassword));
		saveProfile(home, "anna123", "anna789");
		Host.waitFor(() -> Host.dialogText().contains(home.getString(R.string.successfullyeditedprofile)));
		// Logs out, then logs in with anna789 to prove the save went through with the stored
		// token.
		Host.drawer(home, 2, 3);
		Host.loginToHome("anna@example.com", "anna789");
	}

	@Test
	public void logOutClosesFacebookAndTheNextStartShowsLogin() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		// Installs a Facebook session as the active one; finally clears it so later tests never
		// see it, even if log out throws.
		Session facebook = new Session(home);
		Session.setActiveSession(facebook);
		try {
			Host.drawer(home, 2, 3);
		} finally {
			Session.setActiveSession(null);
		}
		// Log out must close the session, finish home and start LoginActivity.
		assertTrue(facebook.isClosed());
		assertTrue(home.isFinishing());
		Host.next(home, LoginActivity.class);
		// The default true means this passes only if loginStatus was written false; the token is
		// kept, not cleared.
		assertFalse(mLogin.getBoolean("loginStatus", true));
		assertFalse(mLogin.getString("Token", "").isEmpty());

		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		// 1600 ms covers the delay after the picker before the login screen starts.
		Host.passTime(1600);
		Host.next(splash, LoginActivity.class);
	}

	@Test
	public void backOnHomeAsksAndOnlyYesLeaves() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		home.onBackPressed();
		// The Danish confirmation text the exit dialog shows.
		assertTrue(Host.dialogText().contains("Er du sikker på at afslutte programmet?"));
		// Here the positive button keeps the app open and the negative one leaves; the assertions
		// pin that mapping.
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		Host.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
		// Leaving starts no other activity and leaves loginStatus true.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(mLogin.getBoolean("loginStatus", false));
	}


	/** Opens one of the drawer's top entries (slidermenu0 home, slidermenu1 today's matches). */
	private static void drawer(MainActivity2 home, int entry) {
		// Settles first so a progress dialog from the last load cannot take the clicks;
		// header_back opens the drawer on this screen.
		Host.settle();
		home.findViewById(R.id.header_back).performClick();
		home.findViewById(entry).performClick();
		Host.settle();
	}


	/** The first row of today's matches on the home screen. */
	private static View firstMatch(MainActivity2 home) {
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.listTodayMatches);
		// Builds a new view for group 0, child 0 from the adapter instead of finding a laid-out
		// row, so its click runs whatever listener the adapter attaches.
		return list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
	}

	/**
	 * Fills confirm with the new password so the mismatch check passes; the answer may come later,
	 * so callers wait for a toast or dialog.
	 */
	private static void saveProfile(MainActivity2 home, String oldPassword, String newPassword) {
		((EditText) home.findViewById(R.id.editaccount_oldpassword)).setText(oldPassword);
		((EditText) home.findViewById(R.id.editaccount_newpassword)).setText(newPassword);
		((EditText) home.findViewById(R.id.editaccount_confirmpassword)).setText(newPassword);
		home.findViewById(R.id.editaccount_saveBtn).performClick();
	}

	/** Group names and their rows ("home v away"), as the adapter draws them. */
	private static String groups(ExpandableListView list) {
		android.widget.ExpandableListAdapter rows = list.getExpandableListAdapter();
		StringBuilder text = new StringBuilder();
		for (int g = 0; g < rows.getGroupCount(); g++) {
			// Group views are built as expanded; each child row is written as "teamA v teamB".
			text.append(text(rows.getGroupView(g, true, null, list), R.id.teamGroup)).append('|');
			for (int c = 0; c < rows.getChildrenCount(g); c++) {
				View row = rows.getChildView(g, c, false, null, list);
				text.append(text(row, R.id.teamA)).append(" v ").append(text(row, R.id.teamB)).append('|');
			}
		}
		return text.toString();
	}


	private static String page(MainActivity2 home) {
		// Null until the WebView has been asked to load something.
		return shadowOf((WebView) home.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/** Whether the slideshow holds the image (Robolectric's ViewAnimator keeps its own displayed child). */
	private static boolean shows(ImageSwitcher slides, int image) {
		// Drawables loaded from one resource share a ConstantState, so comparing by identity
		// matches the image without comparing pixels.
		Object wanted = slides.getContext().getDrawable(image).getConstantState();
		for (int i = 0; i < slides.getChildCount(); i++) {
			android.graphics.drawable.Drawable shown = ((ImageView) slides.getChildAt(i)).getDrawable();
			if (shown != null && shown.getConstantState() == wanted)
				return true;
		}
		return false;
	}

	private static String text(android.app.Activity activity, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
		// not found.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}

/*
 * Rates players through MainActivity2's drawer. matches opens the list of matches, and rate clicks
 * a match, picks the home or away side in the choice dialog, and waits until the player list has
 * rows. tap sends one rating and waits for its request; results are read from the adapter's
 * RatingPlayer items and from the colour of the rate boxes. The rating choice lives in static
 * Utility fields, so setUp clears them before each test, and a test that sets them does so only
 * after that reset. session swaps the token in "loginPref" so that the next request is answered as
 * an expired session.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belveren.datamodels.RatingPlayer;
import com.belveren.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** Rate the players of a match, and see the averages, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class RaterJobsTest {

	@Before
	public void setUp() {
		Host.prepare();
		// A new process: no match chosen for rating yet.
		Utility.mTeamIdForRating = "";
		Utility.mMatchIdForRating = "";
		Utility.mTeamNameForRating = "";
	}

	@Test
	public void rateThePlayersOfAMatch() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		// Opens the first match's home side; the rate-and-win hint shows on this first visit.
		ListView raters = rate(home, false, 0);
		assertEquals(1, hints(home));
		// Row 0 gets 7 and row 1 gets 3, and the adapter item takes the tapped value.
		tap(raters, 0, R.id.containerRate7);
		tap(raters, 1, R.id.containerRate3);
		assertEquals("7", player(raters, 0).getRate());

		// Opening the same side again shows the hint a second time and keeps the stored rates; an
		// unrated player reads "0".
		ListView again = rate(home, false, 0);
		assertEquals(2, hints(home));
		assertEquals("Mads Kjær", player(again, 0).getmName());
		assertEquals("7", player(again, 0).getRate());
		assertEquals("3", player(again, 1).getRate());
		assertEquals("0", player(again, 2).getRate());
		// Box 7 is coloured, and box 8 is left white.
		assertTrue(filled(again, 0, R.id.rate7));
		assertFalse(filled(again, 0, R.id.rate8));

		// Choosing the away side shows no further hint and titles the screen with that team's
		// name.
		rate(home, false, 1);
		assertEquals(2, hints(home));
		assertEquals("Fjordstad HK Rater", text(home, R.id.team_name_text));
	}

	@Test
	public void cancelStaysAndRefusalsShowTheServerMessage() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		ExpandableListView matches = matches(home, false);
		// Child 1 of the list is the first match, as in rate; the negative button leaves without
		// opening the rater and with no match stored.
		matches.getChildAt(1).performClick();
		Host.answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(home.findViewById(R.id.rater_player));
		assertEquals("", Utility.mMatchIdForRating);

		ListView raters = rate(home, false, 0);
		tap(raters, 0, R.id.containerRate7);
		// With the token replaced, the next tap is refused: the toast shows, the rate stays 7 and
		// box 7 stays coloured.
		String token = session("expired");
		tap(raters, 0, R.id.containerRate3);
		assertEquals("Your session has expired. Please log in again.", Host.toast());
		assertEquals("7", player(raters, 0).getRate());
		assertTrue(filled(raters, 0, R.id.rate7));
		// A refusal that comes after a tap on another row puts back this row's own rate.
		raters.getChildAt(0).findViewById(R.id.containerRate3).performClick();
		tap(raters, 1, R.id.containerRate5);
		assertEquals("7", player(raters, 0).getRate());

		// The real token is put back so the match dialog can open, then replaced before a side is
		// picked. The side's request then fails with the expired message, and no rater list
		// appears.
		session(token);
		matches(home, false).getChildAt(1).performClick();
		session("expired");
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		Host.waitFor(() -> Host.dialogText().contains("session has expired"));
		assertNull(home.findViewById(R.id.rater_player));
	}

	@Test
	public void averagesShowMyRateBesideAllUsersRates() {
		MainActivity2 anna = Host.loginToHome("anna@example.com", "anna123");
		// anna gives row 0 an 8, then leaves through drawer entry 2,3 to the login screen, where
		// bo logs in.
		tap(rate(anna, false, 0), 0, R.id.containerRate8);
		Host.drawer(anna, 2, 3);
		LoginActivity login = Host.next(anna, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_emailidEdittext)).setText("bo@example.com");
		((EditText) login.findViewById(R.id.login_passwordedittext)).setText("bo12345");
		login.findViewById(R.id.login_loginbtn).performClick();
		Host.waitFor(() -> login.isFinishing());
		MainActivity2 bo = Host.next(login, MainActivity2.class);
		// bo rates row 0 of the other tab's first match with 4.
		tap(rate(bo, true, 0), 0, R.id.containerRate4);

		// Drawer entry 1,1 is the averages pager, one page per team; pages are found by the team
		// name each one shows.
		Host.drawer(bo, 1, 1);
		ViewPager pager = (ViewPager) bo.findViewById(R.id.fanrating_pager);
		Host.waitFor(() -> page(pager, "Fjordstad HK") != null);
		View row = row(page(pager, "Nordby Håndbold"), 0);
		assertEquals("1\nMads Kjær\n", Host.screenText(row));
		// progress is bo's own rate, 4; progressAverage is the mean of both users' rates, (8 + 4)
		// / 2 = 6.
		assertEquals(4, ((SeekBar) row.findViewById(R.id.progress)).getProgress());
		assertEquals(6, ((SeekBar) row.findViewById(R.id.progressAverage)).getProgress());
		// Nobody rated row 1, so its average is 0.
		assertEquals(0, ((SeekBar) row(page(pager, "Nordby Håndbold"), 1).findViewById(R.id.progressAverage)).getProgress());
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// The second team's page lists its own players.
		assertEquals("Kasper Vind", ((TextView) row(page(pager, "Fjordstad HK"), 0).findViewById(R.id.player_name)).getText());
	}

	@Test
	public void averagesBeforeAMatchWasChosenAskToChooseOne() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(home, 1, 1);
		// Without a chosen match, the averages entry only shows the choose-match message and
		// leaves the pager without an adapter.
		assertTrue(Host.dialogText().contains(home.getString(R.string.choosematchincomingmatches)));
		assertNull(((ViewPager) home.findViewById(R.id.fanrating_pager)).getAdapter());
	}

	@Test
	public void raterHubScreensLeftWhileTheyLoad() {
		Host.loginToHome("anna@example.com", "anna123");
		// The ids are set directly so the hub has a match chosen without going through the list.
		Utility.mTeamIdForRating = "5001";
		Utility.mMatchIdForRating = "9001";
		// Host.whileLoading is given a click that starts a load and a teardown of the hub; the
		// test only needs nothing to throw once the hub is gone.
		ActivityController<FanRaterHomeActivity> turned = Host.settled(FanRaterHomeActivity.class);
		Host.whileLoading(() -> turned.get().findViewById(R.id.fanrater_fanraterbtn).performClick(),
				() -> turned.pause().stop().destroy());
		ActivityController<FanRaterHomeActivity> rating = Host.settled(FanRaterHomeActivity.class);
		ViewPager[] pager = new ViewPager[1];
		Host.whileLoading(() -> rating.get().findViewById(R.id.fanrater_ratingbtn).performClick(), () -> {
			pager[0] = (ViewPager) rating.get().findViewById(R.id.fanrating_pager);
			rating.pause().stop().destroy();
		});
		// The pager of the destroyed hub never receives an adapter.
		assertNull(pager[0].getAdapter());

		// A team chosen just before leaving the app opens its rater on return.
		ActivityController<FanRaterHomeActivity> left = Host.settled(FanRaterHomeActivity.class);
		ExpandableListView list = (ExpandableListView) left.get().findViewById(R.id.listTodayMatches);
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list).performClick();
		// The side is picked while the hub is paused; the hub then saves its state and stops, and
		// restart and resume follow.
		Host.whileLoading(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0),
				() -> left.pause().saveInstanceState(new Bundle()).stop());
		left.restart().resume();
		Host.waitFor(() -> Host.shown(left.get(), R.id.mainfragment_container2) instanceof FanRaterFragment);
	}

	/** Drawer "Spiller rating", tap the first match of the tab, choose home (0) or away (1). */
	private static ListView rate(MainActivity2 home, boolean otherTab, int side) {
		matches(home, otherTab).getChildAt(1).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(side);
		// More than two laid-out rows are needed, since the tests read rows 0 to 2.
		Host.waitFor(() -> home.findViewById(R.id.rater_player) != null
				&& ((ListView) home.findViewById(R.id.rater_player)).getChildCount() > 2);
		return (ListView) home.findViewById(R.id.rater_player);
	}

	private static ExpandableListView matches(MainActivity2 home, boolean otherTab) {
		Host.drawer(home, 1, 0);
		// At least two laid-out children are needed, because child 1 is the first match.
		Host.waitFor(() -> home.findViewById(R.id.listTodayMatches) != null
				&& ((ExpandableListView) home.findViewById(R.id.listTodayMatches)).getChildCount() > 1);
		if (otherTab) {
			// otherMatches switches to the second tab, and the wait gives its list the chance to
			// reload.
			home.findViewById(R.id.otherMatches).performClick();
			Host.waitFor(() -> true);
		}
		return (ExpandableListView) home.findViewById(R.id.listTodayMatches);
	}


	/** Sets the stored session token, as when the server has dropped it; returns the old one. */
	private static String session(String token) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginPref", 0);
		// Empty when no token has been stored.
		String old = prefs.getString("Token", "");
		prefs.edit().putString("Token", token).commit();
		return old;
	}

	/** How many rate-and-win hints have been shown so far. */
	private static int hints(MainActivity2 home) {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && home.getString(R.string.rateandwinmsg)
					.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				n++;
			}
		}
		return n;
	}

	/** Taps a rate box and waits until its request has been answered. */
	private static void tap(ListView raters, int row, int box) {
		raters.getChildAt(row).findViewById(box).performClick();
		// SERIAL_EXECUTOR runs its tasks one after another, so the marker runs only after tasks
		// queued on it earlier, such as an AsyncTask the click started with execute(). The last
		// wait gives that task's result the chance to reach the views.
		AtomicBoolean sent = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> sent.set(true));
		Host.waitFor(sent::get);
		Host.waitFor(() -> true);
	}

	private static RatingPlayer player(ListView raters, int row) {
		// Reads the adapter's item rather than the row view, so the stored rate is seen even if
		// the row has not been redrawn.
		return (RatingPlayer) raters.getAdapter().getItem(row);
	}

	private static boolean filled(ListView raters, int row, int image) {
		// A chosen box has a coloured GradientDrawable background, and an unchosen one is white.
		GradientDrawable d = (GradientDrawable) raters.getChildAt(row).findViewById(image).getBackground();
		return d.getColor().getDefaultColor() != Color.WHITE;
	}

	private static String text(MainActivity2 home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static ViewGroup page(ViewPager pager, String team) {
		// Only pages the ViewPager has created are its children, so a team whose page is not built
		// yet gives null.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView city = (TextView) pager.getChildAt(i).findViewById(R.id.fanrating_city);
			if (city != null && team.contentEquals(city.getText())) {
				return (ViewGroup) pager.getChildAt(i);
			}
		}
		return null;
	}

	private static View row(ViewGroup page, int index) {
		// index counts the laid-out children of average_rater, not adapter positions.
		return ((ListView) page.findViewById(R.id.average_rater)).getChildAt(index);
	}
}

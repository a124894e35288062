/*
 * Starts the older entry screens directly by Intent, as the system would, after setUp logs anna in
 * through Host. Each test then checks which fragment a hub shows in its container after a click.
 * All waiting goes through Host.waitFor with a condition: assertShows polls a container until it
 * holds a fragment of exactly the given class, and tab clicks a button first and then does the
 * same. Host.next picks up the activity a click started, and returnTo hands a callee's result back
 * to its caller, since Robolectric does not deliver activity results by itself. setUp also clears
 * the static Utility rating ids, which the rater checks rely on.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belveren.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The push message screen and the older hubs, started as the system would. */
@RunWith(RobolectricTestRunner.class)
public class OtherEntriesTest {

	/**
	 * The fragment container used alike by BelveRenHomeActivity, FanRaterHomeActivity and
	 * SetupHomeActivity.
	 */
	private static final int HUB = R.id.mainfragment_container2;
	private Context mApp;

	@Before
	public void setUp() {
		Host.prepare();
		Host.loginToHome("anna@example.com", "anna123");
		mApp = RuntimeEnvironment.getApplication();
		// A new process starts with no match chosen for rating.
		Utility.mTeamIdForRating = "";
		Utility.mMatchIdForRating = "";
	}

	@Test
	public void mainTilesOpenTheHubsAndEachTabItsScreen() {
		// The old hub is built with an explicit Intent and run through the full create, start and
		// resume setup.
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(mApp, MainActivity.class)).setup().get();

		main.findViewById(R.id.buttonLeague).performClick();
		// The league tile starts BelveRenHomeActivity, which opens on today's matches.
		BelveRenHomeActivity league = Host.next(main, BelveRenHomeActivity.class);
		assertShows(league, HUB, TodayMatchesFragment.class);
		tab(league, R.id.belveren_invitefriendsbtn, HUB, InvitationsFragment.class);
		tab(league, R.id.belveren_viewteambtn, HUB, ViewTeamFragment.class);
		league.findViewById(R.id.belveren_standingsbtn).performClick();
		LeagueStandingHomeActivity standing = Host.next(league, LeagueStandingHomeActivity.class);
		int box = R.id.leaguestandinghome_container;
		assertShows(standing, box, MyLeagueFragment.class);
		tab(standing, R.id.leaguestandinghome_createleaguebtn, box, CreateLeagueFragment.class);
		tab(standing, R.id.leaguestandinghome_invitetoleaguebtn, box, InviteToLeagueFragment.class);
		// Sharing standings starts PrizeActivity. Go-to-main-menu then sets a result, which
		// returnTo hands to the league hub, and the hub finishes.
		standing.findViewById(R.id.leaguestandinghome_sharestandingbtn).performClick();
		Host.next(standing, PrizeActivity.class);
		standing.findViewById(R.id.leaguestandinghome_gotomainmenubtn).performClick();
		returnTo(league, standing);
		assertTrue(league.isFinishing());

		main.findViewById(R.id.buttonRater).performClick();
		FanRaterHomeActivity rater = Host.next(main, FanRaterHomeActivity.class);
		assertShows(rater, HUB, FanRaterTodayMatches.class);
		// The rater hub shows the rateandwinmsg dialog when it opens.
		assertTrue(shownText().contains(rater.getString(R.string.rateandwinmsg)));
		// With no match chosen, the rating tab is refused by a toast.
		rater.findViewById(R.id.fanrater_ratingbtn).performClick();
		assertEquals(rater.getString(R.string.choosematchincomingmatches), Host.toast());

		main.findViewById(R.id.buttonSetup).performClick();
		SetupHomeActivity setup = Host.next(main, SetupHomeActivity.class);
		assertShows(setup, HUB, ViewTeamFragment.class);
		tab(setup, R.id.setup_editaccountbtn, HUB, EditAccountFragment.class);
		tab(setup, R.id.setup_chooseleaguebtn, HUB, ChooseLeagueFragment.class);

		main.findViewById(R.id.main_infobtn).performClick();
		StaticDataActivity info = Host.next(main, StaticDataActivity.class);
		// The info button opens the terms page from the app's assets in a WebView.
		assertEquals("file:///android_asset/Terms.html",
				shadowOf((android.webkit.WebView) info.findViewById(R.id.webView1)).getLastLoadedUrl());

		// Back on the hub asks first; answering with the negative button finishes the hub and
		// clears every key in "loginPref".
		main.onBackPressed();
		Host.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertTrue(mApp.getSharedPreferences("loginPref", 0).getAll().isEmpty());
	}

	@Test
	public void logoutOnTheOldHubClearsTheLoginStatus() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(mApp, MainActivity.class)).setup().get();
		main.findViewById(R.id.textViewLogout).performClick();
		Host.next(main, LoginActivity.class);
		// getBoolean defaults to true here, so the assertion fails if logout removed the key
		// instead of storing false.
		assertFalse(mApp.getSharedPreferences("loginPref", 0).getBoolean("loginStatus", true));
	}

	@Test
	public void hostedScreensStepOnInsideTheHubs() {
		BelveRenHomeActivity league = hub(BelveRenHomeActivity.class);
		// Tapping the first match in the league hub opens ViewTeamFragment in the same container.
		firstMatch(league).performClick();
		assertShows(league, HUB, ViewTeamFragment.class);
		league.findViewById(R.id.belveren_todaysmatchesbtn).performClick();
		assertShows(league, HUB, TodayMatchesFragment.class);

		FanRaterHomeActivity rater = hub(FanRaterHomeActivity.class);
		firstMatch(rater).performClick();
		// Choosing item 0 in the side dialog opens the rater fragment; its player list must be
		// filled before the rating tab is tried.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertShows(rater, HUB, FanRaterFragment.class);
		ListView players = (ListView) Host.shown(rater, HUB).getView().findViewById(R.id.rater_player);
		Host.waitFor(() -> players.getAdapter() != null);
		tab(rater, R.id.fanrater_ratingbtn, HUB, RatingFragment.class);

		SetupHomeActivity setup = hub(SetupHomeActivity.class);
		tab(setup, R.id.setup_chooseleaguebtn, HUB, ChooseLeagueFragment.class);
		ListView leagues = (ListView) Host.shown(setup, HUB).getView().findViewById(R.id.chooseleague_chooseleagueList);
		Host.waitFor(() -> leagues.getAdapter() != null && leagues.getAdapter().getCount() > 0);
		// The item click passes no view, so only the list's item-click listener runs.
		leagues.performItemClick(null, 0, 0);
		assertShows(setup, HUB, ChooseLeagueTeamFragment.class);
	}

	@Test
	public void prizeFormChecksItsFieldsAndReturnsThePrizeLeague() {
		LeagueStandingHomeActivity standing = hub(LeagueStandingHomeActivity.class);
		standing.findViewById(R.id.leaguestandinghome_sharestandingbtn).performClick();
		PrizeActivity prize = Host.next(standing, PrizeActivity.class);
		// The condition is always true, so this call only does whatever waiting Host.waitFor does
		// before its first check.
		Host.waitFor(() -> true);
		// Each step fills one field (0 means none), submits, and expects the toast for the first
		// check still failing; "anna@" fails the email check.
		int[] fields = { 0, R.id.prize_name, R.id.prize_surname, R.id.prize_email, R.id.prize_email, R.id.prize_number };
		String[] values = { "", "Anna", "Fan", "anna@", "anna@example.com", "12345678" };
		int[] messages = { R.string.inputfirstname, R.string.inputsurname, R.string.inputemail,
				R.string.inputvalidemail, R.string.inputmobilenumber, R.string.accepttermstoparticipate };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != 0)
				field(prize, fields[i]).setText(values[i]);
			prize.findViewById(R.id.prize_submitBtn).performClick();
			assertEquals(prize.getString(messages[i]), Host.toast());
		}
		// The terms box is toggled by a click; submit then saves and finishes with RESULT_OK.
		prize.findViewById(R.id.prize_term_condition).performClick();
		prize.findViewById(R.id.prize_submitBtn).performClick();
		Host.waitFor(() -> prize.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(prize).getResultCode());
		// After the result is handed back, the standing hub shows the league fragment with its
		// PrizeLeague argument set.
		returnTo(standing, prize);
		Fragment league = Host.shown(standing, R.id.leaguestandinghome_container);
		assertTrue(league.getArguments().getBoolean("PrizeLeague"));

		// A fresh PrizeActivity loads the saved entry: its name field is filled and locked, and
		// the button reads unsubscribe.
		PrizeActivity again = Robolectric.buildActivity(PrizeActivity.class,
				new Intent(mApp, PrizeActivity.class)).setup().get();
		Button submit = (Button) again.findViewById(R.id.prize_submitBtn);
		Host.waitFor(() -> submit.getText().toString().equals(again.getString(R.string.unsuscribe)));
		assertEquals("Anna", field(again, R.id.prize_name).getText().toString());
		assertFalse(field(again, R.id.prize_name).isEnabled());
		// Unsubscribing empties the form and brings back the save label.
		submit.performClick();
		Host.waitFor(() -> submit.getText().toString().equals(again.getString(R.string.savebtn)));
		assertEquals("", field(again, R.id.prize_name).getText().toString());

		// With the stored token replaced, the next save fails with the session-expired toast and
		// the screen stays open.
		mApp.getSharedPreferences("loginPref", 0).edit().putString("Token", "stale").commit();
		field(again, R.id.prize_name).setText("Anna");
		field(again, R.id.prize_surname).setText("Fan");
		field(again, R.id.prize_email).setText("anna@example.com");
		field(again, R.id.prize_number).setText("1234");
		again.findViewById(R.id.prize_term_condition).performClick();
		submit.performClick();
		Host.waitFor(() -> "Your session has expired. Please log in again.".equals(Host.toast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void pushMessageShowsAndClosesOnOk() {
		// The message extra is shown in the push dialog, and its positive button closes the
		// screen.
		Intent intent = new Intent(mApp, PushHandlerActivity.class).putExtra("message", "Ny runde i morgen");
		PushHandlerActivity push = Robolectric.buildActivity(PushHandlerActivity.class, intent).setup().get();
		assertTrue(Host.dialogText().contains("Ny runde i morgen"));
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(push.isFinishing());
	}

	private <T extends FragmentActivity> T hub(Class<T> type) {
		// Each hub is built with an explicit Intent and waited on once through Host.waitFor before
		// the test uses it.
		T hub = Robolectric.buildActivity(type, new Intent(mApp, type)).setup().get();
		Host.waitFor(() -> true);
		return hub;
	}

	private static android.view.View firstMatch(FragmentActivity hub) {
		ExpandableListView list = (ExpandableListView) Host.shown(hub, HUB).getView().findViewById(R.id.listTodayMatches);
		Host.waitFor(() -> list.getExpandableListAdapter() != null);
		// Child 0 of group 0 is built fresh by the adapter, so clicking it runs only the listeners
		// the adapter set on that view.
		return list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
	}

	private static EditText field(Activity screen, int id) {
		return (EditText) screen.findViewById(id);
	}

	/** Hands the callee's result back to the caller that started it for a result. */
	private static void returnTo(Activity caller, Activity callee) {
		// The caller must have started the callee for a result; otherwise
		// getNextStartedActivityForResult has nothing to return and this call fails.
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		Host.waitFor(() -> true);
	}

	/** The messages of every alert dialog shown so far. */
	private static String shownText() {
		StringBuilder text = new StringBuilder();
		// Unlike alerts in the league tests, every AlertDialog counts here, and a null message
		// appends "null".
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog)
				text.append(shadowOf((AlertDialog) d).getMessage()).append('\n');
		return text.toString();
	}


	private static void assertShows(FragmentActivity hub, int container, Class<?> type) {
		// The class must match exactly; a subclass of type does not satisfy the wait.
		Host.waitFor(() -> Host.shown(hub, container) != null && Host.shown(hub, container).getClass() == type);
	}

	private static void tab(FragmentActivity hub, int button, int container, Class<?> type) {
		hub.findViewById(button).performClick();
		assertShows(hub, container, type);
	}
}

/*
 * Walks a guest through the quick start and signup, then covers a logged-in user's favourite
 * teams. This includes adding and removing teams, choosing four players and a captain, today's
 * matches, invalid ids and offline use. Every step goes through the real screens. A helper waits
 * after each tap, and list() waits until a list has rows, so no test reads a screen before it has
 * loaded. The private helpers find the newest message dialog, press its buttons, and read row text
 * and captain boxes from freshly built row views.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belveren.datamodels.PlayerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The guest quick start, favourite teams, four players and a captain. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

	/**
	 * Judging by the assertions, declining an offer to pick players keeps the current screen and
	 * accepting opens the player picker. That puts "no" on the positive button and "yes" on the
	 * negative one, so tests use these names instead of the raw constants.
	 */
	private static final int NO = AlertDialog.BUTTON_POSITIVE, YES = AlertDialog.BUTTON_NEGATIVE;

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void guestQuickStartBuildsATeamAndKeepsItAfterSignup() {
		QuickStartActivity quick = Host.next(guestIntro(), QuickStartActivity.class);

		// Takes the first league, then its first team.
		clickItem(list(quick, R.id.chooseleague_chooseleagueList), 0);
		clickItem(list(quick, R.id.chooseleagueteam_choosefavoriteteamList), 0);
		ListView players = list(quick, R.id.select4players_allplayerlist);
		assertTrue(said(quick.getString(R.string.select4playerentermsg)));
		tapRow(players, 0);
		// Tapping row 0 twice selects it and then deselects it, so rows 1 to 3 give three picks.
		tapRow(players, 0);
		for (int i = 1; i <= 3; i++)
			tapRow(players, i);
		// The fifth row's view is built before the fourth pick. Clicking it right after row 4,
		// with no wait in between, checks that a fifth pick is ignored.
		View fifth = row(players, 5);
		row(players, 4).performClick();
		fifth.performClick();
		Host.waitFor(() -> Host.shown(quick, R.id.setup_container) instanceof ViewTeamFragment);
		assertTrue(said(quick.getString(R.string.onselected4playermsg)));
		ListView four = list(quick, R.id.viewteam_player_listview);
		String picked = names(four);
		// Exactly four rows, and the name checks fix which players made the cut and which were
		// dropped.
		assertTrue(picked, four.getCount() == 4 && picked.contains("Jonas Holm")
				&& !picked.contains("Mads Kj\u00e6r") && !picked.contains("S\u00f8ren M\u00f8ller"));
		quick.findViewById(R.id.save_player).performClick();
		// Saving without a captain is refused with a toast.
		assertEquals(quick.getString(R.string.choosecaptain), Host.toast());
		// Row 2 becomes captain; the last check of this test expects that player after signup.
		tapRow(four, 2);
		quick.findViewById(R.id.save_player).performClick();
		Host.waitFor(() -> said(quick.getString(R.string.onsave4playermsg)));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(quick.isFinishing());

		SignupActivity signup = Host.next(quick, SignupActivity.class);
		((EditText) signup.findViewById(R.id.signup_managername)).setText("Guesty");
		((EditText) signup.findViewById(R.id.signup_email)).setText("guest@example.com");
		((EditText) signup.findViewById(R.id.signup_password)).setText("guest12");
		((EditText) signup.findViewById(R.id.signup_confirmpassword)).setText("guest12");
		// The terms box must be ticked before submit.
		signup.findViewById(R.id.signup_termconditionoption).performClick();
		signup.findViewById(R.id.signup_submitBtn).performClick();
		Host.waitFor(() -> said(signup.getString(R.string.registeredsuccessfully)));
		press(AlertDialog.BUTTON_POSITIVE);
		Host.waitFor(() -> signup.isFinishing());
		MainActivity2 home = Host.next(signup, MainActivity2.class);
		// Right after signup, home starts the create-league step of the quick start; skipping it
		// must leave MainFragment shown.
		QuickStartActivity last = Host.next(home, QuickStartActivity.class);
		last.findViewById(R.id.skipCreateLeague).performClick();
		assertTrue(last.isFinishing() && Host.shown(home, R.id.mainfragment_container1) instanceof MainFragment);

		drawer(home, 1);
		ListView mine = list(home, R.id.viewteam_viewfavoriteteamList);
		// The guest's team outlived signup: exactly one favourite.
		assertEquals(1, mine.getCount());
		clickItem(mine, 0);
		assertEquals("Rasmus Dahl", captain(list(home, R.id.viewteam_player_listview)));
	}

	@Test
	public void leavingOrRotatingWhileTheQuickStartTeamIsSavedKeepsTheAppRunning() {
		Activity intro = guestIntro();
		// The controller is built from the intent the intro started, so the test can recreate,
		// pause and stop it, which Host.next does not allow.
		ActivityController<QuickStartActivity> quick = Robolectric.buildActivity(QuickStartActivity.class,
				shadowOf(intro).getNextStartedActivity()).setup();
		clickItem(list(quick.get(), R.id.chooseleague_chooseleagueList), 0);
		ListView teams = list(quick.get(), R.id.chooseleagueteam_choosefavoriteteamList);
		teams.performItemClick(row(teams, 0), 0, 0);
		// Recreating while the team save runs returns to the league choice, and the app must keep
		// running.
		quick.recreate();
		Host.settle();
		assertTrue(Host.shown(quick.get(), R.id.setup_container) instanceof ChooseLeagueFragment);
		// Off to the home screen while the next save runs: the players screen waits on return.
		clickItem(list(quick.get(), R.id.chooseleague_chooseleagueList), 0);
		teams = list(quick.get(), R.id.chooseleagueteam_choosefavoriteteamList);
		teams.performItemClick(row(teams, 0), 0, 0);
		// Going to the background while the save runs: after the return, the players screen must
		// be shown.
		quick.pause().saveInstanceState(new Bundle()).stop();
		Host.settle();
		quick.start().resume();
		assertTrue(Host.shown(quick.get(), R.id.setup_container) instanceof Select4PlayersFragment);
	}

	@Test
	public void addFavouriteTeamsThenPickPlayersOnlyWhenAskedTo() {
		MainActivity2 home = Host.loginToHome("bo@example.com", "bo12345");
		addFavourite(home, 0, NO);
		assertTrue(Host.shown(home, R.id.mainfragment_container2) instanceof ChooseLeagueTeamFragment);
		String token = home.getSharedPreferences("loginPref", 0).getString("Token", "");
		// No log line under the ChooseLeagueFragment tag may contain the stored login token.
		assertTrue(ShadowLog.getLogsForTag("ChooseLeagueFragment").stream().noneMatch(log -> log.msg.contains(token)));
		addFavourite(home, 1, YES);
		list(home, R.id.select4players_allplayerlist);
		assertEquals("FJH", text(home, R.id.select4player_teamname));

		drawer(home, 1);
		ListView teams = list(home, R.id.viewteam_viewfavoriteteamList);
		// names joins each row's screen text, so this string lists the four favourites in display
		// order.
		assertEquals("SKI\nBKD\nNBH\nFJH\n", names(teams));
		clickItem(teams, 2);
		// The third favourite has no players yet, so opening it asks again; declining leaves the
		// team view.
		answer(home, R.string.notselected4playerstext, NO);
		assertTrue(Host.shown(home, R.id.mainfragment_container2) instanceof ViewTeamFragment);
		clickItem(teams, 2);
		answer(home, R.string.notselected4playerstext, YES);
		list(home, R.id.select4players_allplayerlist);
		assertEquals("NBH", text(home, R.id.select4player_teamname));
	}

	@Test
	public void viewThenChangeTheLineUpAndCaptainOfAFavouriteTeam() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		drawer(home, 1);
		// The delete hint is visible on the favourite-team list.
		assertEquals(View.VISIBLE, home.findViewById(R.id.viewteam_deleteteamtext).getVisibility());
		clickItem(list(home, R.id.viewteam_viewfavoriteteamList), 0);
		ListView lineUp = list(home, R.id.viewteam_player_listview);
		// Viewing the line-up is read-only: the list is disabled and save is hidden.
		assertTrue(lineUp.getCount() == 4 && !lineUp.isEnabled()
				&& home.findViewById(R.id.save_player).getVisibility() == View.GONE);
		home.findViewById(R.id.viewteam_forward).performClick();
		ListView players = list(home, R.id.select4players_allplayerlist);
		tapRow(players, 0);
		tapRow(players, 1);
		Object picks = players.getAdapter();
		home.findViewById(R.id.select4players_sletbtn).performClick();
		// Clearing the picks installs a new adapter, so the test waits on object identity rather
		// than on the row count.
		Host.waitFor(() -> players.getAdapter() != picks);
		// Four fresh picks on rows 4 to 7 complete the line-up and lead to the captain step.
		for (int i = 4; i < 8; i++)
			tapRow(players, i);
		ListView four = list(home, R.id.viewteam_player_listview);
		assertEquals(home.getString(R.string.choosecaptain), text(home, R.id.viewteam_header_title));
		assertTrue(names(four), !names(four).contains("Mads"));
		tapRow(four, 0);
		// Ticking row 0 and then row 3 must leave only row 3 as captain; captain() fails if both
		// stay ticked.
		tapRow(four, 3);
		home.findViewById(R.id.save_player).performClick();
		Host.waitFor(() -> Host.shown(home, R.id.mainfragment_container1) instanceof MainFragment
				&& home.findViewById(R.id.mainfragment_layout1).getVisibility() == View.VISIBLE);

		drawer(home, 1);
		clickItem(list(home, R.id.viewteam_viewfavoriteteamList), 0);
		Host.waitFor(() -> names(list(home, R.id.viewteam_player_listview)).contains("Mikkel Berg"));
		assertEquals("Anders Friis", captain(list(home, R.id.viewteam_player_listview)));
	}

	@Test
	public void removeAFavouriteTeamAfterConfirmation() {
		MainActivity2 home = Host.loginToHome("bo@example.com", "bo12345");
		drawer(home, 1);
		longPress(list(home, R.id.viewteam_viewfavoriteteamList), 0);
		// Declining keeps the team; accepting next deletes it, leaving one.
		answer(home, R.string.areyousuretodeleteteamfromfavoritelist, NO);
		longPress(list(home, R.id.viewteam_viewfavoriteteamList), 0);
		answer(home, R.string.areyousuretodeleteteamfromfavoritelist, YES);
		Host.waitFor(() -> names(list(home, R.id.viewteam_viewfavoriteteamList)).equals("BKD\n"));
		longPress(list(home, R.id.viewteam_viewfavoriteteamList), 0);
		answer(home, R.string.areyousuretodeleteteamfromfavoritelist, YES);
		// The list is now empty, and list() waits for rows, so the count is read straight from the
		// view.
		Host.settle();
		assertEquals(0, ((ListView) home.findViewById(R.id.viewteam_viewfavoriteteamList)).getCount());
		// Its four players went with it: gone from the standings, and asked for again when it is added back.
		drawer(home, 2);
		home.findViewById(R.id.myleague_otherleaguebtn).performClick();
		clickItem(list(home, R.id.myleague_otherleaguelistview), 1);
		// The second other league's standings, shown as one row's joined text.
		assertEquals("1\nAnnaFan\nNordby Håndbold\n5\n137\n", names(list(home, R.id.myleague_topplayerslistview)));
		// Adding the team back asks for players again.
		addFavourite(home, 2, NO);
	}

	@Test
	public void todaysMatchShowsTheFavouriteLineUpOrAsksOrRefuses() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		tapMatch(home, false, "Nordby");
		ListView lineUp = list(home, R.id.viewteam_player_listview);
		// A favourite's match opens its line-up read-only.
		assertTrue(Host.shown(home, R.id.mainfragment_container2) instanceof ViewTeamFragment && !lineUp.isEnabled());
		assertEquals("Frederik Lund", captain(lineUp));

		tapMatch(home, true, "Skovlund");
		// A match of a team that is not a favourite is refused with this message.
		assertTrue(said("Du kan kun v\u00e6lge spillere fra dine favorithold."));

		// Once the team is a favourite, without players, its match asks for players, and yes opens
		// the picker for it.
		addFavourite(home, 2, NO);
		tapMatch(home, false, "Skovlund");
		answer(home, R.string.notselected4playerstext, YES);
		list(home, R.id.select4players_allplayerlist);
		assertEquals("Skovlund IF", text(home, R.id.select4player_teamname));
	}

	@Test
	public void emptyTeamOrCaptainIdIsRefusedWithoutARequest() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Bundle args = new Bundle();
		args.putString("mTeamId", "");
		open(home, new Select4PlayersFragment(), args);
		// An empty team id gives a toast; the clear button then leaves the list without an
		// adapter.
		assertEquals(home.getString(R.string.teamidnotfound), Host.toast());
		home.findViewById(R.id.select4players_sletbtn).performClick();
		Host.waitFor(() -> true);
		assertNull(((ListView) home.findViewById(R.id.select4players_allplayerlist)).getAdapter());

		ArrayList<PlayerInfo> four = new ArrayList<PlayerInfo>();
		// The fourth player has an empty id. Choosing that row as captain must be refused like
		// having no captain, and the screen stays put.
		for (String id : new String[] { "1101", "1102", "1103", "" }) {
			PlayerInfo player = new PlayerInfo();
			player.setmId(id);
			four.add(player);
		}
		args = new Bundle();
		args.putSerializable("playerdata", four);
		args.putString("mTeamId", "11");
		open(home, new ViewTeamFragment(), args);
		tapRow(list(home, R.id.viewteam_player_listview), 3);
		home.findViewById(R.id.save_player).performClick();
		Host.waitFor(() -> true);
		assertEquals(home.getString(R.string.choosecaptain), Host.toast());
		assertTrue(Host.shown(home, R.id.mainfragment_container2) instanceof ViewTeamFragment);
	}

	@Test
	public void offlineTheTeamScreensSayNoInternet() {
		MainActivity2 home = Host.loginToHome("bo@example.com", "bo12345");
		drawer(home, 1);
		ListView teams = list(home, R.id.viewteam_viewfavoriteteamList);
		// A null active network stands for offline: the delete is refused, both teams stay, and
		// the league list gets no adapter.
		shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		longPress(teams, 0);
		press(YES);
		assertEquals(home.getString(R.string.nointernetconnectiontrylater), Host.toast());
		assertEquals(2, teams.getCount());
		// The old toast is cleared, so the next check can only match a new one.
		ShadowToast.reset();
		drawer(home, 0);
		assertEquals(home.getString(R.string.nointernetconnectiontrylater), Host.toast());
		assertNull(((ListView) home.findViewById(R.id.chooseleague_chooseleagueList)).getAdapter());
	}

	// ---- helpers

	/** From the launcher as a guest through the sport picker and the video to the intro's start. */
	private static Activity guestIntro() {
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		Host.waitFor(() -> splash.isFinishing());
		VideoActivity video = Host.next(splash, VideoActivity.class);
		shadowOf((VideoView) video.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
		QuickStartTermConditionActivity intro = Host.next(video, QuickStartTermConditionActivity.class);
		intro.findViewById(R.id.startQuickStart).performClick();
		return intro;
	}

	/** The latest open message dialog (progress spinners left out). */
	private static AlertDialog message() {
		// Walks the shown dialogs newest first and returns the first open AlertDialog that is not
		// a ProgressDialog, which is itself an AlertDialog. It returns null when there is none.
		List<Dialog> all = ShadowDialog.getShownDialogs();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i) instanceof AlertDialog && !(all.get(i) instanceof ProgressDialog) && all.get(i).isShowing())
				return (AlertDialog) all.get(i);
		return null;
	}

	private static boolean said(String text) {
		AlertDialog dialog = message();
		// String.valueOf turns a null message into "null", so contains never hits a null.
		return dialog != null && String.valueOf(shadowOf(dialog).getMessage()).contains(text);
	}

	private static void press(int which) {
		// Expects a message dialog to be open; otherwise message() returns null and this throws.
		message().getButton(which).performClick();
		Host.waitFor(() -> true);
	}

	private static void answer(Activity activity, int question, int which) {
		// Waits until the question text is shown, so the button is never pressed on an older
		// dialog.
		Host.waitFor(() -> said(activity.getString(question)));
		press(which);
	}


	/** Waits until the list has rows and returns it. */
	private static ListView list(Activity activity, int id) {
		// The wait holds until the view exists, has an adapter and has at least one row, so lists
		// that are expected to be empty must not go through here.
		Host.waitFor(() -> {
			ListView list = (ListView) activity.findViewById(id);
			return list != null && list.getAdapter() != null && list.getCount() > 0;
		});
		return (ListView) activity.findViewById(id);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter with no view to reuse, so clicks reach the
		// listeners the adapter sets on that view.
		return list.getAdapter().getView(position, null, list);
	}

	private static String names(ListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++)
			text.append(Host.screenText(row(list, i)));
		return text.toString();
	}

	private static void clickItem(ListView list, int position) {
		// The position is also passed as the item id.
		list.performItemClick(row(list, position), position, position);
		Host.waitFor(() -> true);
	}

	/** Taps a row's own click target. */
	private static void tapRow(ListView list, int position) {
		View row = row(list, position);
		// Rows that have playerrow_parentlayout take the click there; other rows take it
		// themselves.
		View target = row.findViewById(R.id.playerrow_parentlayout);
		(target != null ? target : row).performClick();
		Host.waitFor(() -> true);
	}

	private static void longPress(ListView list, int position) {
		// Calls the list's long-click listener directly; this throws if none is set.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		Host.waitFor(() -> true);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The name on the line-up row whose captain box is ticked; fails on two. */
	private static String captain(ListView lineUp) {
		// Returns null when no captain box is ticked; assertNull fails when a second one is found.
		String name = null;
		for (int i = 0; i < lineUp.getCount(); i++) {
			View row = row(lineUp, i);
			if (((CheckBox) row.findViewById(R.id.player_number)).isChecked()) {
				assertNull(name);
				name = ((TextView) row.findViewById(R.id.player_name)).getText().toString();
			}
		}
		return name;
	}

	/** Drawer "Vælg hold": the first league, the team at the position, then answers the question. */
	private static void addFavourite(MainActivity2 home, int team, int answer) {
		drawer(home, 0);
		clickItem(list(home, R.id.chooseleague_chooseleagueList), 0);
		clickItem(list(home, R.id.chooseleagueteam_choosefavoriteteamList), team);
		// answer waits for the pick-players question before pressing the given button.
		answer(home, R.string.notselected4playerstext, answer);
	}

	/** Drawer today's matches, the My or Other tab, then the row that names the team. */
	private static void tapMatch(MainActivity2 home, boolean other, String team) {
		// Opens the drawer with the menu button, then its today's-matches entry.
		home.findViewById(R.id.main2_menubtn1).performClick();
		home.findViewById(R.id.slidermenu1).performClick();
		Host.waitFor(() -> ((ExpandableListView) home.findViewById(R.id.listTodayMatches)).getExpandableListAdapter() != null);
		ExpandableListView matches = (ExpandableListView) home.findViewById(R.id.listTodayMatches);
		if (other)
			home.findViewById(R.id.otherMatches).performClick();
		ExpandableListAdapter adapter = matches.getExpandableListAdapter();
		// Every child row whose text contains the team is clicked, so a name that matches two
		// matches taps both.
		for (int g = 0; g < adapter.getGroupCount(); g++)
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				View row = adapter.getChildView(g, c, false, null, matches);
				if (Host.screenText(row).contains(team))
					row.performClick();
			}
		Host.waitFor(() -> true);
	}

	private static void open(MainActivity2 home, Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		// commit() only schedules the transaction, so the wait that follows lets the fragment be
		// attached before the test uses its views.
		home.getSupportFragmentManager().beginTransaction().replace(R.id.mainfragment_container2, fragment).commit();
		Host.waitFor(() -> true);
	}

	/** Opens the drawer and taps the FAN MANAGER entry at the position. */
	private static void drawer(MainActivity2 home, int child) {
		// Every call uses drawer group 0.
		Host.drawer(home, 0, child);
	}
}

/*
 * Drives the manager-league screens of MainActivity2 end to end under Robolectric. Users log in
 * through Host and open drawer entries, the test clicks views and list rows, and it reads back
 * toasts, dialog messages and list rows as plain strings. The press, tap and click helpers always
 * call Host.settle after clicking, so the requests a click starts are answered before the next
 * assertion reads the screen. Leagues that a test needs but does not exercise are made through
 * league with NetworkInterfaceImpl.saveMyLeague, using the token that login stored under "Token"
 * in "loginPref". rows, alerts and alert turn adapters and shown dialogs into text, so a whole
 * list can be checked with one assertEquals.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ProgressHUD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Manager leagues, invitations and the prize league, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LeagueJobsTest {

	/**
	 * Runs before every test; each test then logs in and builds its own leagues, so no test
	 * depends on another having run first.
	 */
	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void browseLeaguesAndStandings() {
		MainActivity2 main = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(main, 0, 2);
		// The list is looked up before the button is pressed and read after it, so the assertion
		// sees what the press loaded into that same ListView.
		ListView other = main.findViewById(R.id.myleague_otherleaguelistview);
		press(main, R.id.myleague_otherleaguebtn);
		assertTrue(rows(other).contains("Boxer Fan League - Herreligaen"));
		// Opening row 1 of the other leagues loads its standings. Each expected line is a rank, a
		// manager name, a team and two numeric columns, joined by spaces as rows formats them.
		click(other, 1);
		String top = rows(main.findViewById(R.id.myleague_topplayerslistview));
		assertTrue(top, top.startsWith("1 BoManager Skovlund IF 24 152\n2 AnnaFan Nordby Håndbold 5 137"));
		// For a league taken from the other-leagues list, the forward button, which adds teams to
		// an own league, stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.myleague_forward).getVisibility());
		// The header button leads from the standings back to the layout that holds the league
		// lists.
		press(main, R.id.header_managerligaerbtn);
		assertEquals(View.VISIBLE, main.findViewById(R.id.myleague_leaguelayout).getVisibility());
	}

	@Test
	public void createLeagueFromTheDrawerInvitingAFriendAndAnEmail() {
		MainActivity2 main = Host.loginToHome("anna@example.com", "anna123");
		// Drawer entry 0,3 is the create-league form.
		Host.drawer(main, 0, 3);
		text(main, R.id.createleague_leaguenamebox, "Fjordligaen");
		friend(main, R.id.createleague_friendsbox, R.id.imgSearch);
		// Submitting the picked users copies them into containerInvites, one name a line.
		ShadowDialog.getLatestDialog().findViewById(R.id.imgSubmitInvites).performClick();
		assertEquals("BoManager\n", Host.screenText(main.findViewById(R.id.containerInvites)));
		// Picking the same user a second time is refused with a toast. The search dialog is then
		// dismissed by hand, so it is no longer the latest dialog when the form is used again.
		friend(main, R.id.createleague_friendsbox, R.id.imgSearch);
		assertEquals(main.getString(R.string.userisalreadyadded), Host.toast());
		ShadowDialog.getLatestDialog().dismiss();
		// An email address is given as a further invitee besides the ticked friend.
		text(main, R.id.createleague_emailidbox, "carl@example.com");
		// Creating shows the leaguecreatedmsg alert and empties the name box, as the next
		// assertion checks.
		press(main, R.id.createleague_createleaguebtn);
		assertEquals(main.getString(R.string.leaguecreatedmsg), alert());
		assertEquals("", value(main, R.id.createleague_leaguenamebox));
		// The cleared form takes the same friend again for the next league.
		int toasts = ShadowToast.shownToastCount();
		friend(main, R.id.createleague_friendsbox, R.id.imgSearch);
		// An unchanged toast count means the pick was not refused as a duplicate.
		assertEquals(toasts, ShadowToast.shownToastCount());
		// Drawer entry 0,2 now lists the new league as the only own league, in the "rank name" row
		// form.
		Host.drawer(main, 0, 2);
		assertEquals("1 Fjordligaen\n", rows(main.findViewById(R.id.myleague_myleaguelistview)));
	}

	@Test
	public void quickStartEndsWithCreatingALeague() {
		Host.loginToHome("anna@example.com", "anna123");
		// QuickStartStatus is set to false first, so the final assertion can only pass if creating
		// the league sets it to true.
		RuntimeEnvironment.getApplication().getSharedPreferences("QuickStartPref", 0).edit()
				.putBoolean("QuickStartStatus", false).commit();
		// As SignupActivity starts home after a quick-start sign-up.
		Intent signedUp = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("quickStart", true);
		// Home is built with the quickStart extra, and Host.next returns the QuickStartActivity
		// that home starts.
		QuickStartActivity quick = Host.next(Robolectric.buildActivity(MainActivity2.class, signedUp).setup().get(),
				QuickStartActivity.class);
		// Settling lets the quick-start screen finish its own requests before its first alert is
		// read.
		Host.settle();
		assertEquals(quick.getString(R.string.createleagueentermsg), alert());
		// The dialog count is taken here so the next step can show that the press opens no dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		// Pressing create on the empty form neither finishes the screen nor shows a dialog.
		press(quick, R.id.createleague_createleaguebtn);
		assertFalse(quick.isFinishing());
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		text(quick, R.id.createleague_leaguenamebox, "Quickligaen");
		text(quick, R.id.createleague_emailidbox, "carl@example.com");
		// With a name and an email, the league is made and the quick-start screen finishes.
		press(quick, R.id.createleague_createleaguebtn);
		assertTrue(quick.isFinishing());
		assertTrue(quick.getSharedPreferences("QuickStartPref", 0).getBoolean("QuickStartStatus", false));
	}

	@Test
	public void addTeamsToMyLeagueThenRemoveThem() {
		MainActivity2 main = ownLeagues();
		// Row 0 is the league that ownLeagues made; forward then lists the favourite teams not yet
		// in it, here only NBH.
		click(main.findViewById(R.id.myleague_myleaguelistview), 0);
		press(main, R.id.myleague_forward);
		ListView teams = main.findViewById(R.id.myleague_teamlistview);
		assertEquals("NBH\n", rows(teams));
		// Forward with no row ticked is refused by a toast and adds nothing.
		press(main, R.id.myleague_forward);
		assertEquals("Please select the team.", Host.toast());
		// Ticking row 0 and pressing forward adds NBH, and the standings reload with that one
		// team.
		tap(teams, R.id.myleague_teamlistrow_selectedoption);
		press(main, R.id.myleague_forward);
		assertEquals(main.getString(R.string.teamaddedsuccessfully), Host.toast());
		assertEquals("1 AnnaFan Nordby Håndbold 5 137\n", rows(main.findViewById(R.id.myleague_topplayerslistview)));
		// After "Mine hold", every favourite is in the league: the refusal shows, not the favourites.
		Host.drawer(main, 0, 1);
		// reopen goes through the drawer again, so the league is picked fresh from the lists
		// before Team+ is pressed.
		teams = reopen(main, 0, R.id.myleague_forward);
		assertEquals("All your favourite teams are already in this league.", alert());
		assertEquals("", rows(teams));
		press(main, R.id.myleague_forward);

		// The back button is Team-: it lists the teams already in the league, here the NBH just
		// added.
		press(main, R.id.myleague_back);
		assertEquals("NBH\n", rows(teams));
		// A league with no teams, right after Team- on another: the server's message, not those teams.
		league(token(main), "Skovligaen", "");
		teams = reopen(main, 1, R.id.myleague_back);
		assertEquals("You have no teams in this league.", alert());
		assertEquals("", rows(teams));
		press(main, R.id.myleague_back);
		// The header button returns to the lists so that row 0, Fjordligaen, can be opened again.
		press(main, R.id.header_managerligaerbtn);
		click(main.findViewById(R.id.myleague_myleaguelistview), 0);
		// The first back opens Team- for Fjordligaen; the second, with nothing ticked, is refused
		// by a toast.
		press(main, R.id.myleague_back);
		press(main, R.id.myleague_back);
		assertEquals("Please select the team.", Host.toast());
		// Ticking NBH and pressing back removes it from the league.
		tap(teams, R.id.myleague_teamlistrow_selectedoption);
		press(main, R.id.myleague_back);
		// The removal is confirmed, then the reloaded standings find the league empty, and so does Team-.
		assertTrue(alerts().contains(main.getString(R.string.teameremovedfromleaguetext)));
		assertEquals("There are no teams in this league yet.", alert());
		// Team- on the now empty league gives the same refusal as it did on Skovligaen.
		press(main, R.id.myleague_back);
		assertEquals("You have no teams in this league.", alert());
		assertEquals("", rows(teams));
	}

	@Test
	public void renameMyLeague() {
		MainActivity2 main = ownLeagues();
		ListView mine = main.findViewById(R.id.myleague_myleaguelistview);
		// On the league lists, two forward presses leave the button labelled with the edit text
		// and show no dialog.
		press(main, R.id.myleague_forward);
		press(main, R.id.myleague_forward);
		assertEquals(main.getString(R.string.edit), value(main, R.id.myleague_forward));
		assertEquals(null, alert());
		// A third press, a tick on row 0's edit box and a fourth press open the rename dialog,
		// prefilled with the current name.
		press(main, R.id.myleague_forward);
		tap(mine, R.id.containerCbEdit);
		press(main, R.id.myleague_forward);
		assertEquals(main.getString(R.string.changeleaguenamepopuptext), alert());
		// The dialog's custom view is the EditText that holds the name.
		EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Fjordligaen", name.getText().toString());
		// An empty name is refused with a toast when the positive button is pressed.
		name.setText("");
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Please fill league name...", Host.toast());
		// The same three steps open the dialog again, this time for a valid name.
		press(main, R.id.myleague_forward);
		tap(mine, R.id.containerCbEdit);
		press(main, R.id.myleague_forward);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Vestligaen");
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		// Settling lets the rename request and the list reload finish before the row is read.
		Host.settle();
		assertEquals("1 Vestligaen\n", rows(mine));
	}

	@Test
	public void inviteFriendsToAnExistingAndANewLeague() {
		MainActivity2 main = Host.loginToHome("anna@example.com", "anna123");
		// The league is made with no invitee, so the invite form has someone to add.
		league(token(main), "Fjordligaen", "");
		Host.drawer(main, 0, 4);
		// Drawer entry 0,4 is the invite-to-league form; pressing invite with no league name gives
		// the enterleagueanme toast.
		press(main, R.id.invitetoleague_invitebtn);
		assertEquals(main.getString(R.string.enterleagueanme), Host.toast());
		// Searching "fjord" lists Fjordligaen, and picking row 0 of the dialog puts its full name
		// in the box.
		text(main, R.id.invitetoleague_leaguenamebox, "fjord");
		press(main, R.id.imgSearchLeague);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.listDialogInvite), 0);
		assertEquals("Fjordligaen", value(main, R.id.invitetoleague_leaguenamebox));
		friend(main, R.id.invitetoleague_friendsbox, R.id.imgSearchUsers);
		ShadowDialog.getLatestDialog().findViewById(R.id.imgSubmitInvites).performClick();
		// A successful invite clears the name box.
		press(main, R.id.invitetoleague_invitebtn);
		assertEquals("", value(main, R.id.invitetoleague_leaguenamebox));
		// A new league in the same visit, now that the form is clear.
		text(main, R.id.invitetoleague_leaguenamebox, "Nyligaen");
		// With a name but neither a friend nor an email, invite is refused by a toast.
		press(main, R.id.invitetoleague_invitebtn);
		assertEquals(main.getString(R.string.invitefriendsorenteremailid), Host.toast());
		// With an email alone, the invite for Nyligaen goes through.
		text(main, R.id.invitetoleague_emailidbox, "bo@example.com");
		press(main, R.id.invitetoleague_invitebtn);

		// Drawer entry 2,3 leads to the login screen; bo then logs in and opens drawer entry 0,5,
		// the invitation list.
		Host.drawer(main, 2, 3);
		MainActivity2 bo = Host.loginToHome("bo@example.com", "bo12345");
		Host.drawer(bo, 0, 5);
		String rows = rows(bo.findViewById(R.id.invitationsList));
		// Both invitations show, one sent by friend pick and one by email, each naming anna's
		// manager name as inviter.
		assertTrue(rows, rows.contains("Nyligaen Inviter Name : AnnaFan") && rows.contains("Fjordligaen Inviter Name : AnnaFan"));
	}

	@Test
	public void answerInvitationsAsTheInvitedUser() {
		MainActivity2 anna = Host.loginToHome("anna@example.com", "anna123");
		// Both leagues invite user id "2", the user whose invitations bo sees below.
		league(token(anna), "Fjordligaen", "2");
		league(token(anna), "Skovligaen", "2");
		Host.drawer(anna, 2, 3);
		MainActivity2 bo = Host.loginToHome("bo@example.com", "bo12345");
		Host.drawer(bo, 0, 5);
		ListView list = bo.findViewById(R.id.invitationsList);
		// Accepting row 0 shows the accepted alert and opens Fjordligaen's league view, titled
		// with its name.
		tap(list, R.id.invitations_accept);
		assertTrue(alerts().contains(bo.getString(R.string.leagueinvitationacceptedmsg)));
		assertEquals("Fjordligaen", value(bo, R.id.myleague_titleView));
		Host.drawer(bo, 0, 5);
		list = bo.findViewById(R.id.invitationsList);
		// Only Skovligaen is left; the row text starts with the two button labels, Decline and
		// Accept.
		assertEquals("Decline Accept Skovligaen Inviter Name : AnnaFan\n", rows(list));
		// Declining the last invitation swaps the list for the no-invitations text.
		tap(list, R.id.invitations_decline);
		assertEquals(View.VISIBLE, bo.findViewById(R.id.invitation_noinvitationtext).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void rotatingWhileAnInvitationIsAcceptedKeepsTheAppRunning() {
		MainActivity2 anna = Host.loginToHome("anna@example.com", "anna123");
		league(token(anna), "Fjordligaen", "2");
		Host.drawer(anna, 2, 3);
		// bo's login stores the session, so the fresh MainActivity2 built next opens as bo.
		Host.loginToHome("bo@example.com", "bo12345");
		ActivityController<MainActivity2> bo = Robolectric.buildActivity(MainActivity2.class).setup();
		Host.drawer(bo.get(), 0, 5);
		ListView list = bo.get().findViewById(R.id.invitationsList);
		// The accept click is not settled, so its request is still pending when the activity is
		// recreated.
		list.getAdapter().getView(0, null, list).findViewById(R.id.invitations_accept).performClick();
		bo.recreate();
		// Settling after recreate lets the pending accept finish against the new activity
		// instance; the test fails if that throws.
		Host.settle();
		Host.drawer(bo.get(), 0, 5);
		// Once the list is opened again, the accepted invitation is gone.
		assertEquals(View.VISIBLE, bo.get().findViewById(R.id.invitation_noinvitationtext).getVisibility());
	}

	@Test
	public void withNoInvitationsTheRowsOfTheUserBeforeDoNotShow() {
		MainActivity2 anna = Host.loginToHome("anna@example.com", "anna123");
		league(token(anna), "Fjordligaen", "2");
		Host.drawer(anna, 2, 3);
		MainActivity2 bo = Host.loginToHome("bo@example.com", "bo12345");
		Host.drawer(bo, 0, 5);
		// bo has one invitation, so the list view was filled before anna's second login.
		assertEquals("Decline Accept Fjordligaen Inviter Name : AnnaFan\n", rows(bo.findViewById(R.id.invitationsList)));
		Host.drawer(bo, 2, 3);
		// anna has none: the empty text shows and the list is hidden rather than keeping bo's row.
		MainActivity2 again = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(again, 0, 5);
		assertEquals(View.VISIBLE, again.findViewById(R.id.invitation_noinvitationtext).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.invitationsList).getVisibility());
	}

	@Test
	public void joinAndLeaveThePrizeLeague() {
		MainActivity2 main = Host.loginToHome("anna@example.com", "anna123");
		// Drawer entry 0,6 is the prize form.
		Host.drawer(main, 0, 6);
		// fields, values and messages are read in step. Each step fills one field (0 means none),
		// submits, and expects the toast for the first check still failing. For example, step 3
		// types "anna@example", which fails the email check and gives inputvalidemail.
		int[] fields = { 0, R.id.prize_name, R.id.prize_surname, R.id.prize_email, R.id.prize_email, R.id.prize_number };
		String[] values = { "", "Anna", "Jensen", "anna@example", "anna@example.com", "11223344" };
		int[] messages = { R.string.inputfirstname, R.string.inputsurname, R.string.inputemail, R.string.inputvalidemail,
				R.string.inputmobilenumber, R.string.accepttermstoparticipate };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != 0) {
				text(main, fields[i], values[i]);
			}
			press(main, R.id.prize_submitBtn);
			assertEquals(main.getString(messages[i]), Host.toast());
		}
		((CheckBox) main.findViewById(R.id.prize_term_condition)).setChecked(true);
		// With all fields filled and the terms box ticked, submit opens the prize league's
		// standings with anna's team.
		press(main, R.id.prize_submitBtn);
		assertEquals("Boxer Fan League - Præmier", value(main, R.id.myleague_titleView));
		assertEquals("1 AnnaFan Nordby Håndbold 5 137\n", rows(main.findViewById(R.id.myleague_topplayerslistview)));

		// Reopened, the form shows the unsubscribe label and locks its fields; pressing the button
		// returns to mainfragment_layout1.
		Host.drawer(main, 0, 6);
		assertEquals(main.getString(R.string.unsuscribe), value(main, R.id.prize_submitBtn));
		assertFalse(main.findViewById(R.id.prize_name).isEnabled());
		press(main, R.id.prize_submitBtn);
		assertEquals(View.VISIBLE, main.findViewById(R.id.mainfragment_layout1).getVisibility());
		// After unsubscribing, the form offers the save label again.
		Host.drawer(main, 0, 6);
		assertEquals(main.getString(R.string.savebtn), value(main, R.id.prize_submitBtn));
	}

	/** Logs anna in, makes her a league through the app's own request, and opens "Manager ligaer". */
	private static MainActivity2 ownLeagues() {
		MainActivity2 main = Host.loginToHome("anna@example.com", "anna123");
		// The league is made through the network call rather than the form, with an empty invitee,
		// so these tests start from one own league named Fjordligaen.
		league(token(main), "Fjordligaen", "");
		Host.drawer(main, 0, 2);
		return main;
	}

	/** Opens "Manager ligaer" anew, the own league at the row, then Team+ or Team-; returns the team list. */
	private static ListView reopen(MainActivity2 main, int row, int teamButton) {
		Host.drawer(main, 0, 2);
		click(main.findViewById(R.id.myleague_myleaguelistview), row);
		press(main, teamButton);
		return main.findViewById(R.id.myleague_teamlistview);
	}

	private static String token(MainActivity2 main) {
		// Empty when no token has been stored.
		return main.getSharedPreferences("loginPref", 0).getString("Token", "");
	}

	/** Creates a league as the token's user, inviting the user id (or none for ""). */
	private static void league(String token, String name, String invitedUid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("name", name);
		// invitedUID is sent as the text of a one-element JSON array: "2" becomes ["2"], and ""
		// becomes [""] rather than an empty array.
		map.put("invitedUID", "[\"" + invitedUid + "\"]");
		map.put("sportID", "20");
		// saveMyLeague must return true, so a failed request stops the test here.
		assertTrue(NetworkInterfaceImpl.getInstance(RuntimeEnvironment.getApplication()).saveMyLeague(map));
	}



	/** Clicks the view and waits for the requests it starts. */
	private static void press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Host.settle();
	}

	/**
	 * Sets the text directly and does not settle, unlike press.
	 */
	private static void text(Activity screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	private static String value(Activity screen, int id) {
		// Also reads button labels, since a Button is a TextView.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Searches friends for "bo" and ticks the first one found. */
	private static void friend(MainActivity2 main, int box, int icon) {
		text(main, box, "bo");
		press(main, icon);
		// Taps the user-name view of the first row in the latest dialog's list, which ticks that
		// user.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.listDialogInvite), R.id.textUserName);
	}

	/** Taps the view of the list's first row and waits for the requests it starts. */
	private static void tap(ListView list, int viewId) {
		// The row is built fresh by the adapter with no convertView and is never laid out by the
		// list, so the click reaches only the listeners the adapter put on that view.
		list.getAdapter().getView(0, null, list).findViewById(viewId).performClick();
		Host.settle();
	}

	private static void click(ListView list, int position) {
		// The position doubles as the item id passed to the click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.settle();
	}

	/** The messages of the dialogs shown so far (progress dialogs left out). */
	private static List<String> alerts() {
		List<String> texts = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressHUD dialogs are skipped so loading indicators are not read as messages; a
			// dialog with no message adds "null".
			if (d instanceof AlertDialog && !(d instanceof ProgressHUD)) {
				texts.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
			}
		}
		return texts;
	}

	private static String alert() {
		List<String> texts = alerts();
		// null when no alert has shown, otherwise the latest message.
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}

	/** The rows a list shows, one a line, their texts joined by spaces. */
	private static String rows(ListView list) {
		StringBuilder text = new StringBuilder();
		// A list with no adapter yields "". A row whose screen text is "1\nFjordligaen\n" becomes
		// the line "1 Fjordligaen", the form the tests compare against.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			text.append(Host.screenText(list.getAdapter().getView(i, null, list)).trim().replace('\n', ' ')).append('\n');
		}
		return text.toString();
	}
}

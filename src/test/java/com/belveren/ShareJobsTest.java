/*
 * Drives the app under Robolectric from login to the team, standings and rating screens, taps
 * their Facebook and Twitter share buttons, and checks that exactly one image reached each service
 * with the size of the main content container. setUp publishes the profile system properties that
 * stand for the logged-in social accounts. tearDown undoes every piece of shared state these tests
 * touch: the properties, the active Facebook session, the posts recorded by RequestAsyncTask and
 * TwitterAPI, the static screenshot fields of Constants and the rating fields of Utility. Without
 * that reset, a later test would count an earlier test's posts or reuse its images.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belveren.twitter.TwitterAPI;
import com.belveren.utilities.Constants;
import com.belveren.utilities.Utility;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sharing screenshots of the team, the standings and the ratings to Facebook and Twitter. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	/**
	 * Flat key/value pairs, with names at even indexes and values at odd ones. Both loops step by
	 * two, so the length must stay even or PROFILE[i + 1] runs past the end.
	 */
	private static final String[] PROFILE = { "facebook.id", "777", "facebook.name", "Anna Fan",
			"facebook.email", "anna@example.com", "twitter.user", "annafan", "twitter.id", "42" };

	@Before
	public void setUp() {
		Host.prepare();
		// For the ten entries, i takes the values 0, 2, 4, 6 and 8, which sets five properties.
		for (int i = 0; i < PROFILE.length; i += 2) {
			System.setProperty(PROFILE[i], PROFILE[i + 1]);
		}
	}

	@After
	public void tearDown() {
		for (int i = 0; i < PROFILE.length; i += 2) {
			System.clearProperty(PROFILE[i]);
		}
		// With no active session left over, the next test's first Facebook tap starts without a
		// session.
		Session.setActiveSession(null);
		RequestAsyncTask.getPosted().clear();
		TwitterAPI.getPosts().clear();
		// The three images are static, so they would carry over to the next test in the same JVM
		// unless set back to null here.
		Constants.TEAM_PLAYER_IMAGE = Constants.STANDING_IMAGE = Constants.RATING_IMAGE = null;
		Utility.mTeamIdForRating = Utility.mMatchIdForRating = Utility.mTeamNameForRating = "";
	}

	/** With a failed Facebook login first: nothing is posted, and the next tap opens a fresh session. */
	@Test
	public void shareMyTeamPicture() {
		// Drawer group 0, child 1 opens the favourite-team list.
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(home, 0, 1);
		ListView teams = (ListView) home.findViewById(R.id.viewteam_viewfavoriteteamList);
		// performItemClick needs a real row from the adapter, so the test waits until the list has
		// loaded at least one.
		Host.waitFor(() -> teams.getCount() > 0);
		teams.performItemClick(teams.getAdapter().getView(0, null, teams), 0, 0);
		View fb = home.findViewById(R.id.viewteam_sharewithfb);
		Host.waitFor(() -> fb.isShown());

		// Without facebook.id the Facebook login cannot succeed, so this tap must post nothing and
		// show no toast.
		System.clearProperty("facebook.id");
		fb.performClick();
		Host.waitFor(() -> true);
		// Zero posts here is what makes the later size check of 1 prove that the retry posted
		// exactly once.
		assertEquals(0, RequestAsyncTask.getPosted().size());
		assertNull(Host.toast());

		System.setProperty("facebook.id", "777");
		fb.performClick();
		Host.waitFor(() -> "Image posted".equals(Host.toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The first recorded request carries the screenshot as bytes under "picture". Its decoded
		// width must equal the container's: a 480-pixel-wide container must give a 480-pixel-wide
		// image.
		byte[] png = RequestAsyncTask.getPosted().get(0).getByteArray("picture");
		View screen = home.findViewById(R.id.mainfragment_container2);
		assertEquals(screen.getWidth(), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
		assertEquals(1, RequestAsyncTask.getPosted().size());

		home.findViewById(R.id.viewteam_sharewithtwitter).performClick();
		// No wait follows the Twitter tap, so the post must already be recorded when performClick
		// returns.
		assertPostedToTwitter(screen);
	}

	@Test
	public void shareLeagueStandings() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		openStandings(home);

		home.findViewById(R.id.myleague_topplayers_sharewithfb).performClick();
		Host.waitFor(() -> "Image posted".equals(Host.toast()));
		assertEquals(1, RequestAsyncTask.getPosted().size());
		home.findViewById(R.id.myleague_topplayers_sharewithtwitter).performClick();
		assertPostedToTwitter(home.findViewById(R.id.mainfragment_container2));
	}

	/** Rate a player, open "Rating snit", share from the page's buttons. */
	@Test
	public void shareAverageRatings() {
		MainActivity2 home = Host.loginToHome("anna@example.com", "anna123");
		Host.drawer(home, 1, 0);
		// Opening drawer group 1, child 0 brings up a dialog, which is answered with its positive
		// button before the match list is used.
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		ExpandableListView matches = (ExpandableListView) home.findViewById(R.id.listTodayMatches);
		Host.waitFor(() -> matches.getExpandableListAdapter() != null);
		matches.getExpandableListAdapter().getChildView(0, 0, false, null, matches).performClick();
		// Picks the first entry of the list dialog that the match row opened.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		// The rater list may not be in the layout yet, so the null check must come before the
		// cast.
		Host.waitFor(() -> home.findViewById(R.id.rater_player) != null
				&& ((ListView) home.findViewById(R.id.rater_player)).getCount() > 0);
		ListView raters = (ListView) home.findViewById(R.id.rater_player);
		// Rates the first player by clicking containerRate7 on a freshly built view of its row.
		raters.getAdapter().getView(0, null, raters).findViewById(R.id.containerRate7).performClick();
		Host.waitFor(() -> true);

		// Drawer group 1, child 1 opens the ratings page, whose share buttons come next.
		Host.drawer(home, 1, 1);
		Host.waitFor(() -> home.findViewById(R.id.ratingchild_facebook) != null);
		home.findViewById(R.id.ratingchild_facebook).performClick();
		Host.waitFor(() -> "Image posted".equals(Host.toast()));
		assertEquals(1, RequestAsyncTask.getPosted().size());
		home.findViewById(R.id.ratingchild_twitter).performClick();
		assertPostedToTwitter(home.findViewById(R.id.mainfragment_container2));
	}

	/** A session opened by the Facebook login (email, public_profile) lacks publish_actions. */
	@Test
	public void facebookLoginWithoutPublishPermissionShowsTheMessage() {
		// Replaces the email from PROFILE before the Facebook login reads it; tearDown clears it
		// afterwards.
		System.setProperty("facebook.email", "fan@example.com");
		Host.quickStartDone();
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		// Moving the clock 1600 ms past the splash delay lets the splash screen start the login
		// screen, because the quick start is already marked done.
		Host.passTime(1600);
		LoginActivity login = Host.next(splash, LoginActivity.class);
		login.findViewById(R.id.login_facebookloginbtn).performClick();
		Host.waitFor(() -> login.isFinishing());
		MainActivity2 home = Host.next(login, MainActivity2.class);
		openStandings(home);

		home.findViewById(R.id.myleague_topplayers_sharewithfb).performClick();
		Host.waitFor(() -> true);
		// The permission message is shown instead of a post, so RequestAsyncTask records nothing.
		assertTrue(Host.dialogText().contains(home.getString(R.string.fbimagepostmsg)));
		assertEquals(0, RequestAsyncTask.getPosted().size());
	}

	/**
	 * The bitmap is the second element of the recorded post. The width > 0 check keeps the test
	 * from passing when both sizes are 0 because layout never ran.
	 */
	private static void assertPostedToTwitter(View screen) {
		assertEquals(1, TwitterAPI.getPosts().size());
		Bitmap image = TwitterAPI.getPosts().get(0).second;
		assertTrue(screen.getWidth() > 0);
		assertEquals(screen.getWidth(), image.getWidth());
		assertEquals(screen.getHeight(), image.getHeight());
	}

	/** Drawer "Manager ligaer", the Other tab, the first league: its standings. */
	private static void openStandings(MainActivity2 home) {
		// Drawer group 0, child 2. Each list is awaited before its first row is clicked, because
		// the rows load asynchronously.
		Host.drawer(home, 0, 2);
		home.findViewById(R.id.myleague_otherleaguebtn).performClick();
		ListView leagues = (ListView) home.findViewById(R.id.myleague_otherleaguelistview);
		Host.waitFor(() -> leagues.getCount() > 0);
		leagues.performItemClick(leagues.getAdapter().getView(0, null, leagues), 0, 0);
		ListView standings = (ListView) home.findViewById(R.id.myleague_topplayerslistview);
		Host.waitFor(() -> standings.getCount() > 0);
	}

}

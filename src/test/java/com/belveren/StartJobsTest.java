/*
 * Tests the launcher path: the sport picker on the splash screen, what each choice, a failed
 * request and an empty submit lead to, the first-run video, and the intro screen's two buttons.
 * Each test starts from Host.prepare() and reads its results from Robolectric shadows and stored
 * preferences. These are the next started activity, toasts and dialogs, "Token" and "loginStatus"
 * in loginPref, and "QuickStartStatus" in QuickStartPref. Where the next screen follows a
 * finishing activity, the test waits for isFinishing before Host.next reads the started intent.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sport picker and the intro, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void handballOnAFirstRunLeadsThroughTheVideoToTheIntro() {
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		Host.waitFor(() -> splash.isFinishing());
		Context app = RuntimeEnvironment.getApplication();
		// Picking handball must store a non-empty token in loginPref before the splash screen
		// finishes.
		assertTrue(app.getSharedPreferences("loginPref", 0).getString("Token", "").length() > 0);

		VideoActivity video = Host.next(splash, VideoActivity.class);
		VideoView view = (VideoView) video.findViewById(R.id.videoview);
		MediaPlayer.OnCompletionListener end = shadowOf(view).getOnCompletionListener();
		// Robolectric plays no media, so the end of the video is simulated by calling the listener
		// directly, with a null player.
		end.onCompletion(null);
		QuickStartTermConditionActivity intro = Host.next(video, QuickStartTermConditionActivity.class);
		assertNotNull(intro.findViewById(R.id.introwebview));
	}

	@Test
	public void theVideoPlaysWhileNoSportIsStoredYet() {
		// Built straight after prepare, so no sport is stored yet; the video must already be
		// playing once setup returns.
		VideoActivity video = org.robolectric.Robolectric.buildActivity(VideoActivity.class).setup().get();
		assertTrue(((VideoView) video.findViewById(R.id.videoview)).isPlaying());
	}

	@Test
	public void aFailedQuickStartShowsThePickerAgainForARetry() {
		SpalashActivity splash = Host.launch();
		ConnectivityManager manager = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The original network info is kept so it can be restored for the retry.
		NetworkInfo online = manager.getActiveNetworkInfo();
		// A null active network makes the app see the device as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		Host.pickSport(R.id.textHandball);
		Host.waitFor(() -> splash.getString(R.string.requestfailedduetosomeconnectionproblem).equals(Host.toast()));
		// The picker stays open after the failure, so the same pick can be sent again.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(manager).setActiveNetworkInfo(online);
		Host.pickSport(R.id.textHandball);
		Host.waitFor(() -> splash.isFinishing());
		Host.next(splash, VideoActivity.class);
	}

	@Test
	public void leavingDuringTheSplashDelayShowsNoPicker() {
		// The activity is taken all the way to destroy before the splash delay ends; the delayed
		// step must then show no dialog.
		org.robolectric.Robolectric.buildActivity(SpalashActivity.class).setup().pause().stop().destroy();
		Host.passTime(1600);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void quickStartDoneLeadsToLoginOrHome() {
		Host.quickStartDone();
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		Host.passTime(1600);
		Host.next(splash, LoginActivity.class);

		// commit() writes synchronously, so the launch that follows already sees loginStatus as
		// true.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginPref", 0).edit()
				.putBoolean("loginStatus", true).commit();
		SpalashActivity again = Host.launch();
		Host.pickSport(R.id.textHandball);
		// The clock is not moved here: with loginStatus set, the home screen must already be
		// started right after the pick.
		assertEquals(MainActivity2.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void footballShowsTheNoticeAndThePickerAgain() {
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textFootball);
		assertTrue(Host.dialogText().contains(splash.getString(R.string.footballcomingsoontext)));
		Host.answer(android.app.AlertDialog.BUTTON_POSITIVE);
		assertTrue(Host.dialogText().contains(splash.getString(R.string.handball)));
		// Choosing football starts no activity; only the notice and the picker appear.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void submitWithNothingTickedAsksForASport() {
		SpalashActivity splash = Host.launch();
		// Passing 0 instead of a sport's view id stands for a submit with nothing ticked.
		Host.pickSport(0);
		assertEquals(splash.getString(R.string.selectsport), Host.toast());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void introSkipMarksTheQuickStartDoneAndOpensLogin() {
		QuickStartTermConditionActivity intro = org.robolectric.Robolectric
				.buildActivity(QuickStartTermConditionActivity.class).setup().get();
		intro.findViewById(R.id.skipQuickStart).performClick();
		assertTrue(intro.getSharedPreferences("QuickStartPref", 0).getBoolean("QuickStartStatus", false));
		Host.next(intro, LoginActivity.class);
	}

	@Test
	public void introStartOpensTheQuickStartWithItsFirstScreen() {
		QuickStartTermConditionActivity intro = org.robolectric.Robolectric
				.buildActivity(QuickStartTermConditionActivity.class).setup().get();
		intro.findViewById(R.id.startQuickStart).performClick();
		QuickStartActivity quick = Host.next(intro, QuickStartActivity.class);
		// The first fragment is added after the activity starts, so the test waits before checking
		// its type.
		Host.waitFor(() -> quick.getSupportFragmentManager().findFragmentById(R.id.setup_container) != null);
		assertTrue(quick.getSupportFragmentManager().findFragmentById(R.id.setup_container)
				instanceof ChooseLeagueFragment);
	}
}

/*
 * Shared helpers that drive the app under Robolectric and wait for it. The main looper runs only
 * when told (idle, idleFor), while AsyncTask work runs on real threads, so waitFor polls a
 * condition between looper runs, and settle and whileLoading build on it. launch, pickSport, next
 * and loginToHome chain into the path from the launcher to the home screen, each next taking the
 * intent the previous activity started. prepare runs before each test to reset BackendStandIn and
 * give the package a signature.
 */
package com.belveren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belveren.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests and the start: the backend stand-in, the package's signing
 * certificate, and waiting for the looper and the AsyncTasks.
 */
public final class Host {

	private Host() {
	}

	/** Starts (once) and resets the backend stand-in, and signs the package as a device would. */
	public static BackendStandIn prepare() {
		BackendStandIn backend = BackendStandIn.shared();
		backend.reset();
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.belveren");
		// A fixed signature on the mutable package info, so code reading the package's signatures
		// finds exactly one.
		info.signatures = new Signature[] { new Signature("308201") };
		return backend;
	}

	/** Runs the main looper and waits for background work until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		// A 20 s wall-clock limit; background threads run in real time, so the loop sleeps 20 ms
		// between looper runs rather than advancing looper time.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs queued main-thread work, such as a task's onPostExecute, before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the posted delays (the splash's 1.5 s and the like) pass. */
	public static void passTime(long millis) {
		// idleFor advances the looper clock and runs every task due in that span; callers pass
		// 1600 ms to clear a 1.5 s delay.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** The activity the app started last, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started activity
		// can be fetched only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		// setup runs create, start, post-create, resume and makes the activity visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The last toast's text, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text the latest dialog shows, message and views together. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null) {
			// With no dialog the text is empty, so contains() checks fail instead of throwing.
			return "";
		}
		StringBuilder text = new StringBuilder();
		if (dialog instanceof android.app.AlertDialog) {
			CharSequence message = shadowOf((android.app.AlertDialog) dialog).getMessage();
			text.append(message == null ? "" : message).append('\n');
		}
		if (dialog.getWindow() != null) {
			text.append(screenText(dialog.getWindow().getDecorView()));
		}
		return text.toString();
	}

	/** Every shown text of a view tree, one a line. */
	public static String screenText(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		// Views that are invisible or gone are skipped with their whole subtree, so only text a
		// user sees is collected.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** Starts the launcher and passes the splash delay: the sport picker shows. */
	public static SpalashActivity launch() {
		SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
		// 1600 ms clears the splash's 1.5 s delay, after which the sport picker dialog is the
		// latest dialog.
		passTime(1600);
		return splash;
	}

	/** Ticks the sport (textHandball or textFootball, or none for 0) and submits the picker. */
	public static void pickSport(int sportId) {
		// Assumes the picker is the latest dialog; called with no dialog shown, this throws
		// NullPointerException.
		Dialog picker = ShadowDialog.getLatestDialog();
		if (sportId != 0) {
			// 0 skips the tick, so the picker is submitted with no sport chosen.
			picker.findViewById(sportId).performClick();
		}
		picker.findViewById(R.id.submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Marks the quick start done, as the intro's Skip does. */
	public static void quickStartDone() {
		RuntimeEnvironment.getApplication().getSharedPreferences("QuickStartPref", 0).edit()
				.putBoolean("QuickStartStatus", true).commit();
	}

	/** From the launcher through the login screen to home, as a user with an account. */
	public static MainActivity2 loginToHome(String email, String password) {
		// Marking quick start done keeps the intro out of the path, so LoginActivity follows the
		// picker.
		quickStartDone();
		SpalashActivity splash = launch();
		pickSport(R.id.textHandball);
		passTime(1600);
		LoginActivity login = next(splash, LoginActivity.class);
		((android.widget.EditText) login.findViewById(R.id.login_emailidEdittext)).setText(email);
		((android.widget.EditText) login.findViewById(R.id.login_passwordedittext)).setText(password);
		login.findViewById(R.id.login_loginbtn).performClick();
		// Login finishes only after the background request answers, which waitFor lets complete.
		waitFor(() -> login.isFinishing());
		return next(login, MainActivity2.class);
	}

	/** Waits as the user does: a screen's progress dialog holds the user until its loading is done. */
	public static void settle() {
		// Returns once no ProgressHUD is showing; a screen never shows one, so this returns at
		// once.
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof com.belveren.utilities.ProgressHUD && d.isShowing()));
	}

	/** A new screen of the type, set up and settled, whose controller a test can pause, turn or close. */
	public static <T extends Activity> ActivityController<T> settled(Class<T> type) {
		// Returns the controller, not the activity, so tests can still pause, stop, restart or
		// destroy it.
		ActivityController<T> screen = Robolectric.buildActivity(type).setup();
		settle();
		return screen;
	}

	/** Opens the home screen's drawer and taps the entry (group, child) of its menu. */
	public static void drawer(MainActivity2 home, int group, int child) {
		settle();
		home.findViewById(R.id.header_back).performClick();
		android.widget.ExpandableListView menu = (android.widget.ExpandableListView) home.findViewById(R.id.sliderMenuList);
		menu.expandGroup(group);
		// The flat position counts every visible header and child above the row; with only group 2
		// expanded, its child 0 is flat position 3, after headers 0, 1 and 2.
		long packed = android.widget.ExpandableListView.getPackedPositionForChild(group, child);
		menu.performItemClick(null, menu.getFlatListPosition(packed), child);
		settle();
	}

	/** The fragment shown in the container. */
	public static android.support.v4.app.Fragment shown(android.support.v4.app.FragmentActivity activity, int container) {
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	/** Clicks the given button of the latest alert dialog. */
	public static void answer(int which) {
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		// Runs the click's posted work before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs start, whose request is held back, then leave (the user leaves or turns the device), then lets the answer in. */
	public static void whileLoading(Runnable start, Runnable leave) {
		// Queues a task blocked on the latch first on AsyncTask's serial executor, so every task
		// start queues runs only after it, and none can finish before leave has run.
		java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		try {
			start.run();
			// Lets start's main-thread steps run, such as showing the progress dialog and
			// executing its task, before leave.
			shadowOf(Looper.getMainLooper()).idle();
			leave.run();
		} finally {
			// Releases the latch even if start or leave throws, so the serial executor is never
			// left blocked for later tests.
			hold.countDown();
		}
		java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
		// The serial executor runs tasks one after another in order, so this marker runs only
		// after the held tasks' background work; the final idle then delivers their results.
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> answered.set(true));
		waitFor(answered::get);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

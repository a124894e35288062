/*
 * Launches the splash screen under Robolectric, moves the clock 1600 ms past its delay, and prints
 * the app name and the text of the dialog then shown. It passes only if that text contains the
 * handball label, meaning the sport picker is up.
 */
package com.belveren;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher under Robolectric (the app's host here) against
 * the backend stand-in, and prints what the screen shows once the splash delay has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Host.prepare();
		SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
		Host.passTime(1600);
		String screen = Host.dialogText();
		System.out.println("=== " + splash.getString(R.string.app_name) + " shows ===\n" + screen);
		assertTrue(screen.contains(splash.getString(R.string.handball)));
	}
}

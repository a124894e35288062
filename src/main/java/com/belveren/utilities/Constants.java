/*
 * Process-wide static slots. Assigning a new bitmap replaces the old one, which stays referenced
 * until then.
 */
package com.belveren.utilities;

import android.graphics.Bitmap;

/**
 * Screenshots taken for sharing, kept between the screen that takes them and the share screens.
 * Each is null until its screen has taken one.
 */
public class Constants {
	public static Bitmap RATING_IMAGE = null;
	public static Bitmap STANDING_IMAGE = null;
	public static Bitmap TEAM_PLAYER_IMAGE = null;
}

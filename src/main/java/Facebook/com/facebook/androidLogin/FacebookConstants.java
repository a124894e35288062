/*
 * Static holder for this app's Facebook settings: placeholder app IDs, the shared Facebook client
 * and runner, request codes, preference key names and profile fields. All of it is process-wide
 * static state, so a value written by one screen is the value every other screen reads.
 */
package Facebook.com.facebook.androidLogin;

import Facebook.com.facebook.android.AsyncFacebookRunner;
import Facebook.com.facebook.android.Facebook;

public class FacebookConstants {

	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";

	// Instance of Facebook Class

	public static Facebook mFacebook;
	/**
	 * Shared static instances, so every screen uses the same Facebook and runner once they are
	 * assigned.
	 */
	public static AsyncFacebookRunner mAsyncRunner;

	public static final int FACEBOOK_USER_OPTIONS = 5005;
	public static final int FACEBOOK_USER_OPTIONS_SELECTED = 5006;
	public static final String FACEBOOK_TOKEN = "facebook_token";
	public static final String FACEBOOK_UID = "facebook_uid";
	public static final String FACEBOOK_NEW_LOGIN = "new-facebook-login";

	/**
	 * These keys are not final, so any code can reassign them at runtime and change which
	 * preference entries later readers use.
	 */
	public static String FACEBOOK_LOGIN_USERID = "facebookloginuserid";
	public static String FACEBOOK_ACCESS_TOKEN = "facebookaccesstoken";
	public static String FACEBOOK_ACCESS_EXPIRES = "facebookaccessexpires";
	public static String BELVEREN_PREFERENCES = "BelveRen";

	/**
	 * The profile fields start as empty strings and stay empty until some code assigns them; the
	 * most recent writer wins for every reader.
	 */
	public static String FACEBOOK_USERNAME = "";
	public static String FACEBOOK_EMAILID = "";
	public static String FACEBOOK_ID = "";
	public static String FACEBOOK_FIRSTNAME = "";
	public static String FACEBOOK_LASTNAME = "";
	public static String FACEBOOK_NAME = "";
	public static String FACEBOOK_PHONE = "";
}

// Stand-in for the old Facebook SDK class the app keeps as Facebook_2 (sign-in service): only holds
// the app id; sign-in goes through the com.facebook stand-in.
package Facebook.com.facebook.android;

public class Facebook_2 {

	private final String mAppId;

	public Facebook_2(String appId) {
		mAppId = appId;
	}
}

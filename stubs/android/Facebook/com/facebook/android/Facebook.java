// Stand-in for the old Facebook SDK's Facebook class (sign-in service): only holds
// the app id; sign-in goes through the com.facebook stand-in.
package Facebook.com.facebook.android;

public class Facebook {

	private final String mAppId;

	public Facebook(String appId) {
		mAppId = appId;
	}
}

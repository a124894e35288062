// Stand-in for the old Facebook SDK request runner (sign-in service): only holds its Facebook_2.
package Facebook.com.facebook.android;

public class AsyncFacebookRunner {

	private final Facebook_2 mFacebook;

	public AsyncFacebookRunner(Facebook_2 facebook) {
		mFacebook = facebook;
	}
}

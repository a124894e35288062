// Stand-in for the old Facebook SDK request runner (sign-in service): only holds its Facebook.
package Facebook.com.facebook.android;

public class AsyncFacebookRunner {

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}
}

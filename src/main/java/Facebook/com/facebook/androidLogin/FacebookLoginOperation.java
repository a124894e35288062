/*
 * Runs a Facebook login and then fetches the user's "me" profile into static FacebookConstants
 * fields before calling the listener. processLogin reuses an already open active session.
 * Otherwise it creates a Session, makes it the active one and opens it with the email and
 * public_profile permissions. The status callback then hands the open session to fetchUserDetails.
 * Both steps finish in SDK callbacks, so loginCompleted runs later, and FacebookConstants should
 * be read only after it.
 */
package Facebook.com.facebook.androidLogin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/**
 * Logs the user in with Facebook, fetches the "me" profile into the FacebookConstants profile
 * fields and then tells the listener. A failed login never calls the listener.
 */
public class FacebookLoginOperation {

	private static final String TAG = "FacebookLoginOperation";

	private static final String[] PERMISSION = {
			"email",
			"public_profile"
	};

	/**
	 * Called once the FacebookConstants profile fields hold the logged-in user.
	 */
	public interface LoginComleteListener {
		void loginCompleted();
	}

	public void processLogin(Context context, Activity activity, final LoginComleteListener listener) {

		Session session = Session.getActiveSession();
		// An already open session only needs the profile.
		if (session != null && session.isOpened()) {
			fetchUserDetails(session, listener);
			return;
		}
		session = new Session(context);
		// The session is made active before it is opened, so a later processLogin call finds it
		// through getActiveSession and, once it is opened, goes straight to the profile fetch.
		Session.setActiveSession(session);
		session.openForPublish(new Session.OpenRequest(activity).setCallback(new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				// Only an opened state with no exception goes on. An error is only logged, so the
				// caller never hears back.
				if (exception != null) {
					Log.d(TAG, "Facebook login error " + exception);
				} else if (state != null && state.isOpened()) {
					fetchUserDetails(session, listener);
				}
			}
		}).setPermissions(PERMISSION));
	}

	private void fetchUserDetails(Session session, final LoginComleteListener listener) {

		Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
				if (user == null) {
					Log.d(TAG, "Facebook user details not found");
					return;
				}
				// The fields are never left null, because the registration reads them as Strings.
				FacebookConstants.FACEBOOK_ID = valueOf(user.getId());
				FacebookConstants.FACEBOOK_NAME = valueOf(user.getName());
				FacebookConstants.FACEBOOK_USERNAME = valueOf(user.getName());
				FacebookConstants.FACEBOOK_FIRSTNAME = valueOf(user.getFirstName());
				FacebookConstants.FACEBOOK_LASTNAME = valueOf(user.getLastName());
				FacebookConstants.FACEBOOK_EMAILID = valueOf(user.getProperty("email"));
				listener.loginCompleted();
			}
		});
	}

	/**
	 * Turns null into "" and anything else into its toString, so the email property, which is an
	 * Object, also ends up as a String.
	 */
	private static String valueOf(Object value) {
		return value == null ? "" : value.toString();
	}
}

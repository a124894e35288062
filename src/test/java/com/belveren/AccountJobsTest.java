/*
 * Robolectric tests that drive the account screens through their buttons. They check the outcome
 * through toasts, dialog text, finishing activities, the next started activity, and the loginPref
 * and QuickStartPref preferences. Each test starts from Host.prepare with no active Facebook
 * session. The Facebook profile a test needs goes into facebook.* system properties, which
 * tearDown clears. Results that come after a request are awaited with Host.waitFor, while
 * validation toasts are read right after the click.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up, the terms, log in, Facebook login and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private static final String[] FB = { "id", "name", "first_name", "last_name", "email" };

	@Before
	public void setUp() {
		Host.prepare();
		// Clears any session a previous test left active, so FacebookLoginOperation starts a new
		// login instead of reusing that session.
		Session.setActiveSession(null);
	}

	@After
	public void tearDown() {
		// Clears every key facebook() may set, so one test's profile never leaks into the next.
		for (String key : FB)
			System.clearProperty("facebook." + key);
	}

	/** Launcher, Handball, to the login screen (quick start done). */
	private LoginActivity login() {
		Host.quickStartDone();
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		// Time is advanced 1600 ms before Host.next is asked for LoginActivity, so whatever delay
		// the splash waits out has passed.
		Host.passTime(1600);
		return Host.next(splash, LoginActivity.class);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static void offline() {
		// With no active network info, Utility.isConnectiongToInternet sees null and reports no
		// connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static void facebook(String id, String name, String email) {
		System.setProperty("facebook.id", id);
		System.setProperty("facebook.name", name);
		// A null email leaves facebook.email unset, which gives a profile with no email.
		if (email != null)
			System.setProperty("facebook.email", email);
	}

	/**
	 * Overwrites every form field except signup_name, terms box included, so repeated calls in one
	 * test need not clear the form first.
	 */
	private static void fillSignup(Activity a, String manager, String email, String phone, String pwd, String again,
			boolean terms) {
		type(a, R.id.signup_managername, manager);
		type(a, R.id.signup_email, email);
		type(a, R.id.signup_phone, phone);
		type(a, R.id.signup_password, pwd);
		type(a, R.id.signup_confirmpassword, again);
		((CheckBox) a.findViewById(R.id.signup_termconditionoption)).setChecked(terms);
	}

	@Test
	public void signupFromLoginRegistersLogsInAndOpensHome() {
		LoginActivity login = login();
		login.findViewById(R.id.login_signupbtn).performClick();
		SignupActivity signup = Host.next(login, SignupActivity.class);
		fillSignup(signup, "Carl", "carl@example.com", "", "carl123", "carl123", true);
		type(signup, R.id.signup_name, "Carl Hansen");
		signup.findViewById(R.id.signup_submitBtn).performClick();
		// Registration completes only after the request answers. The test therefore waits for the
		// success dialog, confirms it, and waits for the form to finish before expecting
		// MainActivity2.
		Host.waitFor(() -> Host.dialogText().contains(signup.getString(R.string.registeredsuccessfully)));
		Host.answer(AlertDialog.BUTTON_POSITIVE);
		Host.waitFor(() -> signup.isFinishing());
		Host.next(signup, MainActivity2.class);
		assertTrue(prefs("loginPref").getBoolean("loginStatus", false));
		assertEquals("carl@example.com", prefs("QuickStartPref").getString("emailId", ""));
		assertFalse(prefs("QuickStartPref").contains("password"));
	}

	@Test
	public void signupChecksEachFieldInTurn() {
		SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
		// Each row holds the manager, email, phone, password, confirmation, terms flag and
		// expected toast. The rows break one rule each, in the order the form checks them, so
		// every earlier field is valid when a later one fails. For example, the third row has a
		// manager but an email with no dot after the @, so the valid-email toast is expected.
		String[][] cases = {
				{ "", "x@example.com", "", "p", "p", "1", a.getString(R.string.inputmanagername) },
				{ "M", "", "", "p", "p", "1", a.getString(R.string.inputemail) },
				{ "M", "x@example", "", "p", "p", "1", a.getString(R.string.inputvalidemail) },
				{ "M", "x@example.com", "12345", "p", "p", "1", a.getString(R.string.phonenummustbeof10digits) },
				{ "M", "x@example.com", "", "", "p", "1", a.getString(R.string.inputpassword) },
				{ "M", "x@example.com", "", "p", "", "1", a.getString(R.string.reenterpasswordtoconfirm) },
				{ "M", "x@example.com", "", "p", "q", "1", a.getString(R.string.confirmpasswordisnotsame) },
				{ "M", "x@example.com", "1234567890", "p ", "p", "", "Husk at acceptere vilkår" } };
		for (String[] c : cases) {
			// c[5] matters only as empty or not: "1" checks the box and "" leaves it unchecked.
			// The last row's other fields all pass, so only the terms fail, and that row expects a
			// literal message rather than a string resource.
			fillSignup(a, c[0], c[1], c[2], c[3], c[4], !c[5].isEmpty());
			a.findViewById(R.id.signup_submitBtn).performClick();
			// Validation toasts appear at once, so the toast is read without waiting.
			assertEquals(c[6], Host.toast());
		}
		// A well-formed form whose email the backend already knows gets a refusal dialog and
		// starts no activity.
		fillSignup(a, "M", "anna@example.com", "", "p", "p", true);
		a.findViewById(R.id.signup_submitBtn).performClick();
		Host.waitFor(() -> Host.dialogText().contains("already exists"));
		assertNull(shadowOf(a).getNextStartedActivity());
		// With the same valid form offline, the connection check comes first and gives a toast at
		// once.
		offline();
		a.findViewById(R.id.signup_submitBtn).performClick();
		assertEquals(a.getString(R.string.nointernetconnectiontrylater), Host.toast());
	}

	@Test
	public void signupTermsOpenFromTheFormAndCloseWithBack() {
		LoginActivity login = login();
		login.findViewById(R.id.login_signupbtn).performClick();
		SignupActivity signup = Host.next(login, SignupActivity.class);
		signup.findViewById(R.id.signup_termconditiontext).performClick();
		SignupTermConditionActivity terms = Host.next(signup, SignupTermConditionActivity.class);
		terms.findViewById(R.id.signuptermcondition_back).performClick();
		assertTrue(terms.isFinishing());
	}

	@Test
	public void loginOpensHomeAndRemembersTheEmailButNotThePassword() {
		// A password stored earlier must be gone after the login, while the email is written back
		// and shows prefilled in a new LoginActivity.
		prefs("QuickStartPref").edit().putString("password", "anna000").commit();
		Host.loginToHome("anna@example.com", "anna123");
		assertTrue(prefs("loginPref").getBoolean("loginStatus", false));
		assertFalse(prefs("loginPref").getString("Token", "").isEmpty());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("anna@example.com",
				((EditText) again.findViewById(R.id.login_emailidEdittext)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.login_passwordedittext)).getText().toString());
		assertFalse(prefs("QuickStartPref").contains("password"));
	}

	@Test
	public void loginAsksForEmailAndPasswordAndShowsTheBackendRefusal() {
		LoginActivity login = login();
		// An empty email is checked before the password, so a valid password still gives the email
		// toast.
		type(login, R.id.login_emailidEdittext, "");
		type(login, R.id.login_passwordedittext, "anna123");
		login.findViewById(R.id.login_loginbtn).performClick();
		assertEquals(login.getString(R.string.inputemail), Host.toast());
		type(login, R.id.login_emailidEdittext, "anna@example.com");
		type(login, R.id.login_passwordedittext, "");
		login.findViewById(R.id.login_loginbtn).performClick();
		assertEquals(login.getString(R.string.inputpassword), Host.toast());
		type(login, R.id.login_passwordedittext, "wrong");
		login.findViewById(R.id.login_loginbtn).performClick();
		// A wrong password reaches the backend. Its refusal appears as a dialog, the screen stays
		// open and no login status is saved.
		Host.waitFor(() -> Host.dialogText().contains("Wrong email or password."));
		assertFalse(login.isFinishing());
		assertFalse(prefs("loginPref").getBoolean("loginStatus", false));
	}

	@Test
	public void facebookLoginRegistersTheProfileAndOpensHome() {
		facebook("fb-77", "Dora Dahl", "dora@example.com");
		LoginActivity login = login();
		login.findViewById(R.id.login_facebookloginbtn).performClick();
		Host.waitFor(() -> login.isFinishing());
		Host.next(login, MainActivity2.class);
		assertTrue(prefs("loginPref").getBoolean("loginStatus", false));
		assertFalse(prefs("loginPref").getString("Token", "").isEmpty());
	}

	@Test
	public void facebookLoginWithoutEmailOrProfileSaysSo() {
		facebook("fb-78", "Erik Ege", null);
		LoginActivity login = login();
		login.findViewById(R.id.login_facebookloginbtn).performClick();
		Host.waitFor(() -> Host.dialogText().contains("Email not found, You can not login."));
		assertFalse(login.isFinishing());

		// the profile request fails: the open session's "me" answer comes with no user
		login.findViewById(R.id.login_facebookloginbtn).performClick();
		// The first click left an open active session, so this click goes straight to the profile
		// fetch. The id is cleared only after the click, and the test waits for the
		// connection-problem toast that the profile answer without a user leads to.
		System.clearProperty("facebook.id");
		Host.waitFor(() -> login.getString(R.string.requestfailedduetosomeconnectionproblem).equals(Host.toast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void facebookQuickStartKeepsTheGuestAndNeedsAnEmail() {
		facebook("fb-79", "Finn Fog", null);
		SpalashActivity splash = Host.launch();
		Host.pickSport(R.id.textHandball);
		// Without Host.quickStartDone, picking the sport ends the splash itself, after which the
		// guest's UserId is read from loginPref.
		Host.waitFor(() -> splash.isFinishing());
		String guest = prefs("loginPref").getString("UserId", "");
		// as ViewTeamFragment's quick-start save dialog starts it
		Intent intent = new Intent(splash, SignupActivity.class).putExtra("quickStart", true);
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
		signup.findViewById(R.id.signup_facebookloginbtn).performClick();
		Host.waitFor(() -> Host.dialogText().contains("valid email"));
		assertFalse(signup.isFinishing());

		System.setProperty("facebook.email", "finn@example.com");
		signup.findViewById(R.id.signup_facebookloginbtn).performClick();
		Host.waitFor(() -> signup.isFinishing());
		MainActivity2 home = Host.next(signup, MainActivity2.class);
		assertTrue(home.getIntent().getBooleanExtra("quickStart", false));
		assertTrue(prefs("loginPref").getBoolean("loginStatus", false));
		// The UserId in loginPref is still the guest's, and home received the quickStart extra.
		assertEquals(guest, prefs("loginPref").getString("UserId", ""));
	}

	@Test
	public void forgotPasswordSendsTheResetMail() {
		LoginActivity login = login();
		login.findViewById(R.id.login_forgetpasswordbtn).performClick();
		ForgotPasswordActivity forgot = Host.next(login, ForgotPasswordActivity.class);
		type(forgot, R.id.forgotpassword_email, "anna@example.com");
		forgot.findViewById(R.id.forgotpassword_submitBtn).performClick();
		Host.waitFor(() -> Host.dialogText().contains("We have sent an email to anna@example.com"));
		// On success the email field is emptied. After a refusal it keeps the typed text.
		assertEquals("", ((EditText) forgot.findViewById(R.id.forgotpassword_email)).getText().toString());
	}

	@Test
	public void forgotPasswordChecksTheEmailAndShowsTheRefusal() {
		ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		forgot.findViewById(R.id.forgotpassword_submitBtn).performClick();
		// An empty email and then a malformed one are both refused locally with toasts, before any
		// request.
		assertEquals(forgot.getString(R.string.enteremailidforforgotpassword), Host.toast());
		type(forgot, R.id.forgotpassword_email, "anna@");
		forgot.findViewById(R.id.forgotpassword_submitBtn).performClick();
		assertEquals(forgot.getString(R.string.writevalidemailid), Host.toast());
		type(forgot, R.id.forgotpassword_email, "nobody@example.com");
		forgot.findViewById(R.id.forgotpassword_submitBtn).performClick();
		// An unknown email reaches the backend, and its refusal leaves the field as typed.
		Host.waitFor(() -> Host.dialogText().contains("No account is registered"));
		assertEquals("nobody@example.com", ((EditText) forgot.findViewById(R.id.forgotpassword_email)).getText().toString());
		offline();
		// Offline, even a well-formed email stops at the connection check.
		forgot.findViewById(R.id.forgotpassword_submitBtn).performClick();
		assertEquals(forgot.getString(R.string.nointernetconnectiontrylater), Host.toast());
	}
}

/*
 * Calls NetworkInterfaceImpl straight from the test, as the screens would, and checks both the
 * boolean each call returns and what the call leaves in the InformationStorage singleton. setUp
 * hands the application to ApplicationContext before any call. Within a test the calls run in
 * order, because later ones depend on earlier ones, such as logging in with a password just
 * registered or changed. A true result only says the exchange completed; whether the server
 * accepted it is read from getmResponseStatus, 1 or 0.
 */
package com.belveren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own network chain, as the screens call it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChainTest {

	private NetworkInterface mApi;

	@Before
	public void setUp() {
		Host.prepare();
		// ApplicationContext is given the application before the singleton is fetched.
		ApplicationContext.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
		mApi = NetworkInterfaceImpl.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void quickStartGivesAToken() {
		assertTrue(mApi.getQuickStartStatus());
		// Quick start leaves a non-empty token in InformationStorage.
		assertFalse(InformationStorage.getInstance().getmQuickStartInfo().getToken().isEmpty());
	}

	@Test
	public void signupThenLoginWithTheSamePassword() {
		UserInfo user = new UserInfo();
		user.setmManagerName("Chain");
		user.setmName("Chain Tester");
		user.setmEmail("chain@example.com");
		user.setmPassword("secret1");
		user.setmPhone("");
		user.setmDeviceToken("");
		user.setmDeviceType("2");
		assertTrue(mApi.registerUser(user));
		assertEquals(1, InformationStorage.getInstance().getmResponseStatus());

		assertTrue(mApi.authenticateUser("chain@example.com", "secret1", ""));
		assertEquals(1, InformationStorage.getInstance().getmResponseStatus());
		assertEquals("Chain", InformationStorage.getInstance().getmUserInfo().getmManagerName());

		// A wrong password still returns true; the refusal shows only as status 0 with a non-empty
		// message.
		assertTrue(mApi.authenticateUser("chain@example.com", "wrong", ""));
		assertEquals(0, InformationStorage.getInstance().getmResponseStatus());
		assertFalse(InformationStorage.getInstance().getmResponseMsg().isEmpty());
	}

	@Test
	public void changePasswordThenLoginWithTheNewOneAndFetchTheProfile() {
		HashMap<String, String> map = new HashMap<String, String>();
		// User id "1" is anna's account, whose password is changed here and then used for the next
		// login.
		map.put("userid", "1");
		map.put("oldpassword", "anna123");
		map.put("password", "anna456");
		assertTrue(mApi.changePassword(map));
		assertTrue(mApi.authenticateUser("anna@example.com", "anna456", ""));
		assertEquals(1, InformationStorage.getInstance().getmResponseStatus());

		assertTrue(mApi.getUserProfileInfo("1"));
	}
}

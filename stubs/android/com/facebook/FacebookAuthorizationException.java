// Stand-in for the Facebook SDK 3.x sign-in service: a login that was refused.
package com.facebook;

public class FacebookAuthorizationException extends RuntimeException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}

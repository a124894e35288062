// Stand-in for the Facebook SDK 3.x sign-in service: a login that nobody completed.
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}

// Stand-in for the Facebook SDK 3.x sign-in service: the signed-in user's profile (see Session).
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getName();

	String getFirstName();

	String getLastName();

	/** null when the field is absent. */
	Object getProperty(String name);
}

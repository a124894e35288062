// Stand-in for the Facebook SDK 3.x sign-in service: the request method.
package com.facebook;

public enum HttpMethod {
	POST
}

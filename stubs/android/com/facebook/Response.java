// Stand-in for the Facebook SDK 3.x sign-in service: the answer to a request (callers read nothing).
package com.facebook;

public class Response {
}

/*
 * Plain holder of two strings. Each setter stores what it is given, null included.
 */
package com.belveren.datamodels;

/**
 * Holder for the guest token and user id a quick start returns. Fields start as "".
 */
public class QuickStartInfo {
	private String token = "";
	private String userId = "";

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}

package com.belveren.datamodels;

/**
 * Holder for one search hit: a user, or a league when leagues are searched (userName is then the
 * league name). Fields start as "".
 */
public class SearchedUsersInfo {
	private String id = "";
	private String userName = "";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}

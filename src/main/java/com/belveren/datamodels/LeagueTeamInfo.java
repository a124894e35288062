/*
 * Plain holder that ties a team to its league and its user. Every accessor only reads or writes
 * its field.
 */
package com.belveren.datamodels;

/**
 * Holder for one team in a league. Every field starts as "".
 */
public class LeagueTeamInfo {
	private String mTeamName = "";
	private String mTeamId = "";
	/**
	 * Ids are kept as strings exactly as set, and no numeric form is derived from them.
	 */
	private String mUserId = "";
	private String mUserName = "";
	private String mLeagueId = "";
	/**
	 * Independent of mTeamId; neither setter touches the other field.
	 */
	private String mTeamCode = "";

	public String getmTeamName() {
		return mTeamName;
	}
	public void setmTeamName(String mTeamName) {
		this.mTeamName = mTeamName;
	}
	public String getmTeamId() {
		return mTeamId;
	}
	public void setmTeamId(String mTeamId) {
		this.mTeamId = mTeamId;
	}
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	public String getmUserName() {
		return mUserName;
	}
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public String getmLeagueId() {
		return mLeagueId;
	}
	public void setmLeagueId(String mLeagueId) {
		this.mLeagueId = mLeagueId;
	}
	public String getmTeamCode() {
		return mTeamCode;
	}
	public void setmTeamCode(String mTeamCode) {
		this.mTeamCode = mTeamCode;
	}
}

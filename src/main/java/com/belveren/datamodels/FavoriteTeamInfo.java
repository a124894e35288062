/*
 * Holds one favorite-team record as eight string fields, each starting as an empty string and read
 * or replaced through its own getter and setter pair, with no validation or conversion between
 * them.
 */
package com.belveren.datamodels;

public class FavoriteTeamInfo {
	private String mId      = "";
	private String mName    = "";
	private String mTeamId  = "";
	private String mUserId  = "";
	/**
	 * The order is kept as text, so comparing two values as strings puts "10" before "9", unlike
	 * numeric order.
	 */
	private String mFavoriteOrder  = "";
	private String mTeamCode = "";
	private String mTeamLogo = "";

	private String mLeagueId = "";

	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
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
	public String getmFavoriteOrder() {
		return mFavoriteOrder;
	}
	public void setmFavoriteOrder(String mFavoriteOrder) {
		this.mFavoriteOrder = mFavoriteOrder;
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
	public String getmTeamLogo() {
		return mTeamLogo;
	}
	public void setmTeamLogo(String mTeamLogo) {
		this.mTeamLogo = mTeamLogo;
	}
}

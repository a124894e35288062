/*
 * Plain holder with one getter and setter per field and no logic. Nothing checks or converts what
 * a setter receives.
 */
package com.belveren.datamodels;

/**
 * Holder for one manager league. Every field starts as "".
 */
public class LeagueInfo {
	private String mId = "";
	private String mName = "";
	/**
	 * Dates are kept as the text they were set with. Nothing here parses them or checks their
	 * format, so comparing them is left to the caller.
	 */
	private String mStartDate = "";
	private String mEndDate = "";
	private String mCountryName = "";
	private String mTournamentName = "";
	/**
	 * Both tournament fields are independent strings, and setting one leaves the other unchanged.
	 */
	private String mTournamentTemplateName = "";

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
	public String getmStartDate() {
		return mStartDate;
	}
	public void setmStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}
	public String getmEndDate() {
		return mEndDate;
	}
	public void setmEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}
	public String getmCountryName() {
		return mCountryName;
	}
	public void setmCountryName(String mCountryName) {
		this.mCountryName = mCountryName;
	}
	public String getmTournamentName() {
		return mTournamentName;
	}
	public void setmTournamentName(String mTournamentName) {
		this.mTournamentName = mTournamentName;
	}
	public String getmTournamentTemplateName() {
		return mTournamentTemplateName;
	}
	public void setmTournamentTemplateName(String mTournamentTemplateName) {
		this.mTournamentTemplateName = mTournamentTemplateName;
	}
}

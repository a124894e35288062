/*
 * Plain holder for one prize claim's contact details, with one getter and setter per field and no
 * validation.
 */
package com.belveren.datamodels;

/**
 * Holder for the prize details a user gave. Every field starts as "".
 */
public class PrizeDetailInfo {
	private String mName = "";
	private String mSurname = "";
	private String mEmail = "";
	/**
	 * Kept as text, so leading zeros and a plus sign survive. No length or digit check happens
	 * here.
	 */
	private String mNumber = "";
	/**
	 * The user and sport ids are stored as strings, exactly as set.
	 */
	private String mUserId = "";
	private String mSportId = "";

	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getmSurname() {
		return mSurname;
	}
	public void setmSurname(String mSurname) {
		this.mSurname = mSurname;
	}
	public String getmEmail() {
		return mEmail;
	}
	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	public String getmNumber() {
		return mNumber;
	}
	public void setmNumber(String mNumber) {
		this.mNumber = mNumber;
	}
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	public String getmSportId() {
		return mSportId;
	}
	public void setmSportId(String mSportId) {
		this.mSportId = mSportId;
	}
}

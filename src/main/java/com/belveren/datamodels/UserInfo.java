/*
 * Plain serializable holder for account data, so a whole UserInfo can be put into an Intent or a
 * Bundle. The accessors read and write fields directly, with no checks.
 */
package com.belveren.datamodels;

import java.io.Serializable;

/**
 * Serializable holder for one user's account and login details. Every field starts as "".
 */
public class UserInfo implements Serializable {
	/**
	 * The manager name is kept apart from mName, and setting one leaves the other as it was.
	 */
	private String mManagerName = "";
	private String mName = "";
	private String mEmail = "";
	private String mPhone = "";
	/**
	 * mPassword and mCurrentPassword are separate fields, so one object can carry both the current
	 * and the new value.
	 */
	private String mPassword = "";
	/**
	 * Device token and type are stored as given; the class never fills them in itself.
	 */
	private String mDeviceToken = "";
	private String mDeviceType = "";
	/**
	 * The Facebook, Twitter and quick-start fields are separate strings, and each stays "" until
	 * its setter is called.
	 */
	private String mFacebookId = "";
	private String mQuickStart = "";
	/**
	 * mUserId, mId and mToken are three independent fields, and none is derived from another.
	 */
	private String mUserId = "";
	private String mToken = "";
	private String mCurrentPassword = "";
	private String mId = "";
	private String mTwitterId = "";

	public String getmManagerName() {
		return mManagerName;
	}
	public void setmManagerName(String mManagerName) {
		this.mManagerName = mManagerName;
	}
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getmEmail() {
		return mEmail;
	}
	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	public String getmPhone() {
		return mPhone;
	}
	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}
	public String getmPassword() {
		return mPassword;
	}
	public void setmPassword(String mPassword) {
		this.mPassword = mPassword;
	}
	public String getmDeviceToken() {
		return mDeviceToken;
	}
	public void setmDeviceToken(String mDeviceToken) {
		this.mDeviceToken = mDeviceToken;
	}
	public String getmDeviceType() {
		return mDeviceType;
	}
	public void setmDeviceType(String mDeviceType) {
		this.mDeviceType = mDeviceType;
	}
	public String getmFacebookId() {
		return mFacebookId;
	}
	public void setmFacebookId(String mFacebookId) {
		this.mFacebookId = mFacebookId;
	}
	public String getmQuickStart() {
		return mQuickStart;
	}
	public void setmQuickStart(String mQuickStart) {
		this.mQuickStart = mQuickStart;
	}
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	public String getmToken() {
		return mToken;
	}
	public void setmToken(String mToken) {
		this.mToken = mToken;
	}
	public String getmCurrentPassword() {
		return mCurrentPassword;
	}
	public void setmCurrentPassword(String mCurrentPassword) {
		this.mCurrentPassword = mCurrentPassword;
	}
	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	public String getmTwitterId() {
		return mTwitterId;
	}
	public void setmTwitterId(String mTwitterId) {
		this.mTwitterId = mTwitterId;
	}
}

/*
 * Plain holder with one getter and setter per field and no checks, so a setter can store null over
 * the "" default.
 */
package com.belveren.datamodels;

/**
 * Holder for one league invitation. Every field starts as "".
 */
public class InvitationsData {
	private String mId = "";
	private String mName = "";
	private String mInviterName = "";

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
	public String getmInviterName() {
		return mInviterName;
	}
	public void setmInviterName(String mInviterName) {
		this.mInviterName = mInviterName;
	}
}

/*
 * Holds one top-player row as five string fields, including two point fields, each with a plain
 * getter and setter.
 */
package com.belveren.datamodels;

public class TopPlayerInfo {
	private String mLeaguName = "";
	/**
	 * Both point fields are text, so "9" compares as greater than "10" unless the strings are
	 * parsed to numbers first.
	 */
	private String mPoint     = "";
	private String mName      = "";
	private String mLastmatchPoint    = "";
	private String mKlubLogo      = "";

	public String getmLeaguName() {
		return mLeaguName;
	}
	public void setmLeaguName(String mLeaguName) {
		this.mLeaguName = mLeaguName;
	}
	public String getmPoint() {
		return mPoint;
	}
	public void setmPoint(String mPoint) {
		this.mPoint = mPoint;
	}
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getmLastmatchPoint() {
		return mLastmatchPoint;
	}
	public void setmLastmatchPoint(String mLastmatchPoint) {
		this.mLastmatchPoint = mLastmatchPoint;
	}
	public String getmKlubLogo() {
		return mKlubLogo;
	}
	public void setmKlubLogo(String mKlubLogo) {
		this.mKlubLogo = mKlubLogo;
	}
}

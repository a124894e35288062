/*
 * Holds a team's string attributes plus a list of MatchInfo objects, each exposed through a getter
 * and setter with no logic between them.
 */
package com.belveren.datamodels;

import java.util.ArrayList;

public class TeamInfo {
	private String mTeamId      = "";
	private String mTeamNAme    = "";
	private String mTeamCode = "";
	private String mTeamLogo = "";
	private String mGender      = "";
	private String mType        = "";
	private String mObject      = "";

	/**
	 * Unlike the string fields, the match list starts as null, and getMatchList hands back the
	 * stored list itself, so callers must check for null and any change they make to the returned
	 * list changes this team's list too.
	 */
	private ArrayList<MatchInfo> matchList = null;
	public String getmTeamId() {
		return mTeamId;
	}
	public void setmTeamId(String mTeamId) {
		this.mTeamId = mTeamId;
	}
	public String getmTeamNAme() {
		return mTeamNAme;
	}
	public void setmTeamNAme(String mTeamNAme) {
		this.mTeamNAme = mTeamNAme;
	}
	public String getmGender() {
		return mGender;
	}
	public void setmGender(String mGender) {
		this.mGender = mGender;
	}
	public String getmType() {
		return mType;
	}
	public void setmType(String mType) {
		this.mType = mType;
	}
	public String getmObject() {
		return mObject;
	}
	public void setmObject(String mObject) {
		this.mObject = mObject;
	}
	public ArrayList<MatchInfo> getMatchList() {
		return matchList;
	}
	public void setMatchList(ArrayList<MatchInfo> matchList) {
		this.matchList = matchList;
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

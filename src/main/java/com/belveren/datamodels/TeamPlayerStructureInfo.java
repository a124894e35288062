/*
 * Groups a list of PlayerInfo objects under one group name; the name starts empty, while the list
 * stays null until setmPlayerList is called.
 */
package com.belveren.datamodels;

import java.util.List;

public class TeamPlayerStructureInfo {
	private String mGroupName = "";
	private List<PlayerInfo> mPlayerList;

	public String getmGroupName() {
		return mGroupName;
	}

	public void setmGroupName(String mGroupName) {
		this.mGroupName = mGroupName;
	}

	public List<PlayerInfo> getmPlayerList() {
		return mPlayerList;
	}

	public void setmPlayerList(List<PlayerInfo> mPlayerList) {
		this.mPlayerList = mPlayerList;
	}
}

/*
 * Pairs a league name with a list of MatchInfo objects; the name starts empty, while the list
 * stays null until setMatchesList runs.
 */
package com.belveren.datamodels;

import java.util.ArrayList;

public class TournamentDetail {
	private String leagueName = "";
	private ArrayList<MatchInfo> matchesList;

	public String getLeagueName() {
		return leagueName;
	}
	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}
	public ArrayList<MatchInfo> getMatchesList() {
		return matchesList;
	}
	public void setMatchesList(ArrayList<MatchInfo> matchesList) {
		this.matchesList = matchesList;
	}
}

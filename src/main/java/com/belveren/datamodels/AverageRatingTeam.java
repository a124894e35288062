/*
 * Plain data holder for one team's average ratings, handed to a rating page inside a Bundle.
 */
package com.belveren.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for one team's average player ratings; it travels in a fragment Bundle.
 * Strings start as "", the player list stays null until setAverage is called.
 */
public class AverageRatingTeam implements Serializable {
	private String id = "";
	private String teamID = "";
	private String name = "";
	/**
	 * RatingPlayer is Serializable too, so the whole list can go into the Bundle. Readers must
	 * handle null, because the list starts as null.
	 */
	private ArrayList<RatingPlayer> average;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTeamID() {
		return teamID;
	}
	public void setTeamID(String teamID) {
		this.teamID = teamID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<RatingPlayer> getAverage() {
		return average;
	}
	public void setAverage(ArrayList<RatingPlayer> average) {
		this.average = average;
	}
}

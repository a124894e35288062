/*
 * Plain holder for one match: its tournament, both sides and the user's favourite team. Everything
 * is text, scores and dates included, and no getter converts or checks a value. A setter given
 * null stores null where the class otherwise keeps "".
 */
package com.belveren.datamodels;

/**
 * Holder for one match of today's list. Every field starts as "", so sorting and comparing never
 * meet null.
 */
public class MatchInfo {
	private String id = "";
	private String name = "";
	/**
	 * The start time is text. String comparison orders such values by time only when every value
	 * uses the same fixed-width, largest-unit-first format.
	 */
	private String startdate = "";
	/**
	 * Status values are stored as set and never interpreted here.
	 */
	private String status_type = "";
	private String status_descFK = "";
	/**
	 * The tournament is held both by key and by copies of its name and dates. Nothing keeps the
	 * copies in step if one of them changes.
	 */
	private String tournamentFK = "";
	private String tournament_name = "";
	private String tournament_startdate = "";
	private String tournament_enddate = "";
	/**
	 * Each home field has an away twin below, logo included. Code that handles one side has a
	 * matching set of fields for the other.
	 */
	private String home_id = "";
	private String home_event_part_id = "";
	private String home_team = "";
	/**
	 * The score is text. "" means no score was set, which is not the same as "0", so a numeric
	 * parse needs its own case for the empty string.
	 */
	private String home_score = "";
	private String away_id = "";
	private String away_event_part_id = "";
	private String away_team = "";
	private String away_score = "";
	/**
	 * The favourite team's id and name are kept apart from home and away. The class does not check
	 * that the favourite plays in this match.
	 */
	private String fav_team = "";
	private String fav_team_name = "";
	/**
	 * Logo values are stored as set; nothing in this class adds a base URL to them.
	 */
	private String home_logo = "";
	private String away_logo = "";

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getStatus_type() {
		return status_type;
	}
	public void setStatus_type(String status_type) {
		this.status_type = status_type;
	}
	public String getStatus_descFK() {
		return status_descFK;
	}
	public void setStatus_descFK(String status_descFK) {
		this.status_descFK = status_descFK;
	}
	public String getTournamentFK() {
		return tournamentFK;
	}
	public void setTournamentFK(String tournamentFK) {
		this.tournamentFK = tournamentFK;
	}
	public String getTournament_name() {
		return tournament_name;
	}
	public void setTournament_name(String tournament_name) {
		this.tournament_name = tournament_name;
	}
	public String getTournament_startdate() {
		return tournament_startdate;
	}
	public void setTournament_startdate(String tournament_startdate) {
		this.tournament_startdate = tournament_startdate;
	}
	public String getTournament_enddate() {
		return tournament_enddate;
	}
	public void setTournament_enddate(String tournament_enddate) {
		this.tournament_enddate = tournament_enddate;
	}
	public String getHome_id() {
		return home_id;
	}
	public void setHome_id(String home_id) {
		this.home_id = home_id;
	}
	public String getHome_event_part_id() {
		return home_event_part_id;
	}
	public void setHome_event_part_id(String home_event_part_id) {
		this.home_event_part_id = home_event_part_id;
	}
	public String getHome_team() {
		return home_team;
	}
	public void setHome_team(String home_team) {
		this.home_team = home_team;
	}
	public String getHome_score() {
		return home_score;
	}
	public void setHome_score(String home_score) {
		this.home_score = home_score;
	}
	public String getAway_id() {
		return away_id;
	}
	public void setAway_id(String away_id) {
		this.away_id = away_id;
	}
	public String getAway_event_part_id() {
		return away_event_part_id;
	}
	public void setAway_event_part_id(String away_event_part_id) {
		this.away_event_part_id = away_event_part_id;
	}
	public String getAway_team() {
		return away_team;
	}
	public void setAway_team(String away_team) {
		this.away_team = away_team;
	}
	public String getAway_score() {
		return away_score;
	}
	public void setAway_score(String away_score) {
		this.away_score = away_score;
	}
	public String getFav_team() {
		return fav_team;
	}
	public void setFav_team(String fav_team) {
		this.fav_team = fav_team;
	}
	public String getFav_team_name() {
		return fav_team_name;
	}
	public void setFav_team_name(String fav_team_name) {
		this.fav_team_name = fav_team_name;
	}
	public String getHome_logo() {
		return home_logo;
	}
	public void setHome_logo(String home_logo) {
		this.home_logo = home_logo;
	}
	public String getAway_logo() {
		return away_logo;
	}
	public void setAway_logo(String away_logo) {
		this.away_logo = away_logo;
	}
}

/*
 * Turns the server's JSON replies into data-model objects and pushes them into the shared
 * InformationStorage singleton; no method returns anything. Each public method handles one reply
 * shape: it skips text equal, ignoring case, to "error" or to the empty string, parses the rest as
 * a JSON object, records the integer "success" field as the response status, and then either fills
 * model objects from the payload or records the reply's error text. In most methods the status is
 * stored before any payload field is read, so a missing or mistyped field can leave the new status
 * beside data from an earlier reply. Every exception is caught and printed, so callers learn the
 * outcome only by reading status, message and lists back from InformationStorage after the call
 * returns.
 */
package com.belveren.jsonhandler;

import android.util.Log;

import com.belveren.datamodels.AverageRatingTeam;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.datamodels.InvitationsData;
import com.belveren.datamodels.LeagueInfo;
import com.belveren.datamodels.LeagueTeamInfo;
import com.belveren.datamodels.MatchInfo;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.datamodels.PrizeDetailInfo;
import com.belveren.datamodels.QuickStartInfo;
import com.belveren.datamodels.RatingPlayer;
import com.belveren.datamodels.SearchedUsersInfo;
import com.belveren.datamodels.TeamInfo;
import com.belveren.datamodels.TeamPlayerStructureInfo;
import com.belveren.datamodels.TopPlayerInfo;
import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.InformationStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-call state: each method builds fresh model objects and lists and hands them to
 * InformationStorage.getInstance(), so the only state shared between methods is what that
 * singleton keeps. Two methods call each other: parseLeagueResponse falls back to
 * parseRegistrationResponse.
 */
public class jsonResponseParser {
	/**
	 * Log tag for every Log.d call in this class, resolved once from the class's simple name.
	 */
	private static final String TAG = jsonResponseParser.class.getSimpleName();
	/**
	 * Parses a login reply; on success it replaces the stored UserInfo, and on refusal it stores
	 * the server's error text.
	 */
	public void parseAuthenticationResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseAuthenticationResponse()");
		try {
			// A null argument throws NullPointerException here, inside the try, so the catch below
			// swallows it and storage is left unchanged; the same guard and the same null outcome
			// recur in every method of this class.
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				// Text that is not a JSON object, such as an HTML page or a bare array, makes this
				// constructor throw, and the catch leaves every stored value as it was.
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {

					int responseSuccess = jsonObj.getInt("success");
					// Stored before any other field is read, so a later missing field still leaves
					// this status in place.
					InformationStorage.getInstance().setmResponseStatus(responseSuccess);
					if(responseSuccess == 1)
					{
						// All eight fields are required: one missing key throws before
						// setmUserInfo runs, so the previously stored UserInfo survives while the
						// status already says 1.
						UserInfo mUserInfo = new UserInfo();
						mUserInfo.setmId(jsonObj.getString("id"));
						mUserInfo.setmToken(jsonObj.getString("token"));
						mUserInfo.setmManagerName(jsonObj.getString("username"));
						mUserInfo.setmEmail(jsonObj.getString("email"));
						mUserInfo.setmName(jsonObj.getString("name"));
						mUserInfo.setmPhone(jsonObj.getString("phone"));
						mUserInfo.setmFacebookId(jsonObj.getString("facebookID"));
						mUserInfo.setmTwitterId(jsonObj.getString("twitterID"));
						InformationStorage.getInstance().setmUserInfo(mUserInfo);
					}
					else if(responseSuccess == 0)
					{
						// Only status 0 reads "error"; any other value, such as 2, records just
						// the status and keeps the previous message.
						String responseErrorMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
					}
				}

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Exitting parseAuthenticationResponse()");
	}

	/**
	 * Parses a registration reply and is also the fallback parser of parseLeagueResponse, which
	 * hands it the whole reply text.
	 */
	public void parseRegistrationResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseRegistrationResponse()");
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseStatus = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseStatus);
					if(responseStatus == 1 )
					{
						// Token and user id are optional and stored independently, so a reply
						// carrying only "userID" updates the id and keeps the old token.
						if ( jsonObj.has("token")) {
							InformationStorage.getInstance().setmToken(jsonObj.getString("token"));				

						}
						if ( jsonObj.has("userID")) {
							InformationStorage.getInstance().setmUserId(jsonObj.getString("userID"));		   
						}
					}
					// Every status other than 1, not only 0, must carry "error"; without it the
					// read throws and the old message stays.
					if(responseStatus != 1)
					{
						String responseMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseMsg);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Parses a password-reset reply, where both outcomes write into the single response-message
	 * slot.
	 */
	public void parseForgotPasswordResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseForgotPasswordResponse()");
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseStatus = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseStatus);
					if(responseStatus == 1 )
					{
						// On success the server's confirmation text lands in the same slot used
						// for errors, so callers must check the status to tell the two apart.
						String responseMsg = jsonObj.getString("message");
						InformationStorage.getInstance().setmResponseMsg(responseMsg);		


					}
					else if(responseStatus == 0)
					{
						String responseMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseMsg);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Parses the full league list; on the non-empty path it never reads "success", so the stored
	 * status keeps whatever the previous call set.
	 */
	public void parseLeagueResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseForgotPasswordResponse()");
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					// A reply without "league", or with a non-array value there, throws here and
					// stores nothing, so the fallback below is not reached.
					JSONArray jsonLeagueArray = jsonObj.getJSONArray("league");
					// Only a present but empty "league" array takes the else branch.
					if(jsonLeagueArray != null && jsonLeagueArray.length()>0 )
					{
						List<LeagueInfo> leagueinfolist = new ArrayList<LeagueInfo>();
						for(int i = 0; i < jsonLeagueArray.length(); i++)
						{
							JSONObject leagueoject = jsonLeagueArray.getJSONObject(i);
							LeagueInfo mlInfo = new LeagueInfo();
							// All seven fields are required per league; one bad entry throws and
							// none of this reply's leagues are stored.
							mlInfo.setmId(leagueoject.getString("id"));
							mlInfo.setmName(leagueoject.getString("name"));
							mlInfo.setmStartDate(leagueoject.getString("startdate"));
							mlInfo.setmEndDate(leagueoject.getString("enddate"));
							mlInfo.setmCountryName(leagueoject.getString("country_name"));
							mlInfo.setmTournamentName(leagueoject.getString("tournament_name"));
							mlInfo.setmTournamentTemplateName(leagueoject.getString("tournament_template_name"));

							leagueinfolist.add(mlInfo);
						}
						InformationStorage.getInstance().setmLeagueInfoList(leagueinfolist);

					}
					else
					{
						// Reparses the same text as a registration reply, which records "success"
						// and then either token and userID or the "error" text.
						parseRegistrationResponse(jsonResponseString);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Parses the user's own and other leagues, each delivered as an array whose first element is
	 * itself the array of league objects.
	 */
	public void parseMyLeagueResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseForgotPasswordResponse()");
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseStatus = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseStatus);
					if(responseStatus == 1 )
					{
						// Both nested arrays are fetched before either list is built, so a missing
						// key or an empty outer array throws and neither list is stored. For
						// {"success":1,"myleague":[[{"id":"3","name":"A"}]],"otherleague":[[]]}
						// the own list gets one league, id "3", and the other list is stored
						// empty.
						JSONArray jsonLeagueArray1 = jsonObj.getJSONArray("myleague");
						JSONArray jsonLeagueArray11 = jsonLeagueArray1.getJSONArray(0);  
						JSONArray jsonLeagueArray2 = jsonObj.getJSONArray("otherleague");
						JSONArray jsonLeagueArray21 = jsonLeagueArray2.getJSONArray(0); 
						if(jsonLeagueArray1 != null && jsonLeagueArray1.length()>0)
						{
							List<LeagueInfo> leagueinfolist = new ArrayList<LeagueInfo>();
							// The loop bound is the inner array; the outer array's length only
							// decided whether to build the list.
							for(int i = 0; i < jsonLeagueArray11.length(); i++)
							{
								JSONObject leagueoject = jsonLeagueArray11.getJSONObject(i);
								LeagueInfo mlInfo = new LeagueInfo();
								// Only id and name are filled here, so the other LeagueInfo fields
								// stay unset in these two lists.
								mlInfo.setmId(leagueoject.getString("id"));
								mlInfo.setmName(leagueoject.getString("name"));

								leagueinfolist.add(mlInfo);
							}
							InformationStorage.getInstance().setmMyLeagueInfoList(leagueinfolist);

						}
						if(jsonLeagueArray2 != null && jsonLeagueArray2.length()>0)
						{
							List<LeagueInfo> leagueinfolist = new ArrayList<LeagueInfo>();
							for(int i = 0; i < jsonLeagueArray21.length(); i++)
							{
								JSONObject leagueoject = jsonLeagueArray21.getJSONObject(i);
								LeagueInfo mlInfo = new LeagueInfo();
								mlInfo.setmId(leagueoject.getString("id"));
								mlInfo.setmName(leagueoject.getString("name"));

								leagueinfolist.add(mlInfo);
							}
							InformationStorage.getInstance().setmOtherLeagueInfoList(leagueinfolist);

						}

					}
					else if(responseStatus == 0)
					{
						String responseErrorMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the list of selectable teams into TeamInfo objects.
	 */
	public void parseTeamInfoListResponse( String jsonResponseString)
	{
		Log.d(TAG, "Inside parseTeamInfoListResponse()");
		// Created before parsing so that a refusal or an empty "team" array still stores an empty
		// list below.
		List<TeamInfo> mTeamInfoList = new ArrayList<TeamInfo>();
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseSuccess = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseSuccess);
					if(responseSuccess == 1)
					{
						// On success "team" is required; without it the read throws, the store
						// below is skipped and the old list remains.
						JSONArray jsonteamarray = jsonObj.getJSONArray("team");

						if(jsonteamarray.length() > 0)
						{

							for(int i=0;i<jsonteamarray.length();i++)
							{
								JSONObject subjsonobj = jsonteamarray.getJSONObject(i);
								TeamInfo mTeamInfo = new TeamInfo();
								// Four fields per team are required: id, name, code and logo.
								mTeamInfo.setmTeamId(subjsonobj.getString("id"));
								mTeamInfo.setmTeamNAme(subjsonobj.getString("name"));
								mTeamInfo.setmTeamCode(subjsonobj.getString("team_code"));
								mTeamInfo.setmTeamLogo(subjsonobj.getString("team_logo"));
								mTeamInfoList.add(mTeamInfo);
							}

						}
					}
					else if(responseSuccess == 0)
					{
						String responseErrorMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
					}
					// Stored only after every entry parsed, so a single bad entry throws and none of
					// this response's teams are stored; an answer with no teams, or a refusal, stores
					// an empty list in place of the old teams.
					InformationStorage.getInstance().setmTeamInfoList(mTeamInfoList);
				}

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Exitting parseTeamInfoListResponse()");
	}
	/**
	 * Parses the user's favorite teams into FavoriteTeamInfo objects, in the order the server
	 * lists them.
	 */
	public void parseFavoriteInfoListResponse( String jsonResponseString)
	{
		Log.d(TAG, "Inside parseFavoriteInfoListResponse()");
		List<FavoriteTeamInfo> mTeamInfoList = new ArrayList<FavoriteTeamInfo>();
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseSuccess = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseSuccess);
					if(responseSuccess == 1)
					{
						// On success "favorite" is required; a missing key throws before the store
						// below, leaving the previous favorites.
						JSONArray jsonteamarray = jsonObj.getJSONArray("favorite");

						if(jsonteamarray.length() > 0)
						{

							for(int i=0;i<jsonteamarray.length();i++)
							{
								JSONObject subjsonobj = jsonteamarray.getJSONObject(i);
								FavoriteTeamInfo mTeamInfo = new FavoriteTeamInfo();
								// Eight fields per entry are required; "favoriteOrder" is kept as
								// text, so nothing here sorts or checks it.
								mTeamInfo.setmId(subjsonobj.getString("id"));
								mTeamInfo.setmTeamId(subjsonobj.getString("teamID"));
								mTeamInfo.setmUserId(subjsonobj.getString("userID"));
								mTeamInfo.setmFavoriteOrder(subjsonobj.getString("favoriteOrder"));
								mTeamInfo.setmLeagueId(subjsonobj.getString("leagueID"));
								mTeamInfo.setmName(subjsonobj.getString("name"));
								mTeamInfo.setmTeamCode(subjsonobj.getString("team_code"));
								mTeamInfo.setmTeamLogo(subjsonobj.getString("team_logo"));
								mTeamInfoList.add(mTeamInfo);
							}

						}
					}
					else if(responseSuccess == 0)
					{
						String responseErrorMsg = jsonObj.getString("error");
						InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
					}
					// Stored only after every entry parsed; an answer with no rows, or a refusal,
					// stores an empty list in place of the old favorites.
					InformationStorage.getInstance().setmFavoriteList(mTeamInfoList);
				}

			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "Exitting parseFavoriteInfoListResponse()");
	}
	/**
	 * Parses today's matches into two lists, one from "fav" and one from "other", each wrapped as
	 * an array whose first element is the array of matches.
	 */
	public void parseTodayMatchesResponse( String jsonResponseString) {
		Log.d(TAG, "Inside parseTodayMatchesResponse()");
		try {
			if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
			{
				JSONObject jsonObj = new JSONObject(jsonResponseString);
				if ( jsonObj != null) {
					int responseSuccess = jsonObj.getInt("success");
					InformationStorage.getInstance().setmResponseStatus(responseSuccess);
					if(responseSuccess == 1)
					{
						
						// "fav" is optional; without it the stored favorite-match list keeps its
						// old contents.
						if(jsonObj.has("fav"))
						{
						JSONArray  arrMatchs = jsonObj.getJSONArray("fav");
						if(arrMatchs != null && arrMatchs.length() > 0){
							// The variable is reused for the inner array, which must be the outer
							// array's first element; a non-array there throws and skips the
							// "other" block too.
							arrMatchs = arrMatchs.getJSONArray(0);
						// An empty inner array stores nothing, so the previously stored favorite
						// matches remain.
						if(arrMatchs != null && arrMatchs.length() > 0)
						{
							ArrayList<MatchInfo> matchList = new ArrayList<MatchInfo>();

							for(int i=0;i < arrMatchs.length();i++)
							{
								JSONObject objMatch = arrMatchs.getJSONObject(i);
								MatchInfo matchinfo = new MatchInfo();

								// All 21 fields are required, scores and ids included, and all are
								// kept as text.
								matchinfo.setId(objMatch.getString("id"));
								matchinfo.setName(objMatch.getString("name"));
								matchinfo.setStartdate(objMatch.getString("startdate"));
								matchinfo.setStatus_type(objMatch.getString("status_type"));
								matchinfo.setStatus_descFK(objMatch.getString("status_descFK"));
								matchinfo.setTournamentFK(objMatch.getString("tournamentFK"));
								matchinfo.setTournament_name(objMatch.getString("tournament_name"));
								matchinfo.setTournament_startdate(objMatch.getString("tournament_startdate"));
								matchinfo.setTournament_enddate(objMatch.getString("tournament_enddate"));
								matchinfo.setHome_id(objMatch.getString("home_id"));
								matchinfo.setHome_event_part_id(objMatch.getString("home_event_part_id"));
								matchinfo.setHome_team(objMatch.getString("home_team"));
								matchinfo.setHome_score(objMatch.getString("home_score"));
								matchinfo.setAway_id(objMatch.getString("away_id"));
								matchinfo.setAway_event_part_id(objMatch.getString("away_event_part_id"));
								matchinfo.setAway_team(objMatch.getString("away_team"));
								matchinfo.setAway_score(objMatch.getString("away_score"));
								matchinfo.setFav_team(objMatch.getString("fav_team"));
								matchinfo.setFav_team_name(objMatch.getString("fav_team_name"));
								matchinfo.setHome_logo(objMatch.getString("home_logo"));
								matchinfo.setAway_logo(objMatch.getString("away_logo"));

								matchList.add(matchinfo);
							}

							InformationStorage.getInstance().setmMyTodaysMatchInfoList(matchList);
						}
					}
					}
					// Handled after "fav" and independently of it, so a reply with only "other"
					// updates just the other-match list.
					if(jsonObj.has("other"))
					{
						JSONArray  arrMatchs = jsonObj.getJSONArray("other");
						if(arrMatchs != null && arrMatchs.length() > 0){
							arrMatchs = arrMatchs.getJSONArray(0);
						if(arrMatchs != null && arrMatchs.length() > 0)
						{
							ArrayList<MatchInfo> matchList = new ArrayList<MatchInfo>();

							for(int i=0;i < arrMatchs.length();i++)
							{
								JSONObject objMatch = arrMatchs.getJSONObject(i);
								MatchInfo matchinfo = new MatchInfo();

								matchinfo.setId(objMatch.getString("id"));
								matchinfo.setName(objMatch.getString("name"));
								matchinfo.setStartdate(objMatch.getString("startdate"));
								matchinfo.setStatus_type(objMatch.getString("status_type"));
								matchinfo.setStatus_descFK(objMatch.getString("status_descFK"));
								matchinfo.setTournamentFK(objMatch.getString("tournamentFK"));
								matchinfo.setTournament_name(objMatch.getString("tournament_name"));
								matchinfo.setTournament_startdate(objMatch.getString("tournament_startdate"));
								matchinfo.setTournament_enddate(objMatch.getString("tournament_enddate"));
								matchinfo.setHome_id(objMatch.getString("home_id"));
								matchinfo.setHome_event_part_id(objMatch.getString("home_event_part_id"));
								matchinfo.setHome_team(objMatch.getString("home_team"));
								matchinfo.setHome_score(objMatch.getString("home_score"));
								matchinfo.setAway_id(objMatch.getString("away_id"));
								matchinfo.setAway_event_part_id(objMatch.getString("away_event_part_id"));
								matchinfo.setAway_team(objMatch.getString("away_team"));
								matchinfo.setAway_score(objMatch.getString("away_score"));
								// Unlike the "fav" block, "fav_team" must be numeric here: a value
								// of 5 is stored as "5", while non-numeric text throws and leaves
								// the other-match list unchanged.
								matchinfo.setFav_team(objMatch.getInt("fav_team")+"");
								matchinfo.setFav_team_name(objMatch.getString("fav_team_name"));
								matchinfo.setHome_logo(objMatch.getString("home_logo"));
								matchinfo.setAway_logo(objMatch.getString("away_logo"));
							

								matchList.add(matchinfo);
							}

							InformationStorage.getInstance().setmOtherTodaysMatchInfoList(matchList);
						}
					}
					}
				}
				else if(responseSuccess == 0)
				{
					// Pairs with the success check above, so only status 0 reads "error".
					String responseErrorMsg = jsonObj.getString("error");
					InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);

				}
			}

		}
		}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseAuthenticationResponse()");
		}

		/**
		 * Parses a football squad into three position groups wrapped as TeamPlayerStructureInfo
		 * objects.
		 */
		public void parseTeamPlayerStructureListResponse( String jsonResponseString)
		{
			Log.d(TAG, "Inside parseTeamInfoListResponse()");
			// Keepers and defenders share this one list, with keepers first because their loop
			// runs first.
			List<PlayerInfo> mKeeperDefenderList = new ArrayList<PlayerInfo>();
			List<PlayerInfo> mMidfielderList = new ArrayList<PlayerInfo>();
			List<PlayerInfo> mStrikerList = new ArrayList<PlayerInfo>();

			Map<String, List<PlayerInfo>> allPlayersMap = new HashMap<String, List<PlayerInfo>>();

			// Always receives exactly three groups on success, even when some are empty.
			List<TeamPlayerStructureInfo> mTeamPlayerStructureList = new ArrayList<TeamPlayerStructureInfo>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj0 = new JSONObject(jsonResponseString);
					if ( jsonObj0 != null) {
						// Read before "success", so a reply without a "player" object throws
						// before any status is stored, whatever its outcome.
						JSONObject playerObj = jsonObj0.getJSONObject("player");
						int responseSuccess = jsonObj0.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1)
						{
							// On success all four position arrays are required; a missing one
							// throws and no groups are stored.
							JSONArray jsonKeeperArray = playerObj.getJSONArray("keeper");
							JSONArray jsonDefenderArray = playerObj.getJSONArray("defender");
							JSONArray jsonMidfielderArray = playerObj.getJSONArray("midfielder");
							JSONArray jsonStrikerArray = playerObj.getJSONArray("striker");						

							// Either array being non-empty runs both loops; when both are empty
							// the group is still added below with an empty list.
							if(jsonKeeperArray.length() > 0 || jsonDefenderArray.length() > 0)
							{

								for(int i=0;i<jsonKeeperArray.length();i++)
								{
									JSONObject subjsonobj = jsonKeeperArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									
									// "point" is optional here; when absent the player's point is
									// left unset, and when present an integer 7 is stored as the
									// text "7".
									if(subjsonobj.has("point"))
									{
										mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									}
																		
									mKeeperDefenderList.add(mPlayerInfo);									
								}
								
								for(int i=0;i<jsonDefenderArray.length();i++)
								{
									JSONObject subjsonobj = jsonDefenderArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									
									if(subjsonobj.has("point"))
									{
										mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									}
									
									mKeeperDefenderList.add(mPlayerInfo);									
								}

							}
							
							if(jsonMidfielderArray.length() > 0){
								
								for(int i=0;i<jsonMidfielderArray.length();i++)
								{
									JSONObject subjsonobj = jsonMidfielderArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									
									if(subjsonobj.has("point"))
									{
										mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									}
									
									mMidfielderList.add(mPlayerInfo);									
								}
								
							}
							
							if(jsonStrikerArray.length() > 0){
								
								for(int i=0;i<jsonStrikerArray.length();i++)
								{
									JSONObject subjsonobj = jsonStrikerArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									
									if(subjsonobj.has("point"))
									{
										mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									}
									
									mStrikerList.add(mPlayerInfo);									
								}
								
							}
							
							// Groups are added in a fixed order with fixed labels: keepers and
							// defenders, midfielders, strikers.
							TeamPlayerStructureInfo mTeamPlayerObj = new TeamPlayerStructureInfo();
							mTeamPlayerObj.setmGroupName("Keeper & Defender");
							mTeamPlayerObj.setmPlayerList(mKeeperDefenderList);
							mTeamPlayerStructureList.add(mTeamPlayerObj);
							
							TeamPlayerStructureInfo mTeamPlayerObj1 = new TeamPlayerStructureInfo();
							mTeamPlayerObj1.setmGroupName("Midfielder");
							mTeamPlayerObj1.setmPlayerList(mMidfielderList);
							mTeamPlayerStructureList.add(mTeamPlayerObj1);
							
							TeamPlayerStructureInfo mTeamPlayerObj2 = new TeamPlayerStructureInfo();
							mTeamPlayerObj2.setmGroupName("Striker");
							mTeamPlayerObj2.setmPlayerList(mStrikerList);
							mTeamPlayerStructureList.add(mTeamPlayerObj2);


							InformationStorage.getInstance().setmTeamPlayerStructureList(mTeamPlayerStructureList);
						}
						else if(responseSuccess == 0)
						{
							// The failure text is read from inside the "player" object, not from
							// the top level as in the other methods.
							String responseErrorMsg = playerObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}

					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseTeamInfoListResponse()");
		}
		/**
		 * Parses a user search into SearchedUsersInfo objects holding id and username.
		 */
		public void parseSearchedUsers( String jsonResponseString) {
			Log.d(TAG, "Inside parseSearchedUsers()");
			try {
				List<SearchedUsersInfo> mSearchedUsersInfoList = new ArrayList<SearchedUsersInfo>();
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1 )
						{
							// On success "user" is required; a missing key throws and keeps the
							// previous results.
							JSONArray userArray = jsonObj.getJSONArray("user");
							// An empty result array stores nothing, so the previous search results
							// stay in storage.
							if(userArray.length() > 0)
							{
								for(int i=0;i<userArray.length();i++)
								{
									JSONObject subjsonobj = userArray.getJSONObject(i);
									SearchedUsersInfo mSearchedUsersInfo = new SearchedUsersInfo();
									mSearchedUsersInfo.setId(subjsonobj.getString("id"));
									mSearchedUsersInfo.setUserName(subjsonobj.getString("username"));									
									mSearchedUsersInfoList.add(mSearchedUsersInfo);
								}
								InformationStorage.getInstance().setmSearchedUsersInfoList(mSearchedUsersInfoList);

							}
						}
						else if(responseStatus != 1)
						{
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}

					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Parses a reply holding exactly four named players, "player1" to "player4", into a list
		 * in that order.
		 */
		public void parseGet4PlayerResponse( String jsonResponseString) {
			Log.d(TAG, "Inside parseRegistrationResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);

						// Sized for the four players; if "player" is absent the list stays empty
						// and is still stored below.
						ArrayList<PlayerInfo> playerList = new ArrayList<PlayerInfo>(4);
						if ( jsonObj.has("player")) {		   

							JSONObject playerObject = jsonObj.getJSONObject("player");
							{
								{
									// Each of the four keys is required along with all seven
									// fields and "isCaptain"; one missing value throws before the
									// store, so the previous list stays.
									JSONObject player1 = playerObject.getJSONObject("player1");
									PlayerInfo playerInfo1 = new PlayerInfo();
									playerInfo1.setmId(player1.getString("id"));
									playerInfo1.setmObject(player1.getString("object"));
									playerInfo1.setmName(player1.getString("name"));									
									playerInfo1.setmShirtNum(player1.getString("shirt_num"));
									playerInfo1.setmPosition(player1.getString("position"));
									playerInfo1.setmTeamId(player1.getString("team_id"));
									// "point" must be numeric and is stored as text, so 12 becomes
									// "12".
									playerInfo1.setmPoint(player1.getInt("point")+"");
									// Any non-zero value marks the captain: 1 or 2 gives true, 0
									// gives false.
									if(player1.getInt("isCaptain")!=0)
									{
										playerInfo1.setCaption(true);}
									else
									{
										playerInfo1.setCaption(false);}

									playerList.add(playerInfo1);	

									JSONObject player2 = playerObject.getJSONObject("player2");
									PlayerInfo playerInfo2 = new PlayerInfo();
									playerInfo2.setmId(player2.getString("id"));
									playerInfo2.setmObject(player2.getString("object"));
									playerInfo2.setmName(player2.getString("name"));									
									playerInfo2.setmShirtNum(player2.getString("shirt_num"));
									playerInfo2.setmPosition(player2.getString("position"));
									playerInfo2.setmTeamId(player2.getString("team_id"));
									playerInfo2.setmPoint(player2.getInt("point")+"");
									if(player2.getInt("isCaptain")!=0)
									{
										playerInfo2.setCaption(true);}
									else
									{
										playerInfo2.setCaption(false);}

									playerList.add(playerInfo2);				    

									JSONObject player3 = playerObject.getJSONObject("player3");
									PlayerInfo playerInfo3 = new PlayerInfo();
									playerInfo3.setmId(player3.getString("id"));
									playerInfo3.setmObject(player3.getString("object"));
									playerInfo3.setmName(player3.getString("name"));									
									playerInfo3.setmShirtNum(player3.getString("shirt_num"));
									playerInfo3.setmPosition(player3.getString("position"));
									playerInfo3.setmTeamId(player3.getString("team_id"));
									playerInfo3.setmPoint(player3.getInt("point")+"");
									if(player3.getInt("isCaptain")!=0)
									{
										playerInfo3.setCaption(true);}
									else
									{
										playerInfo3.setCaption(false);}

									playerList.add(playerInfo3);	

									JSONObject player4 = playerObject.getJSONObject("player4");
									PlayerInfo playerInfo4 = new PlayerInfo();
									playerInfo4.setmId(player4.getString("id"));
									playerInfo4.setmObject(player4.getString("object"));
									playerInfo4.setmName(player4.getString("name"));									
									playerInfo4.setmShirtNum(player4.getString("shirt_num"));
									playerInfo4.setmPosition(player4.getString("position"));
									playerInfo4.setmTeamId(player4.getString("team_id"));
									playerInfo4.setmPoint(player4.getInt("point")+"");
									if(player4.getInt("isCaptain")!=0)
									{
										playerInfo4.setCaption(true);}
									else
									{
										playerInfo4.setCaption(false);}

									playerList.add(playerInfo4);	

								}

							}
						}
						// Stored before the status is checked, so a failed reply without "player"
						// still replaces the list with an empty one.
						InformationStorage.getInstance().setmGet4Player(playerList);

						if(responseStatus != 1){

							// Read after the store, so a failure reply lacking "error" throws only
							// after the list was already replaced.
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Parses a handball squad into one flat list rather than position groups.
		 */
		public void parseHandballTeamPlayerStructureListResponse( String jsonResponseString)
		{
			Log.d(TAG, "Inside parseTeamInfoListResponse()");
			// Receives every group in a fixed order: keeper, wing_pivot, backcourts, then other.
			List<PlayerInfo> mPlayerList = new ArrayList<PlayerInfo>();			

			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj0 = new JSONObject(jsonResponseString);
					if ( jsonObj0 != null) {
						// Read before "success", so a reply without a "player" object stores no
						// status at all.
						JSONObject playerObj = jsonObj0.getJSONObject("player");
						int responseSuccess = jsonObj0.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1)
						{
							JSONArray jsonKeeperArray = null;
							JSONArray jsonWingsPivotArray = null;
							JSONArray jsonBackCourtsArray = null;						
							JSONArray jsonOtherArray = null;
							
							// Each of the four groups is optional; a missing one leaves its array
							// null and its loop is skipped.
							if(playerObj.has("keeper"))
								jsonKeeperArray = playerObj.getJSONArray("keeper");
							
							if(playerObj.has("wing_pivot"))
								jsonWingsPivotArray = playerObj.getJSONArray("wing_pivot");
							
							if(playerObj.has("backcourts"))
								jsonBackCourtsArray = playerObj.getJSONArray("backcourts");
							
							if(playerObj.has("other"))
								jsonOtherArray = playerObj.getJSONArray("other");
							
							if(jsonKeeperArray != null && jsonKeeperArray.length() > 0){
								for(int i=0;i<jsonKeeperArray.length();i++)
								{
									JSONObject subjsonobj = jsonKeeperArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									// Unlike the football parser, "point" is required here and
									// must be numeric; one player without it throws and the whole
									// list goes unstored.
									mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									
									mPlayerList.add(mPlayerInfo);									
								}
							}
							
							if(jsonWingsPivotArray != null && jsonWingsPivotArray.length() > 0){
								for(int i=0;i<jsonWingsPivotArray.length();i++)
								{
									JSONObject subjsonobj = jsonWingsPivotArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									
									mPlayerList.add(mPlayerInfo);									
								}
							}
							
							if(jsonBackCourtsArray != null && jsonBackCourtsArray.length() > 0){
								for(int i=0;i<jsonBackCourtsArray.length();i++)
								{
									JSONObject subjsonobj = jsonBackCourtsArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");									
									mPlayerList.add(mPlayerInfo);
								}
							}
							
							if(jsonOtherArray != null && jsonOtherArray.length() > 0){
								for(int i=0;i<jsonOtherArray.length();i++)
								{
									JSONObject subjsonobj = jsonOtherArray.getJSONObject(i);
									PlayerInfo mPlayerInfo = new PlayerInfo();
									mPlayerInfo.setmId(subjsonobj.getString("id"));
									mPlayerInfo.setmName(subjsonobj.getString("name"));
									mPlayerInfo.setmTeamId(subjsonobj.getString("team_id"));
									mPlayerInfo.setmObject(subjsonobj.getString("object"));
									mPlayerInfo.setmShirtNum(subjsonobj.getString("shirt_num"));
									mPlayerInfo.setmPosition(subjsonobj.getString("position"));
									mPlayerInfo.setmPoint(subjsonobj.getInt("point")+"");
									
									mPlayerList.add(mPlayerInfo);									
								}
							}						
							
							// Stored even when every group was missing or empty, which replaces
							// the old list with an empty one.
							InformationStorage.getInstance().setmHandballPlayerList(mPlayerList);
						}
						else if(responseSuccess == 0)
						{
							// Failure text comes from inside the "player" object.
							String responseErrorMsg = playerObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}

					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseTeamInfoListResponse()");
		}

		/**
		 * Parses a league search, reusing SearchedUsersInfo so that each league's name is held in
		 * the user-name field.
		 */
		public void parseSearchedLeague( String jsonResponseString) {
			Log.d(TAG, "Inside parseSearchedUsers()");
			try {
				List<SearchedUsersInfo> mSearchedUsersInfoList = new ArrayList<SearchedUsersInfo>();
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1 )
						{
							// Here "myleague" is a flat array of league objects, not the nested
							// array read by parseMyLeagueResponse.
							JSONArray leagueArray = jsonObj.getJSONArray("myleague");
							// An empty result stores nothing, so the previous league search
							// results remain.
							if(leagueArray.length() > 0)
							{
								for(int i=0;i<leagueArray.length();i++)
								{
									JSONObject subjsonobj = leagueArray.getJSONObject(i);
									SearchedUsersInfo mSearchedUsersInfo = new SearchedUsersInfo();
									mSearchedUsersInfo.setId(subjsonobj.getString("id"));
									mSearchedUsersInfo.setUserName(subjsonobj.getString("name"));									
									mSearchedUsersInfoList.add(mSearchedUsersInfo);
								}

								InformationStorage.getInstance().setmSearchedLeagueInfoList(mSearchedUsersInfoList);

							}
						}
						else if(responseStatus != 1)
						{
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Parses pending league invitations into InvitationsData objects.
		 */
		public void parseInvitationListResponse( String jsonResponseString)
		{
			Log.d(TAG, "Inside parseInvitationListResponse()");
			List<InvitationsData> mInvitationsInfoList = new ArrayList<InvitationsData>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseSuccess = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1)
						{
							// On success "inviteleague" is required; a missing key throws and
							// skips the store, keeping the old invitations.
							JSONArray invitationArray = jsonObj.getJSONArray("inviteleague");
							if(invitationArray.length() > 0)
							{
								for(int i=0;i<invitationArray.length();i++)
								{
									JSONObject subjsonobj = invitationArray.getJSONObject(i);
									InvitationsData mInvitationsInfo = new InvitationsData();
									mInvitationsInfo.setmId(subjsonobj.getString("id"));
									mInvitationsInfo.setmName(subjsonobj.getString("name"));
									// The inviter's name comes from the "username" field, the
									// league's from "name".
									mInvitationsInfo.setmInviterName(subjsonobj.getString("username"));
									mInvitationsInfoList.add(mInvitationsInfo);
								}

							}
						}
						else if(responseSuccess == 0)
						{
							String responseErrorMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}
						// Reached on success, on refusal and on any other status, so every parsed
						// reply replaces the stored invitations, with an empty list when none were
						// read.
						InformationStorage.getInstance().setmInvitationsInfoList(mInvitationsInfoList);
					}

				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseTeamInfoListResponse()");
		}
		/**
		 * Generic parser for replies that carry only a status and, on refusal, an "error" text; a
		 * success adds nothing beyond the status.
		 */
		public void parseResponse( String jsonResponseString) {
			Log.d(TAG, "Inside parseResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseSuccess = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1 )
						{
						}
						else if(responseSuccess == 0)
						{
							String responseErrorMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseTeamInfoListResponse()");
		}
		
		// Rating related calls
		
		public void parseAverageRating( String jsonResponseString) {
			// Parses per-team average player ratings; every key below "success" is optional, so
			// absent fields simply stay unset on the models.
			Log.d(TAG, "Inside parseAverageRating()");
			// Created before parsing so that refusals and replies without "team" still store an
			// empty list.
			ArrayList<AverageRatingTeam> averageTeamRatingList=new ArrayList<AverageRatingTeam>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1)
						{
							// A reply without "team" keeps the array null, skips the loop, and
							// still stores the empty list below.
							JSONArray teamArray=null;
							if(jsonObj.has("team"))
							teamArray=jsonObj.getJSONArray("team");
							if(teamArray!=null)
							{
								for(int i=0;i<teamArray.length();i++)
								{
									JSONObject teamJson=teamArray.getJSONObject(i);
									AverageRatingTeam averageRatingTeam=new AverageRatingTeam();
									
									if(teamJson.has("id"))
									averageRatingTeam.setId(teamJson.getString("id"));
									
									if(teamJson.has("teamID"))
									averageRatingTeam.setTeamID(teamJson.getString("teamID"));
									
									if(teamJson.has("name"))
									averageRatingTeam.setName(teamJson.getString("name"));
									
									// A team without "average" gets no player list set; one with
									// it gets a list sized to that array.
									if(teamJson.has("average"))
									{
										JSONArray averagePlayerArr=teamJson.getJSONArray("average");
										int count=averagePlayerArr.length();
										ArrayList<RatingPlayer> ratingPlayers=new ArrayList<RatingPlayer>(count);
										for(int j=0;j<count;j++)
										{
											RatingPlayer player=new RatingPlayer();
											JSONObject playerJson=averagePlayerArr.getJSONObject(j);
											
											if (playerJson.has("id")) {
												player.setmId(playerJson.getString("id"));
											}
											if (playerJson.has("object")) {
												player.setmObject(playerJson.getString("object"));
											}
											if (playerJson.has("name")) {
												player.setmName(playerJson.getString("name"));
											}
											if (playerJson.has("gender")) {
												player.setGender(playerJson.getString("gender"));
											}
											if (playerJson.has("type")) {
												player.setType(playerJson.getString("type"));
											}
											if (playerJson.has("rate")) {
												player.setRate(playerJson.getString("rate"));
											}
											if (playerJson.has("shirt_num")) {
												player.setmShirtNum(playerJson
														.getString("shirt_num"));
											}
											if (playerJson.has("averageOfRate")) {
												// "averageOfRate" must be numeric when present; a
												// text value throws and the whole list goes
												// unstored.
												player.setAverageOfRate(playerJson.getInt("averageOfRate"));
											}

											ratingPlayers.add(player);
										}
										averageRatingTeam.setAverage(ratingPlayers);
									}
									averageTeamRatingList.add(averageRatingTeam);
								}
							}
							
						}

						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
					// Stored after any reply that parsed, whatever its status, so a refusal
					// replaces the previous ratings with an empty list; only "error" or empty
					// input skips this store.
					InformationStorage.getInstance().setAverageTeamRatingList(averageTeamRatingList);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}		
        }
		
		/**
		 * Records only the status, plus the "error" text for every status other than 1.
		 */
		public void parseCheckTeamRating( String jsonResponseString) {
			Log.d(TAG, "Inside parseCheckTeamRating()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1)
						{        		
						}
						else if(responseStatus == 1){
							
						}
						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}		
        }
		
		/**
		 * Parses a quick-start reply into a QuickStartInfo holding a token and a user id.
		 */
		public void parseQuickStartResponse( String jsonResponseString)
		{
			Log.d(TAG, "Inside parseQuickStartResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseSuccess = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1)
						{
							QuickStartInfo mQuickStartInfo = new QuickStartInfo();
							// Both fields are required; a missing one throws before the store, so
							// the old QuickStartInfo remains while the status already says 1.
							mQuickStartInfo.setToken(jsonObj.getString("token"));
							mQuickStartInfo.setUserId(jsonObj.getString("userID"));
							InformationStorage.getInstance().setmQuickStartInfo(mQuickStartInfo);
						}
						else if(responseSuccess == 0)
						{
							String responseErrorMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseQuickStartResponse()");			
		}
		
		/**
		 * Parses the players a fan can rate into RatingPlayer objects, every field optional.
		 */
		public void parseFanRater( String jsonResponseString){
			Log.d(TAG, "Inside parseAverageRating()");
			ArrayList<RatingPlayer> playerList=new ArrayList<RatingPlayer>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1)
						{
							JSONArray playerArray=null;
							// Without "player" the array stays null and the empty list is stored
							// below.
							if(jsonObj.has("player"))
							playerArray=jsonObj.getJSONArray("player");
							if(playerArray!=null)
							{
								for(int i=0;i<playerArray.length();i++)
								{
									JSONObject playerJson=playerArray.getJSONObject(i);
									RatingPlayer player=new RatingPlayer();
									
									// Players here are identified by "participantFK", not the "id"
									// used in parseAverageRating.
									if(playerJson.has("participantFK"))
										player.setParticipantFK(playerJson.getString("participantFK"));
									if(playerJson.has("name"))
										player.setmName(playerJson.getString("name"));
									if(playerJson.has("gender"))
										player.setGender(playerJson.getString("gender"));
									if(playerJson.has("type"))
										player.setType(playerJson.getString("type"));
									if(playerJson.has("rate"))
										player.setRate(playerJson.getString("rate"));
									// Uses the key "shirt_number" and a separate setter, not the
									// "shirt_num" key read elsewhere in this class.
									if(playerJson.has("shirt_number"))
                                        player.setShirt_number(playerJson.getString("shirt_number"));
									if(playerJson.has("position"))
                                        player.setmPosition(playerJson.getString("position"));
									
									playerList.add(player);
								}
							}
							
						}

						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
					// Stored after any reply that parsed, so a refusal clears the stored list.
					InformationStorage.getInstance().setFanRaterList(playerList);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
		/**
		 * Records the status and error of a rating submission.
		 */
		public void parseGiveRateResponse( String jsonResponseString){
			Log.d(TAG, "Inside parseAverageRating()");
			ArrayList<RatingPlayer> playerList=new ArrayList<RatingPlayer>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1)
						{        		
						}
						else if(responseStatus == 1){
							
						}
						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
					// Always stores the empty list created above, so any parsed reply here empties
					// the fan-rater list that parseFanRater filled.
					InformationStorage.getInstance().setFanRaterList(playerList);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}		
		    }
		
		/**
		 * Parses the top-player point table into TopPlayerInfo objects.
		 */
		public void parseTopPlayerPoint( String jsonResponseString) {
			Log.d(TAG, "Inside parseRegistrationResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					// Whitespace around the reply is trimmed before parsing; the "error" and empty
					// checks above ran on the untrimmed text, so text that is only spaces passes
					// them, fails to parse here and is swallowed by the catch.
					JSONObject jsonObj = new JSONObject(jsonResponseString.trim());
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);

						java.util.List<TopPlayerInfo> playerList = new ArrayList<TopPlayerInfo>();
						// "point" is optional; without it an empty list is stored.
						if ( jsonObj.has("point")) {		   

							JSONArray pointArray = jsonObj.getJSONArray("point");
							
							for(int i=0;i<pointArray.length();i++){
								
									JSONObject player1 = pointArray.getJSONObject(i);
									TopPlayerInfo playerInfo1 = new TopPlayerInfo();
									playerInfo1.setmName(player1.getString("name"));
									playerInfo1.setmLeaguName(player1.getString("leagueName"));
									// "point" and "lmpoint" must be numeric and are stored as
									// text, so 40 becomes "40"; a missing one throws and the list
									// goes unstored.
									playerInfo1.setmPoint(player1.getInt("point")+"");
									playerInfo1.setmLastmatchPoint(player1.getInt("lmpoint")+"");
									playerInfo1.setmKlubLogo((player1.getString("team_logo")+""));
									
									

									playerList.add(playerInfo1);	

								
							}							
						}
						// Stored before the status check, so a failure reply still replaces the
						// previous table.
						InformationStorage.getInstance().setmTopPlayerList(playerList);
						if(responseStatus != 1){

							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Parses the teams that users picked in a league into LeagueTeamInfo objects.
		 */
		public void parseLeagueTeamListResponse( String jsonResponseString)
		{
			Log.d(TAG, "Inside parseFavoriteInfoListResponse()");
			List<LeagueTeamInfo> mTeamInfoList = new ArrayList<LeagueTeamInfo>();
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseSuccess = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseSuccess);
						if(responseSuccess == 1)
						{
							// On success "team" is required; a missing key throws and skips the
							// store.
							JSONArray jsonteamarray = jsonObj.getJSONArray("team");

							if(jsonteamarray.length() > 0)
							{

								for(int i=0;i<jsonteamarray.length();i++)
								{
									JSONObject subjsonobj = jsonteamarray.getJSONObject(i);
									LeagueTeamInfo mTeamInfo = new LeagueTeamInfo();
									// Six fields per entry are required, including the owning
									// user's id and username.
									mTeamInfo.setmTeamName(subjsonobj.getString("name"));
									mTeamInfo.setmTeamId(subjsonobj.getString("teamID"));
									mTeamInfo.setmUserId(subjsonobj.getString("userID"));
									mTeamInfo.setmUserName(subjsonobj.getString("username"));
									mTeamInfo.setmLeagueId(subjsonobj.getString("leagueID"));
									mTeamInfo.setmTeamCode(subjsonobj.getString("team_code"));
									mTeamInfoList.add(mTeamInfo);
								}

							}
						}
						else if(responseSuccess == 0)
						{
							String responseErrorMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseErrorMsg);
						}
						// Stored on both outcomes, so a refusal replaces the previous list with an
						// empty one.
						InformationStorage.getInstance().setmLeagueTeamInfoList(mTeamInfoList);
					}

				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(TAG, "Exitting parseFavoriteInfoListResponse()");
		}
		
		/**
		 * Records the status of saving prize details, plus "error" for every status other than 1.
		 */
		public void parseSavePrizeResponse( String jsonResponseString) {
			Log.d(TAG, "Inside parseSavePrizeResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1 )
						{        		
						}
						else if(responseStatus == 1){
							
						}
						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Parses stored prize-claim details into a PrizeDetailInfo.
		 */
		public void parseGetPrizeResponse( String jsonResponseString) {
			Log.d(TAG, "Inside parseSavePrizeResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1 )
						{
							// On success "user" is required; each field inside it is optional and
							// left unset when absent.
							JSONObject jObj = jsonObj.getJSONObject("user");
							PrizeDetailInfo info = new PrizeDetailInfo();
							if(jObj.has("name"))
							{
								info.setmName(jObj.getString("name"));
							}
							if(jObj.has("surname")){
								info.setmSurname(jObj.getString("surname"));
							}
							if(jObj.has("email")){
								info.setmEmail(jObj.getString("email"));
							}
							if(jObj.has("phone")){
								// The phone field is stored as the info's number.
								info.setmNumber(jObj.getString("phone"));
							}
							if(jObj.has("userID")){
								info.setmUserId((jObj.getString("userID")));
							}
							if(jObj.has("sportID")){
								info.setmSportId((jObj.getString("sportID")));
							}
							
							InformationStorage.getInstance().setmPrizeDetailInfo(info);
						}
						else if(responseStatus != 1){
							String responseMsg = "";
							
							// Failure text comes from "error" if present, otherwise from "msg"; a
							// reply with neither throws and the previous message stays.
							if(jsonObj.has("error")){
								responseMsg = jsonObj.getString("error");								
							}
							else{
								responseMsg = jsonObj.getString("msg");	
							}
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Records the status of deleting prize details, plus "error" for every status other than
		 * 1.
		 */
		public void parseDelPrizeResponse( String jsonResponseString) {
			Log.d(TAG, "Inside parseSavePrizeResponse()");
			try {
				if(!jsonResponseString.equalsIgnoreCase("error") && !jsonResponseString.equalsIgnoreCase(""))
				{
					JSONObject jsonObj = new JSONObject(jsonResponseString);
					if ( jsonObj != null) {
						int responseStatus = jsonObj.getInt("success");
						InformationStorage.getInstance().setmResponseStatus(responseStatus);
						if(responseStatus == 1 )
						{        		
						}
						else if(responseStatus == 1){
							
						}
						else if(responseStatus != 1){
							String responseMsg = jsonObj.getString("error");
							InformationStorage.getInstance().setmResponseMsg(responseMsg);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

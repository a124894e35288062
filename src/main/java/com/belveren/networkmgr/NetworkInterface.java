/*
 * Declares operations as methods that each return a boolean; most take a HashMap<String,String> of
 * fields, while six take a UserInfo, plain strings or nothing instead. The boolean carries no
 * data, so any response content has to reach callers by another route.
 */
package com.belveren.networkmgr;

import com.belveren.datamodels.UserInfo;

import java.util.HashMap;

public interface NetworkInterface{

    /**
     * Each method takes input only through its parameters and reports through a single boolean, so
     * an implementation cannot say why a call failed through the return value alone.
     */
    boolean get4Players(HashMap<String,String> fields);
    boolean save4Players(HashMap<String,String> fields);
    boolean getFavoriteTeam(HashMap<String,String> fields);
    boolean deleteFavoriteTeam(HashMap<String,String> fields);
    boolean setFavoriteTeam(HashMap<String,String> fields);
    boolean getMatches(HashMap<String,String> fields);
    boolean getTodayMatches(HashMap<String,String> fields);
    boolean getTeam(HashMap<String,String> fields);
    boolean getLeague(HashMap<String,String> fields);

    boolean changePassword(HashMap<String,String> fields);
    /**
     * registerUser and editUserAccountInfo take a whole UserInfo object rather than a fields map.
     */
    boolean registerUser(UserInfo userInfo);
    boolean editUserAccountInfo(UserInfo userInfo);
    boolean authenticateUser(String username, String password, String deviceId);
    boolean forgotPassword(String email);
    boolean checkTeamRating(HashMap<String,String> fields);
    boolean getPlayersWithStructure(HashMap<String,String> fields);
    boolean saveMyTeam(HashMap<String,String> fields);
    boolean getMyLeague(HashMap<String,String> fields);
    boolean getSearchedLeague(HashMap<String,String> fields);
    boolean getSearchedUsers(HashMap<String,String> fields);
    boolean getQuickStartStatus();
    boolean getLeagueTeam(HashMap<String,String> fields);
    boolean saveLeagueTeam(HashMap<String,String> fields);
    boolean getInvitations(HashMap<String,String> fields);
    boolean saveMyLeague(HashMap<String,String> fields);
    boolean getAverageRating(HashMap<String,String> fields);
    boolean giveRate(HashMap<String,String> fields);
    boolean getFanRater(HashMap<String,String> fields);
    boolean removeTeamFromLeague(HashMap<String,String> fields);
    boolean getUserProfileInfo(String userName);
    boolean getTopPlayers(HashMap<String,String> fields);
    boolean inviteLeagueStatus(HashMap<String,String> fields);
    boolean getPrizePrizeDetail(HashMap<String,String> fields);
    boolean savePrizeDetail(HashMap<String,String> fields);
    boolean delPrizePrizeDetail(HashMap<String,String> fields);

}

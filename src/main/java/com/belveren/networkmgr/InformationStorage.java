/*
 * Keeps one shared store, reached through getInstance, of request parameters, user details, the
 * last response status and message, and many lists of model objects. Apart from getInstance, every
 * method is a plain getter or setter, so the store only holds whatever callers last put in and
 * never loads, copies or clears data itself. Object and list fields start as null and strings as
 * empty, so readers must handle those defaults until a setter has run. Getters return the stored
 * references, so changes made to a returned list or map show up for every other caller.
 */
package com.belveren.networkmgr;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationStorage {
	/**
	 * Public and static, so any class can read or replace the shared instance directly; setting it
	 * to null makes the next getInstance call start over with an empty store.
	 */
	public  static InformationStorage mInstance = null;

    /**  Request params  */
	private HashMap<String,String> mRequestHashMap = null;

	/**   Model classes   */
	private UserInfo mUserInfo = null;
    /**
     * Kept apart from mUserInfo; setting one never changes the other, though both point at the
     * same UserInfo object if a caller passes the same reference to both setters.
     */
    private UserInfo mEditAccountUserInfo = null;

	/**	Common response attributes  */
	private int mResponseStatus     = 0;
	/**
	 * The status starts at 0 and the message as empty; both keep only the last values set, so they
	 * describe the most recent response a caller stored, not a history.
	 */
	private String mResponseMsg     = "";

	/**
	 * Session identity strings start empty; nothing here resets them, so they keep their last
	 * values until a setter replaces them.
	 */
	private String mUserId 			= "";
	private String mUserName 		= "";
	private String mEmail 			= "";
	private String mToken 			= "";

	/**
	 * Every collection and model field from here down starts as null, not as an empty list, so
	 * callers must check for null before iterating or a NullPointerException follows.
	 */
	private List<LeagueInfo> mLeagueInfoList         = null;
	private List<TeamInfo> mTeamInfoList             = null;
	private List<MatchInfo> mTodaysMatchInfoList     = null;
	private List<FavoriteTeamInfo> mFavoriteList     = null;
	private List<LeagueInfo> mMyLeagueInfoList       = null;
	private List<LeagueInfo> mOtherLeagueInfoList    = null;
	private List<TeamPlayerStructureInfo> mTeamPlayerStructureList=null;
	private List<SearchedUsersInfo> mSearchedUsersInfoList=null;
	/**
	 * These two, along with mGet4Player, averageTeamRatingList and fanRaterList, are typed as
	 * ArrayList rather than List, so their setters accept only ArrayList instances.
	 */
	private ArrayList<MatchInfo> mMyTodaysMatchInfoList=null;
	private ArrayList<MatchInfo> mOtherTodaysMatchInfoList=null;
	/**
	 * Holds FavoriteTeamInfo elements, the same type as mFavoriteList, yet it is a separate field;
	 * setting one leaves the other unchanged.
	 */
	private List<FavoriteTeamInfo> mLeagueTeamList=null;
	private ArrayList<PlayerInfo> mGet4Player=null;
	private List<SearchedUsersInfo> mSearchedLeagueInfoList=null;
	private List<PlayerInfo> mHandballPlayerList=null;
	private List<InvitationsData> mInvitationsInfoList=null;
	private ArrayList<AverageRatingTeam> averageTeamRatingList=null;
	private QuickStartInfo mQuickStartInfo=null;
	private ArrayList<RatingPlayer> fanRaterList = null;
	private List<TopPlayerInfo> mTopPlayerList = null;

	private List<LeagueTeamInfo> mLeagueTeamInfoList=null;
	/**
	 * Holds LeagueTeamInfo items like mLeagueTeamInfoList; if a caller fills it with references
	 * taken from that list, both fields share the same objects and a change to an item shows in
	 * both.
	 */
	private List<LeagueTeamInfo> mSelectedTeamListToRemove=null;
	private PrizeDetailInfo mPrizeDetailInfo=null;

	public ArrayList<AverageRatingTeam> getAverageTeamRatingList() {
		return averageTeamRatingList;
	}

	public void setAverageTeamRatingList(ArrayList<AverageRatingTeam> averageTeamRatingList) {
		this.averageTeamRatingList = averageTeamRatingList;
	}

	public List<InvitationsData> getmInvitationsInfoList() {
		return mInvitationsInfoList;
	}

	public void setmInvitationsInfoList(List<InvitationsData> mInvitationsInfoList) {
		this.mInvitationsInfoList = mInvitationsInfoList;
	}


	public List<PlayerInfo> getmHandballPlayerList() {
		return mHandballPlayerList;
	}

	public void setmHandballPlayerList(List<PlayerInfo> mHandballPlayerList) {
		this.mHandballPlayerList = mHandballPlayerList;
	}

    public String getmUserId() {
        return mUserId;
    }
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

	/**
	 * Creates the store on the first call and returns that same object on every later call while
	 * mInstance stays non-null.
	 */
	public static InformationStorage getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new InformationStorage();
		}
		return mInstance;
	}

	/**
	 * Returns the shared map itself, so a caller that fills it for one request and another that
	 * reads it later see the same entries unless a new map is set in between.
	 */
	public HashMap<String, String> getmRequestHashMap() {
		return mRequestHashMap;
	}

	/**
	 * Replaces only the reference; the earlier map is not cleared, so code still holding it keeps
	 * seeing its old entries.
	 */
	public void setmRequestHashMap(HashMap<String, String> mRequestHashMap) {
		this.mRequestHashMap = mRequestHashMap;
	}

	public UserInfo getmUserInfo() {
		return mUserInfo;
	}
	public void setmUserInfo(UserInfo mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public int getmResponseStatus() {
		return mResponseStatus;
	}
	public void setmResponseStatus(int mResponseStatus) {
		this.mResponseStatus = mResponseStatus;
	}
	public String getmResponseMsg() {
		return mResponseMsg;
	}
	public void setmResponseMsg(String mResponseMsg) {
		this.mResponseMsg = mResponseMsg;
	}
	public String getmUserName() {
		return mUserName;
	}
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	public String getmEmail() {
		return mEmail;
	}
	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	public String getmToken() {
		return mToken;
	}
	public void setmToken(String mToken) {
		this.mToken = mToken;
	}
	public List<LeagueInfo> getmLeagueInfoList() {
		return mLeagueInfoList;
	}
	public void setmLeagueInfoList(List<LeagueInfo> mLeagueInfoList) {
		this.mLeagueInfoList = mLeagueInfoList;
	}
	public List<TeamInfo> getmTeamInfoList() {
		return mTeamInfoList;
	}
	public void setmTeamInfoList(List<TeamInfo> mTeamInfoList) {
		this.mTeamInfoList = mTeamInfoList;
	}
	public List<MatchInfo> getmTodaysMatchInfoList() {
		return mTodaysMatchInfoList;
	}
	public void setmTodaysMatchInfoList(List<MatchInfo> mTodaysMatchInfoList) {
		this.mTodaysMatchInfoList = mTodaysMatchInfoList;
	}
	public List<FavoriteTeamInfo> getmFavoriteList() {
		return mFavoriteList;
	}
	public void setmFavoriteList(List<FavoriteTeamInfo> mFavoriteList) {
		this.mFavoriteList = mFavoriteList;
	}
	public List<LeagueInfo> getmMyLeagueInfoList() {
		return mMyLeagueInfoList;
	}
	public void setmMyLeagueInfoList(List<LeagueInfo> mMyLeagueInfoList) {
		this.mMyLeagueInfoList = mMyLeagueInfoList;
	}
	public List<LeagueInfo> getmOtherLeagueInfoList() {
		return mOtherLeagueInfoList;
	}
	public void setmOtherLeagueInfoList(List<LeagueInfo> mOtherLeagueInfoList) {
		this.mOtherLeagueInfoList = mOtherLeagueInfoList;
	}
	public List<TeamPlayerStructureInfo> getmTeamPlayerStructureList() {
		return mTeamPlayerStructureList;
	}
	/**
	 * Like every setter here, keeps the caller's list reference rather than copying it, so later
	 * changes the caller makes to that list show through getmTeamPlayerStructureList.
	 */
	public void setmTeamPlayerStructureList(
			List<TeamPlayerStructureInfo> mTeamPlayerStructureList) {
		this.mTeamPlayerStructureList = mTeamPlayerStructureList;
	}
	public List<SearchedUsersInfo> getmSearchedUsersInfoList() {
		return mSearchedUsersInfoList;
	}
	public void setmSearchedUsersInfoList(
			List<SearchedUsersInfo> mSearchedUsersInfoList) {
		this.mSearchedUsersInfoList = mSearchedUsersInfoList;
	}
	public ArrayList<MatchInfo> getmMyTodaysMatchInfoList() {
		return mMyTodaysMatchInfoList;
	}
	public void setmMyTodaysMatchInfoList(
			ArrayList<MatchInfo> mMyTodaysMatchInfoList) {
		this.mMyTodaysMatchInfoList = mMyTodaysMatchInfoList;
	}
	public ArrayList<MatchInfo> getmOtherTodaysMatchInfoList() {
		return mOtherTodaysMatchInfoList;
	}
	public void setmOtherTodaysMatchInfoList(
			ArrayList<MatchInfo> mOtherTodaysMatchInfoList) {
		this.mOtherTodaysMatchInfoList = mOtherTodaysMatchInfoList;
	}
	public List<FavoriteTeamInfo> getmLeagueTeamList() {
		return mLeagueTeamList;
	}
	public void setmLeagueTeamList(List<FavoriteTeamInfo> mLeagueTeamList) {
		this.mLeagueTeamList = mLeagueTeamList;
	}
	public ArrayList<PlayerInfo> getmGet4Player() {
		return mGet4Player;
	}
	public void setmGet4Player(ArrayList<PlayerInfo> mGet4Player) {
		this.mGet4Player = mGet4Player;
	}
	public List<SearchedUsersInfo> getmSearchedLeagueInfoList() {
		return mSearchedLeagueInfoList;
	}
	public void setmSearchedLeagueInfoList(
			List<SearchedUsersInfo> mSearchedLeagueInfoList) {
		this.mSearchedLeagueInfoList = mSearchedLeagueInfoList;
	}

	public QuickStartInfo getmQuickStartInfo() {
		return mQuickStartInfo;
	}

	public void setmQuickStartInfo(QuickStartInfo mQuickStartInfo) {
		this.mQuickStartInfo = mQuickStartInfo;
	}

    public UserInfo getmEditAccountUserInfo() {
        return mEditAccountUserInfo;
    }

    public void setmEditAccountUserInfo(UserInfo mEditAccountUserInfo) {
        this.mEditAccountUserInfo = mEditAccountUserInfo;
    }

	public ArrayList<RatingPlayer> getFanRaterList() {
		return fanRaterList;
	}

	public void setFanRaterList(ArrayList<RatingPlayer> fanRaterList) {
		this.fanRaterList = fanRaterList;
	}

	public List<TopPlayerInfo> getmTopPlayerList() {
		return mTopPlayerList;
	}

	public void setmTopPlayerList(List<TopPlayerInfo> mTopPlayerList) {
		this.mTopPlayerList = mTopPlayerList;
	}

	public List<LeagueTeamInfo> getmLeagueTeamInfoList() {
		return mLeagueTeamInfoList;
	}
	public void setmLeagueTeamInfoList(List<LeagueTeamInfo> mLeagueTeamInfoList) {
		this.mLeagueTeamInfoList = mLeagueTeamInfoList;
	}
	public List<LeagueTeamInfo> getmSelectedTeamListToRemove() {
		return mSelectedTeamListToRemove;
	}
	public void setmSelectedTeamListToRemove(
			List<LeagueTeamInfo> mSelectedTeamListToRemove) {
		this.mSelectedTeamListToRemove = mSelectedTeamListToRemove;
	}

	public PrizeDetailInfo getmPrizeDetailInfo() {
		return mPrizeDetailInfo;
	}

	/**
	 * Like the other setters, performs no validation and notifies no one, so readers see the new
	 * value only when they next call the getter.
	 */
	public void setmPrizeDetailInfo(PrizeDetailInfo mPrizeDetailInfo) {
		this.mPrizeDetailInfo = mPrizeDetailInfo;
	}
}

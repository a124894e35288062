/*
 * Turns a numeric API identifier into one form-encoded HTTP POST to the backend and returns the
 * result as an OperationOutcome. makeNetworkConnection reads the inputs that callers have already
 * put in the InformationStorage singleton and passes them to one private request method. When that
 * method reports SUCCESS, it hands the raw response body to the jsonResponseParser method chosen
 * for that endpoint. Each request method builds its own name/value list, replaces the shared
 * mHttpClient with a newly configured client, posts to a script name appended to the base URL, and
 * maps the HTTP status, or any thrown exception, onto an OutcomeCode. The only state kept between
 * calls is that client field, so inputs must be stored in InformationStorage before the dispatch
 * call.
 */
package com.belveren.networkmgr;

import android.util.Log;

import com.belveren.datamodels.UserInfo;
import com.belveren.jsonhandler.jsonResponseParser;
import com.belveren.networkmgr.OperationOutcome.OutcomeCode;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class HttpWrapper {

	/**
	 * Log tag taken from the class's simple name, so every debug and error line written here can
	 * be filtered under one tag.
	 */
	private static final String TAG = HttpWrapper.class.getSimpleName();
	/**
	 * Holds the client for the request in progress. Every request method below sets it to a newly
	 * built DefaultHttpClient before executing, so after any request it refers to the client that
	 * request built, not to one passed in through the constructor or the setter.
	 */
	private HttpClient mHttpClient = null;

	/** The backend's base URL comes from the setting belveren.backend.url. */
	private static String url(String script) {
		// The property is read again on every call, so changing it at runtime affects the next
		// request. The script name is joined with plain string concatenation, so the base must end
		// in a slash. For example, a base ending in "/backend/" plus "apiLogin.php" gives
		// ".../backend/apiLogin.php", while a base without the trailing slash would run the two
		// names together.
		return System.getProperty("belveren.backend.url", "https://api-server.example/backend/") + script;
	}
	
	/**
	 * Builds a client with library-default parameters and no explicit timeouts. Each request
	 * method replaces it before executing, so these defaults never govern a request made through
	 * makeNetworkConnection.
	 */
	public HttpWrapper(){
		mHttpClient = new DefaultHttpClient();
	}
	
	/**
	 * Returns whichever client is currently in the field, which after any request is the one that
	 * request created with its own timeouts.
	 */
	public HttpClient getmHttpClient() {
		return mHttpClient;
	}


	/**
	 * Lets a caller install a different client, but the next request method overwrites the field
	 * with its own newly built client before executing.
	 */
	public void setmHttpClient(HttpClient mHttpClient) {
		this.mHttpClient = mHttpClient;
	}


	/**
	 * Single entry point for every backend call. The identifier picks the endpoint, the inputs
	 * come from InformationStorage rather than from parameters, and on SUCCESS the body is parsed
	 * before returning. Callers therefore must store the request data first, then call this
	 * method, then read the parsed results wherever the parser leaves them; the returned outcome
	 * still carries the code and, on HTTP 200, the raw body.
	 */
	public OperationOutcome makeNetworkConnection(int apiIdentifier) {
		Log.d(TAG, "Inside makeNetworkConnection()");
		// Only the default branch returns this instance unchanged; every listed case replaces it
		// with the outcome built by its request method.
		OperationOutcome outcome = new OperationOutcome();
		
		// The identifiers are neither contiguous nor in numeric order: 0 through 6, 8 through 10
		// and 12 through 34 have cases, while 7, 11 and anything outside that range fall to the
		// default, which sends no request.
		switch (apiIdentifier) {
		case 1:
			// Registration reads the edit-account UserInfo, while case 3 reads getmUserInfo, so
			// the two flows take their data from different storage slots and filling one does not
			// prepare the other.
			UserInfo info = InformationStorage.getInstance().getmEditAccountUserInfo();
			outcome = registerUserOnSercer(info);
			// Parsing is gated on SUCCESS because only the HTTP 200 branch of a request method
			// stores a body in the outcome. With FAILURE, HTTPFAILURE or INTERNAL_SERVER_ERROR
			// there is no return data to hand over, so no parser is invoked.
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				// Anything the parser returns is not kept here. Callers get only the
				// OperationOutcome, so parsed data has to be reached through whatever the parser
				// itself updates.
				handler.parseRegistrationResponse(outcome.getReturnData());
			}
			break;
		case 2:
			// Most cases read this same shared request map, so the caller must put every key the
			// chosen endpoint reads into it before dispatching. A key that is missing simply
			// produces a null value in the posted form rather than an error at this point.
			HashMap<String, String> mRequestHashMap = InformationStorage.getInstance().getmRequestHashMap();
			outcome = authenticateUserOnServer(mRequestHashMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseAuthenticationResponse(outcome.getReturnData());
			}
			break;
		case 0:
			// The password-change inputs come from the same shared map. The outcome goes back to
			// the caller as is, with the raw body in its return data on HTTP 200.
			HashMap<String, String> map = InformationStorage.getInstance().getmRequestHashMap();
			outcome = changePassword(map);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
			}
			break;
		case 4:
			// Unlike the map-driven cases, this one posts a single stored user id string.
			String mUserId = InformationStorage.getInstance().getmUserId();
			outcome = getUserInfoFromServer(mUserId);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
			}
			break;
		case 3:
			// Sends the UserInfo held in the getmUserInfo slot, including its token and current
			// password.
			UserInfo mUser = InformationStorage.getInstance().getmUserInfo();
			outcome = editAccountInfoOnServer(mUser);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				// parseResponse is the shared handler for write-style endpoints; cases 3, 13, 15,
				// 18, 20, 24 and 31 all route their bodies through it instead of an
				// endpoint-specific parser.
				handler.parseResponse(outcome.getReturnData());
			}
			break;	
		case 5:
			// Forgot-password needs only one stored email string, not the request map.
			String email = InformationStorage.getInstance().getmEmail();
			outcome = forgotPassword(email);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseForgotPasswordResponse(outcome.getReturnData());
			}
			break;
		case 6:
			// League lookup posts the token and sportID from the shared map.
			HashMap<String, String> mParamMap = InformationStorage.getInstance().getmRequestHashMap();
			outcome = getLeagueFromServer(mParamMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				// The same parseLeagueResponse also handles case 10, so saving a league and
				// fetching leagues produce bodies that go through one parser.
				handler.parseLeagueResponse(outcome.getReturnData());
			}
			break;	
		case 8:
			HashMap<String, String> mMap = InformationStorage.getInstance().getmRequestHashMap();
			outcome = getTeamFromServer(mMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseTeamInfoListResponse(outcome.getReturnData());
			}
			break;
		case 10:
			// The save-league request decides which optional fields to send with containsKey, so
			// keys such as invitedEMAIL, invitedUID or leagueID left in the shared map by an
			// earlier request would still be posted here.
			HashMap<String, String> mMap3 = InformationStorage.getInstance().getmRequestHashMap();
			outcome = saveLeagueToServer(mMap3);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseLeagueResponse(outcome.getReturnData());
			}
			break;
		case 9:
			// Today's matches use getTodayMatches, which posts to apiGetTodayMatches.php with
			// token, date and sportID from the map.
			HashMap<String, String> todayMap = InformationStorage.getInstance().getmRequestHashMap();
			outcome = getTodayMatches(todayMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseTodayMatchesResponse(outcome.getReturnData());
			}
			break;
		case 12:
			HashMap<String, String> mMap4 = InformationStorage.getInstance().getmRequestHashMap();
			// Fetches the user's leagues for one sport; the body goes to parseMyLeagueResponse.
			outcome = getmyLeagueOnServer(mMap4);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseMyLeagueResponse(outcome.getReturnData());
			}
			break;
		case 13:
			HashMap<String, String> mMap5 = InformationStorage.getInstance().getmRequestHashMap();
			// Marking a favourite team needs token, teamID, leagueID and sportID in the map.
			outcome = setFavoriteTeamOnServer(mMap5);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseResponse(outcome.getReturnData());
			}
			break;	
		case 14:
			HashMap<String, String> mMap6 = InformationStorage.getInstance().getmRequestHashMap();
			// The favourites fetch can also carry addteam and leagueID, but only when both are
			// present and non-empty in the map.
			outcome = getFavoriteTeamFromServer(mMap6);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseFavoriteInfoListResponse(outcome.getReturnData());
			}
			break;
		case 15:
			HashMap<String, String> mMap7 = InformationStorage.getInstance().getmRequestHashMap();
			// Deleting a favourite posts teamID, token and sportID and reuses the generic
			// parseResponse.
			outcome = deleteFavoriteTeamFromServer(mMap7);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseResponse(outcome.getReturnData());
			}
			break;
		case 16:
			HashMap<String, String> mMap8 = InformationStorage.getInstance().getmRequestHashMap();
			// Fetches the four-player selection for a team and parses it with
			// parseGet4PlayerResponse.
			outcome = get4PlayersFromServer(mMap8);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseGet4PlayerResponse(outcome.getReturnData());
			}
			break;
		case 17:
			HashMap<String, String> mMap11 = InformationStorage.getInstance().getmRequestHashMap();
			// The structured player list goes to parseHandballTeamPlayerStructureListResponse, the
			// only parser here with a sport-specific name.
			outcome = getPlayersWithStructureFromServer(mMap11);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseHandballTeamPlayerStructureListResponse(outcome.getReturnData());
			}
			break;
		case 18:
			HashMap<String, String> mMap9 = InformationStorage.getInstance().getmRequestHashMap();
			// Saving the four players sends nine fields, including four player ids and a captain
			// id, all from the map.
			outcome = save4PlayrsOnServer(mMap9);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseResponse(outcome.getReturnData());
			}
			break;
		case 19:
			HashMap<String, String> mMap10 = InformationStorage.getInstance().getmRequestHashMap();
			// Top players for one league are parsed by parseTopPlayerPoint.
			outcome = getTopPlayersFromServer(mMap10);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseTopPlayerPoint(outcome.getReturnData());
			}
			break;
		case 20:
			HashMap<String, String> mMap12 = InformationStorage.getInstance().getmRequestHashMap();
			// Besides the map's token, leagueID and sportID, this request reads the team list in
			// InformationStorage, so that list must be filled before dispatching.
			outcome = saveLeagueTeamOnServer(mMap12);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseResponse(outcome.getReturnData());
			}
			break;
		case 21:
			HashMap<String, String> mMap13 = InformationStorage.getInstance().getmRequestHashMap();
			// User search posts the map's searchKey together with token and sportID.
			outcome = searchUser(mMap13);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseSearchedUsers(outcome.getReturnData());
			}
			break;
		case 22:
			HashMap<String, String> mMap14 = InformationStorage.getInstance().getmRequestHashMap();
			// League search mirrors the user search but posts to a different script and uses its
			// own parser.
			outcome = searchLeague(mMap14);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseSearchedLeague(outcome.getReturnData());
			}
			break;
			
			
		case 23:
			HashMap<String, String> mMap15 = InformationStorage.getInstance().getmRequestHashMap();
			// The invitation list for a sport is fetched with token and sportID only.
			outcome = getLeagueInvitaionsListFromServer(mMap15);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseInvitationListResponse(outcome.getReturnData());
			}
			break;
			
		case 24:
			HashMap<String, String> mMap16 = InformationStorage.getInstance().getmRequestHashMap();
			// Answering an invitation sends status, userType, leagueID and leagueName in addition
			// to token and sportID.
			outcome = saveInviteLeagueStatus(mMap16);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseResponse(outcome.getReturnData());
			}
			break;
			
		case 25:
			HashMap<String, String> mMap17 = InformationStorage.getInstance().getmRequestHashMap();
			// Average rating needs token, sportID, teamID and matchID, and the body goes to
			// parseAverageRating.
			outcome = getAverageRating(mMap17);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				 parser.parseAverageRating(outcome.getReturnData());
			}
			break;
		case 26:
			// The quick-start check is the one endpoint with no stored inputs; it posts an empty
			// form.
			outcome = getQuickStartStatus();
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser handler = new jsonResponseParser();
				handler.parseQuickStartResponse(outcome.getReturnData());
			}
			break;
			
		case 27:
			HashMap<String, String> mMap18 = InformationStorage.getInstance().getmRequestHashMap();
			// Checking a team's rating uses the same four keys as the average-rating call but a
			// different script and parser.
			outcome = checkTeamRating(mMap18);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				 parser.parseCheckTeamRating(outcome.getReturnData());
			}
			break;
		case 28:
			HashMap<String, String> mMap19 = InformationStorage.getInstance().getmRequestHashMap();
			// The player list for rating is parsed by parseFanRater rather than by a player-list
			// parser.
			outcome = getPlayers(mMap19);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				 parser.parseFanRater(outcome.getReturnData());
			}
			break;
		case 29:
			HashMap<String, String> mMap20 = InformationStorage.getInstance().getmRequestHashMap();
			// Submitting a rating posts the map's token, sportID, playerID, rate, matchID and
			// teamID.
			outcome = giveRate(mMap20);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				 parser.parseGiveRateResponse(outcome.getReturnData());
			}
			break;
		case 30:
			HashMap<String, String> mMap21 = InformationStorage.getInstance().getmRequestHashMap();
			// League teams are fetched with addteam and leagueID always included, even when those
			// map entries are null.
			outcome = getLeagueTeamFromServer(mMap21);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				parser.parseLeagueTeamListResponse(outcome.getReturnData());
			}
			break;
		case 31:
			HashMap<String, String> mMap22 = InformationStorage.getInstance().getmRequestHashMap();
			// Removing teams reads the selected-teams list in InformationStorage, not the map, for
			// the team ids.
			outcome = removeTeamFromLeague(mMap22);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				parser.parseResponse(outcome.getReturnData());
			}
			break;
			
		case 32:
			HashMap<String, String> prizeMap = InformationStorage.getInstance().getmRequestHashMap();
			// Saving prize details posts the contact fields from the map and parses them with
			// parseSavePrizeResponse.
			outcome = savePrizeDetail(prizeMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				parser.parseSavePrizeResponse(outcome.getReturnData());
			}
			break;
		case 33:
			HashMap<String, String> getPrizeMap = InformationStorage.getInstance().getmRequestHashMap();
			// Fetching prize details needs only token and sportID.
			outcome = getPrizeDetail(getPrizeMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				parser.parseGetPrizeResponse(outcome.getReturnData());
			}
			break;
		case 34:
			HashMap<String, String> delPrizeMap = InformationStorage.getInstance().getmRequestHashMap();
			// Deleting prize details also needs only token and sportID; the map's name key is
			// logged but not sent.
			outcome = delPrizeDetail(delPrizeMap);
			if(outcome.getOutcome().equals(OutcomeCode.SUCCESS)){
				jsonResponseParser parser = new jsonResponseParser();
				parser.parseDelPrizeResponse(outcome.getReturnData());
			}
			break;
		// Unknown identifiers send nothing; the freshly constructed outcome is returned as it is.
		default:
			Log.d(TAG, "Inside makeNetworkConnection()");
		}
		
		// On SUCCESS the parser has already run by this point, so callers can rely on parsed data
		// having been handed over before they inspect the code.
		return outcome;
	}

	/**
	 * Posts the login form and returns the outcome. It reads email, password, devicetoken and
	 * devicetype from the map; a missing key is posted with a null value rather than rejected
	 * here. A null map throws NullPointerException on the first get, which the catch turns into
	 * HTTPFAILURE.
	 */
	private OperationOutcome authenticateUserOnServer(HashMap<String, String> mRequestHashMap) {
		Log.d(TAG, "Inside authenticateUserOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            
            // Form field names must match what the server script reads; the map keys happen to use
            // the same spelling for all four fields.
            nameValuePairs.add(new BasicNameValuePair("email", mRequestHashMap.get("email")));
            nameValuePairs.add(new BasicNameValuePair("password", mRequestHashMap.get("password")));
            nameValuePairs.add(new BasicNameValuePair("devicetoken",mRequestHashMap.get("devicetoken")));
            nameValuePairs.add(new BasicNameValuePair("devicetype", mRequestHashMap.get("devicetype")));
            
            // The field is cleared and then rebuilt, so whatever client was there before is never
            // reused for this request.
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		// Both timeouts are in milliseconds, so 10000 allows ten seconds to connect and ten
    		// seconds of socket inactivity while reading; most other endpoints here allow fifteen.
    		int timeoutConnection = 10000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 10000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The script name is appended to the configured base by url().
            HttpPost mHttpPost = new HttpPost(url("apiLogin.php"));
            
            // The pairs are URL-encoded into an application/x-www-form-urlencoded body. The order
            // of the list is the order the fields appear in the body.
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	
            
            // Status mapping shared by every request method: 200 stores the body and sets SUCCESS,
            // 404 sets FAILURE, 408 sets HTTPFAILURE, 500 sets INTERNAL_SERVER_ERROR, and anything
            // else, such as 301, 401 or 503, falls to HTTPFAILURE. Only the 200 branch sets return
            // data.
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				 Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			// A missing script gets its own FAILURE code, kept apart from the transport-level
			// HTTPFAILURE.
			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			// A 408 response is reported with the same code as a thrown timeout, so callers cannot
			// tell the two apart.
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			// A server-side 500 is the only status with a dedicated INTERNAL_SERVER_ERROR code.
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			// Any status not listed above, including 2xx codes other than 200, ends here, so a 201
			// or 204 is not treated as SUCCESS.
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	// Every exception from building the form, executing the request or reading the body
        	// ends here, so callers always get an outcome rather than a thrown error, with
        	// HTTPFAILURE as the code.
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting authenticateUserOnServer()");
		return outcome;
	}
	
	/**
	 * Posts the sign-up form built from a UserInfo. It always sends seven fields and adds
	 * facebookID and the quick-start pair only under the conditions below. The resulting body is
	 * handed to parseRegistrationResponse by the dispatcher.
	 */
	private OperationOutcome registerUserOnSercer(UserInfo mUserInfo){
		Log.d(TAG, "Inside registerUserOnSercer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The server's username field is filled from getmManagerName, while its name field
            // comes from getmName.
            nameValuePairs.add(new BasicNameValuePair("username", mUserInfo.getmManagerName()));
            nameValuePairs.add(new BasicNameValuePair("name", mUserInfo.getmName()));
            nameValuePairs.add(new BasicNameValuePair("email", mUserInfo.getmEmail()));
            nameValuePairs.add(new BasicNameValuePair("phone", mUserInfo.getmPhone()));
            nameValuePairs.add(new BasicNameValuePair("password", mUserInfo.getmPassword()));
            nameValuePairs.add(new BasicNameValuePair("devicetoken",mUserInfo.getmDeviceToken()));
            nameValuePairs.add(new BasicNameValuePair("devicetype",mUserInfo.getmDeviceType()));
            
            // facebookID is sent only when the stored id is not an empty string. If getmFacebookId
            // returns null, calling equalsIgnoreCase throws NullPointerException and the whole
            // registration ends as HTTPFAILURE without any request.
            if(!mUserInfo.getmFacebookId().equalsIgnoreCase("")){
            	nameValuePairs.add(new BasicNameValuePair("facebookID", mUserInfo.getmFacebookId()));
            }
            // The null check stops the inner equals from throwing. qkStart and userID are added
            // together and only when the quick-start value is exactly "1"; for null or any other
            // string, for example "0", neither field is sent.
            if(mUserInfo.getmQuickStart()!=null){
            if(mUserInfo.getmQuickStart().equals("1")){
            	nameValuePairs.add(new BasicNameValuePair("qkStart", mUserInfo.getmQuickStart()));
            	nameValuePairs.add(new BasicNameValuePair("userID", mUserInfo.getmUserId()));
            }
            }
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		// Registration allows fifteen seconds each for connect and read, more than the ten
    		// used for login.
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The sign-up script name is appended to the configured base.
            HttpPost mHttpPost = new HttpPost(url("apiSignup.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	 
            
            // The same status mapping as login applies, so a 200 with any body counts as SUCCESS
            // and the body's content is judged only by the parser.
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				 Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in User Registration :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting registerUserOnServer()");
		return outcome;
	}
	
	/**
	 * Posts the account-edit form built from the stored UserInfo. It sends the auth token, the new
	 * password under "password" and the existing one under "currentPass". Unlike most methods it
	 * reads the 200 body by hand rather than with EntityUtils.
	 */
	private OperationOutcome editAccountInfoOnServer(UserInfo mUserInfo){
		Log.d(TAG, "Inside updateUserProfileOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The token identifies the session to the server; it must already be in the UserInfo,
            // or a null value is posted.
            nameValuePairs.add(new BasicNameValuePair("token", mUserInfo.getmToken()));
            nameValuePairs.add(new BasicNameValuePair("username", mUserInfo.getmManagerName()));
            nameValuePairs.add(new BasicNameValuePair("email", mUserInfo.getmEmail()));
            nameValuePairs.add(new BasicNameValuePair("password", mUserInfo.getmPassword()));
            // currentPass carries getmCurrentPassword, kept separate from the password field that
            // carries the new value.
            nameValuePairs.add(new BasicNameValuePair("currentPass", mUserInfo.getmCurrentPassword()));
            nameValuePairs.add(new BasicNameValuePair("name", mUserInfo.getmName()));
            nameValuePairs.add(new BasicNameValuePair("phone", mUserInfo.getmPhone()));
            
            // Here the field is not cleared first, but it is still overwritten with a new client
            // before use, so the outcome is the same as in the other methods.
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiEditAccount.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				StringBuilder sb = new StringBuilder();

				// Wraps the raw content stream in a reader that always decodes as UTF-8, ignoring
				// any charset the response declares.
				InputStreamReader is = new InputStreamReader(mHttpResponse.getEntity().getContent(), HTTP.UTF_8);
				// read() returns one UTF-16 unit from 0 to 65535, or -1 at end of stream, so an
				// int is needed to tell the end apart from a real character.
				int b;
				// convert the UTF-8 stream to String
				while ((b = is.read()) != -1) {
					// The cast is lossless because any value other than -1 fits in a char.
					// Appending one unit at a time keeps surrogate pairs in order, so multi-unit
					// characters come through intact.
					sb.append((char) b);
				}
	            Log.d(TAG, "Reading Server Response Content :: " + sb.toString());
	            // The same text is logged and stored; the builder is converted twice but holds the
	            // same content both times.
	            outcome.setReturnData(sb.toString());
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Update User Info :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting registerUserOnServer()");
		return outcome;
	}
	
	/**
	 * Fetches one user's details by posting a single "id" field. The dispatcher returns the
	 * outcome without parsing it, so callers read the raw body from the return data.
	 */
	private OperationOutcome getUserInfoFromServer(String mUserid){
		Log.d(TAG, "Inside getUserInfoFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // A null id is posted as a null value rather than rejected here.
            nameValuePairs.add(new BasicNameValuePair("id", mUserid));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetUserInfo.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Getting User Info From Server :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getUserInfoFromServer()");
		return outcome;
	}
	
	/**
	 * Posts only the email address to the forgot-password script. The dispatcher passes a
	 * successful body to parseForgotPasswordResponse.
	 */
	private OperationOutcome forgotPassword(String mEmail) {
		Log.d(TAG, "Inside authenticateUserOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The email is taken as given, without any format or empty-string check here.
            nameValuePairs.add(new BasicNameValuePair("email", mEmail));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiForgotPassword.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting authenticateUserOnServer()");
		return outcome;
	}

	/**
	 * Posts a password change for the user whose id is in the map under "userid". The new password
	 * is posted twice so the server's confirmation field is filled without a separate input.
	 */
	private OperationOutcome changePassword(HashMap<String, String> mRequestMap) {
		Log.d(TAG, "Inside changePassword()");
		OperationOutcome outcome = new OperationOutcome();
		try {
          
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The old password is read from the map key of the same name and posted unchanged.
            nameValuePairs.add(new BasicNameValuePair("oldpassword", mRequestMap.get("oldpassword")));
            nameValuePairs.add(new BasicNameValuePair("password", mRequestMap.get("password")));
            // password_confirm is filled from the "password" key, so the confirmation always
            // equals the new password and can never mismatch on the server side.
            nameValuePairs.add(new BasicNameValuePair("password_confirm", mRequestMap.get("password")));
            // The map key is "userid" but the form field is "id"; a caller who stores the value
            // under "id" would send null.
            nameValuePairs.add(new BasicNameValuePair("id", mRequestMap.get("userid")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiChangePassword.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting changePassword()");
        return outcome;
	}
	
	/**
	 * Requests the league list for one sport, identified by token and sportID. The same shape of
	 * request with a different script serves several other endpoints below.
	 */
	private OperationOutcome getLeagueFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
        
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // A missing token is posted as null rather than stopping the request, so
            // authentication errors show up only in the server's reply.
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The league-list script name is appended to the configured base.
            HttpPost mHttpPost = new HttpPost(url("apiGetLeague.php"));
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		return outcome;
	}
	
	/**
	 * Requests teams for one tournament and sport. It is the only method that sends a tournamentID
	 * field.
	 */
	private OperationOutcome getTeamFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            // tournamentID is read straight from the map under the same name.
            nameValuePairs.add(new BasicNameValuePair("tournamentID", mParamMap.get("tournamentID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetTeam.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	private OperationOutcome getMatchesFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            
            nameValuePairs.add(new BasicNameValuePair("date", mParamMap.get("date")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetMatches.php"));
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	private OperationOutcome getTodayMatchesFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("date", mParamMap.get("date")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetMatches.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	/**
	 * Fetches the caller's own leagues for a sport with the same two fields as getLeagueFromServer
	 * but a different script, apiGetMyLeague.php.
	 */
	private OperationOutcome getmyLeagueOnServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
         
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The script name differs from the plain league lookup only in the "My" prefix.
            HttpPost mHttpPost = new HttpPost(url("apiGetMyLeague.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	private OperationOutcome saveMyLeagueOnServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiSaveMyLeague.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	private OperationOutcome getMyTeamsServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("date", mParamMap.get("date")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetMatches.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueFromServer()");
		
		return outcome;
	}
	
	/**
	 * Marks one team as favourite within a league and sport. The dispatcher routes the body to the
	 * generic parseResponse.
	 */
	private OperationOutcome setFavoriteTeamOnServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside setFavoriteTeamOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mParamMap.get("teamID")));
            // leagueID is sent together with teamID, so the favourite is tied to a specific
            // league.
            nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiSetFavorite.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting setFavoriteTeamOnServer()");
		
		return outcome;
	}
	
	/**
	 * Fetches the favourite teams for a sport and can optionally ask for addable teams of one
	 * league. The optional pair is sent only when both values are usable, so a half-filled pair is
	 * dropped rather than sent partially.
	 */
	private OperationOutcome getFavoriteTeamFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getFavoriteTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The sportID is logged before the form is built, which shows in the log exactly what
            // the map held even if posting fails later.
            Log.d(TAG, "sportID :: " + mParamMap.get("sportID"));
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            // The null checks must come first, because equalsIgnoreCase on a missing entry would
            // throw. Example: addteam "1" with leagueID "" passes the null test but fails the
            // empty test, so neither field is posted.
            if(null!=mParamMap.get("addteam") && null!=mParamMap.get("leagueID")){
            	if(!mParamMap.get("addteam").equalsIgnoreCase("") && !mParamMap.get("leagueID").equalsIgnoreCase("")){
            		// addteam and leagueID are added together and never one without the other.
            		nameValuePairs.add(new BasicNameValuePair("addteam", mParamMap.get("addteam")));
                    nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            	}
            }
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetFavorites.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getFavoriteTeamFromServer()");
		
		return outcome;
	}
	
	/**
	 * Deletes one favourite team. The field order here starts with teamID, which changes only the
	 * order of fields in the body, not their meaning.
	 */
	private OperationOutcome deleteFavoriteTeamFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside deleteFavoriteTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("teamID", mParamMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // Deletion posts to its own script, separate from the set and get favourite scripts.
            HttpPost mHttpPost = new HttpPost(url("apiDeleteFavorite.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting deleteFavoriteTeamFromServer()");
		
		return outcome;
	}
	
	/**
	 * Used by dispatch case 9. It posts token, date and sportID to apiGetTodayMatches.php, and the
	 * body is parsed by parseTodayMatchesResponse.
	 */
	private OperationOutcome getTodayMatches(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside getTodayMatches()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            // The date is posted exactly as stored in the map; no formatting or default is applied
            // here.
            nameValuePairs.add(new BasicNameValuePair("date", mRequestMap.get("date")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetTodayMatches.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getTodayMatches :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting getTodayMatches()");
        return outcome;
	}
	
	/**
	 * Fetches the four-player selection for one team, using ten-second connect and read timeouts
	 * like login.
	 */
	private OperationOutcome get4PlayersFromServer(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside get4PlayersFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mRequestMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		// Ten thousand milliseconds here, against fifteen thousand for most other read
    		// endpoints.
    		int timeoutConnection = 10000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 10000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGet4Players.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in get4PlayersFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting get4PlayersFromServer()");
        return outcome;
	}
	
	/**
	 * Fetches a team's players along with structure data, using token, teamID and sportID.
	 */
	private OperationOutcome getPlayersWithStructureFromServer(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside getPlayersWithStructureFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mRequestMap.get("teamID")));
            
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The script returns the structured list that the dispatcher parses with
            // parseHandballTeamPlayerStructureListResponse.
            HttpPost mHttpPost = new HttpPost(url("apiGetPlayersWithStructure.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getPlayersWithStructureFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting getPlayersWithStructureFromServer()");
        return outcome;
	}
	
	/**
	 * Saves a four-player selection and a captain for a team in a league. All nine values come
	 * from the map, and any missing one is posted as null rather than stopping the request.
	 */
	private OperationOutcome save4PlayrsOnServer(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside save4PlayrsOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mRequestMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mRequestMap.get("leagueID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            // The four player slots are sent as separate numbered fields, player1ID to player4ID,
            // so their order in the map keys decides which slot each id fills.
            nameValuePairs.add(new BasicNameValuePair("player1ID", mRequestMap.get("player1ID")));
            nameValuePairs.add(new BasicNameValuePair("player2ID", mRequestMap.get("player2ID")));
            nameValuePairs.add(new BasicNameValuePair("player3ID", mRequestMap.get("player3ID")));
            nameValuePairs.add(new BasicNameValuePair("player4ID", mRequestMap.get("player4ID")));
            // captainID is sent separately; this code does not check that it matches one of the
            // four player ids.
            nameValuePairs.add(new BasicNameValuePair("captainID", mRequestMap.get("captainID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		// This save uses the ten-second timeouts, the same as the matching fetch.
    		int timeoutConnection = 10000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 10000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiSave4Players.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in save4PlayrsOnServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting save4PlayrsOnServer()");
        return outcome;
	}
	
	/**
	 * Fetches the top players of one league for a sport with ten-second timeouts.
	 */
	private OperationOutcome getTopPlayersFromServer(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside getTopPlayersFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mRequestMap.get("leagueID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 10000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 10000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            // Unlike most methods, the post is built right after the client, with no blank line
            // between; the behaviour is the same.
            HttpPost mHttpPost = new HttpPost(url("apiGetTopPlayers.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getTopPlayersFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting getTopPlayersFromServer()");
        return outcome;
	}
	
	/**
	 * Saves the full team list of a league. Team ids come from InformationStorage's league team
	 * list rather than from the map, and each becomes a repeated "teamID[]" field.
	 */
	private OperationOutcome saveLeagueTeamOnServer(HashMap<String, String> mRequestMap){
		Log.d(TAG, "Inside saveLeagueTeamOnServer()");
		OperationOutcome outcome = new OperationOutcome();
		
		try {
						
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mRequestMap.get("leagueID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestMap.get("sportID")));
            // The list is fetched from the singleton again on every pass, so it must not change
            // size during the loop. An empty list sends no teamID[] fields at all, and a null list
            // throws, which ends as HTTPFAILURE.
            for(int i=0;i<InformationStorage.getInstance().getmLeagueTeamList().size(); i++){
            	Log.d(TAG, "team :: " +InformationStorage.getInstance().getmLeagueTeamList().get(i).getmName());
            	// Repeating the same "teamID[]" name adds one field per team. For example, teams
            	// 5, 9 and 12 produce three fields with those values, in list order.
            	nameValuePairs.add(new BasicNameValuePair("teamID[]", InformationStorage.getInstance().getmLeagueTeamList().get(i).getmTeamId()));
            }
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 10000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 10000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            // The league-team save has its own script, separate from apiSaveMyLeague.php.
            HttpPost mHttpPost = new HttpPost(url("apiSaveLeagueTeam.php"));
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in saveLeagueTeamOnServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
        Log.d(TAG, "Exitting saveLeagueTeamOnServer()");
        return outcome;
	}
	
	/**
	 * Searches users within a sport by a free-text key. The body goes to parseSearchedUsers.
	 */
	private OperationOutcome searchUser(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside deleteFavoriteTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            // searchKey is posted as stored; any trimming or case handling is left to the server.
            nameValuePairs.add(new BasicNameValuePair("searchKey", mParamMap.get("searchKey")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiSearchUser.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting deleteFavoriteTeamFromServer()");
		
		return outcome;
		
	}
	
	/**
	 * Creates or updates a league. It always sends token, name and sportID, and only when the map
	 * holds them it adds invited emails and user ids, each expanded from a JSON array string into
	 * repeated form fields. It posts to the same script as saveMyLeagueOnServer.
	 */
	private OperationOutcome saveLeagueToServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside deleteFavoriteTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("name", mParamMap.get("name")));
            // The value under invitedEMAIL must be a JSON array in text form, such as
            // ["a@x","b@y"]; text that does not parse throws JSONException, which ends the request
            // as HTTPFAILURE.
            if(mParamMap.containsKey("invitedEMAIL")){
            	JSONArray jArr = new JSONArray(mParamMap.get("invitedEMAIL"));
            	if(jArr.length()>0){
            		// Each element becomes its own "invitedEMAIL[]" field, so the two-element
            		// example above posts two fields in array order.
            		for(int i=0; i<jArr.length();i++){
    	            	nameValuePairs.add(new BasicNameValuePair("invitedEMAIL[]", jArr.getString(i)));
    	            }
            	}else{
            		// An empty array still posts one empty invitedEMAIL[] field, so the key is
            		// present in the form even with no addresses.
            		nameValuePairs.add(new BasicNameValuePair("invitedEMAIL[]", ""));
            	}
            }
            
            // invitedUID follows the same rules as the email list: JSON array text, one repeated
            // field per element, and one empty field for an empty array.
            if(mParamMap.containsKey("invitedUID")){
            	JSONArray jArr = new JSONArray(mParamMap.get("invitedUID"));
            	if(jArr.length()>0){
            		for(int i=0; i<jArr.length();i++){
    	            	nameValuePairs.add(new BasicNameValuePair("invitedUID[]", jArr.getString(i)));
    	            }
            	}else{
            		nameValuePairs.add(new BasicNameValuePair("invitedUID[]", ""));
            	}
            }
            if(mParamMap.containsKey("leagueID")){
            	nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            }
            // sportID is always sent, whether or not the optional fields are present.
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            if(mParamMap.containsKey("leagueID")){
            	nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            }
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // League creation shares apiSaveMyLeague.php with saveMyLeagueOnServer.
            HttpPost mHttpPost = new HttpPost(url("apiSaveMyLeague.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting deleteFavoriteTeamFromServer()");
		
		return outcome;
	}
	
	/**
	 * Searches leagues for a sport by key, with the same three fields as the user search but
	 * posting to apiSearchMyLeague.php.
	 */
	private OperationOutcome searchLeague(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside deleteFavoriteTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            
            nameValuePairs.add(new BasicNameValuePair("searchKey", mParamMap.get("searchKey")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // Shares the search field layout with searchUser, but the reply goes to
            // parseSearchedLeague.
            HttpPost mHttpPost = new HttpPost(url("apiSearchMyLeague.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting deleteFavoriteTeamFromServer()");
		
		return outcome;
		
	}
	
	private OperationOutcome getGoals(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getGoalsFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("matchID", mParamMap.get("matchID")));
            nameValuePairs.add(new BasicNameValuePair("homeTeamID", mParamMap.get("homeTeamID")));
            nameValuePairs.add(new BasicNameValuePair("awayTeamID", mParamMap.get("awayTeamID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiGetGoals.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getGoalsFromServer()");
		
		return outcome;
		
	}
	
	/**
	 * Records a reply to a league invitation. Along with token and sportID it sends status,
	 * userType, leagueID and leagueName, all copied from the map as plain strings.
	 */
	private OperationOutcome saveInviteLeagueStatus(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside saveInviteLeagueStatus()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            // The status value is posted unchanged; what each value means is defined by the
            // server.
            nameValuePairs.add(new BasicNameValuePair("status", mParamMap.get("status")));
            nameValuePairs.add(new BasicNameValuePair("userType", mParamMap.get("userType")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            nameValuePairs.add(new BasicNameValuePair("leagueName", mParamMap.get("leagueName")));
           
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The invitation reply posts to its own script, separate from the invitation list.
            HttpPost mHttpPost = new HttpPost(url("apiInviteLeagueStatus.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting deleteFavoriteTeamFromServer()");
		
		return outcome;
	}
	
	/**
	 * Fetches the league invitations for a sport, sending only token and sportID.
	 */
	private OperationOutcome getLeagueInvitaionsListFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueInvitaionsListFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The invitation list script name is appended to the configured base.
            HttpPost mHttpPost = new HttpPost(url("apiInvitationLeagueList.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueInvitaionsListFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueInvitaionsListFromServer()");
		
		return outcome;
	}
	
	/**
	 * Fetches an average rating scoped by sport, team and match. The 200 body is logged and stored
	 * directly as a string.
	 */
	private OperationOutcome getAverageRating(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getAverageRating()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mParamMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("matchID", mParamMap.get("matchID")));
           
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The rating-average script receives token, sportID, teamID and matchID.
            HttpPost mHttpPost = new HttpPost(url("apiGetRateAverage.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content

				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data);
	            outcome.setReturnData( bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getAverageRatingFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getAverageRating()");
		
		return outcome;
	}
	
	/**
	 * Asks the quick-start script for its status without sending any fields, so no
	 * InformationStorage data is needed.
	 */
	private OperationOutcome getQuickStartStatus(){
		Log.d(TAG, "Inside getQuickStartStatus()");
		OperationOutcome outcome = new OperationOutcome();
		try {
           
            // The list stays empty, yet it still backs a form entity, so the POST goes out with an
            // empty form body.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
           
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiQuickstart.php"));
            // An empty UrlEncodedFormEntity still marks the request as form-encoded, which keeps
            // this request the same shape as the others.
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				 Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
		         outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in  getQuickStartStatus :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getQuickStartStatus()");
		
		return outcome;
	}
	
	/**
	 * Checks a team's rating for one match, sending token, teamID, sportID and matchID. The
	 * dispatcher passes the body to parseCheckTeamRating.
	 */
	private OperationOutcome checkTeamRating(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside checkTeamRating()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mParamMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("matchID", mParamMap.get("matchID")));
           
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // Same four fields as getAverageRating but a different script, apiCheckTeamRate.php.
            HttpPost mHttpPost = new HttpPost(url("apiCheckTeamRate.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content

				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data);
	            outcome.setReturnData( bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in checkTeamRatingErro :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting checkTeamRating()");
		
		return outcome;
	}
	

	/**
	 * Fetches the players of one team for a match. Case 28 hands the result to parseFanRater.
	 */
	private OperationOutcome getPlayers(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getPlayersFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("teamID", mParamMap.get("teamID")));
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("matchID", mParamMap.get("matchID")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // The players script receives teamID, token, sportID and matchID in that order.
            HttpPost mHttpPost = new HttpPost(url("apiGetPlayers.php"));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
                String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data);
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in deleteFavoriteTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getPlayersFromServer()");
		return outcome;
	}
	
	/**
	 * Submits one rating for a player in a match. The five scoping values are logged before the
	 * form is built, so a failed request still leaves what was about to be sent in the log.
	 */
	private OperationOutcome giveRate(HashMap<String, String> mRequestHashMap){
		Log.d(TAG, "Inside giveRate()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
			Log.d(TAG, "sportID :: " +mRequestHashMap.get("sportID") );
			Log.d(TAG, "playerID :: " +mRequestHashMap.get("playerID") );
			Log.d(TAG, "rate :: " +mRequestHashMap.get("rate") );
			Log.d(TAG, "matchID :: " +mRequestHashMap.get("matchID") );
			Log.d(TAG, "teamID :: " +mRequestHashMap.get("teamID") );
			
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestHashMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestHashMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("playerID", mRequestHashMap.get("playerID")));
            // The rate is posted as the string stored in the map; no numeric range is checked
            // here.
            nameValuePairs.add(new BasicNameValuePair("rate", mRequestHashMap.get("rate")));
            nameValuePairs.add(new BasicNameValuePair("matchID", mRequestHashMap.get("matchID")));
            nameValuePairs.add(new BasicNameValuePair("teamID", mRequestHashMap.get("teamID")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
             
            // Ratings post to apiGiveRate.php, and the reply goes to parseGiveRateResponse.
            HttpPost mHttpPost = new HttpPost(url("apiGiveRate.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting giveRate()");
		return outcome;
	}
	
	
	
	/**
	 * Fetches the teams of one of the caller's leagues. Unlike getFavoriteTeamFromServer, it
	 * always posts addteam and leagueID, even when the map holds null for them.
	 */
	private OperationOutcome getLeagueTeamFromServer(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside getLeagueTeamFromServer()");
		OperationOutcome outcome = new OperationOutcome();
		try {
        
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			Log.d(TAG, "sportID :: " +mParamMap.get("sportID") );
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            // addteam is added without a null or empty check, so the server always receives the
            // field.
            nameValuePairs.add(new BasicNameValuePair("addteam", mParamMap.get("addteam")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            // League teams come from apiGetMyLeagueTeam.php and are parsed by
            // parseLeagueTeamListResponse.
            HttpPost mHttpPost = new HttpPost(url("apiGetMyLeagueTeam.php"));
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				 String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in getLeagueTeamFromServer :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting getLeagueTeamFromServer()");
		
		return outcome;
	}
	
	/**
	 * Removes selected teams from a league. Token, sportID and leagueID come from the map, and the
	 * team ids come from InformationStorage's selected-teams list as repeated "teamID[]" fields.
	 */
	private OperationOutcome removeTeamFromLeague(HashMap<String, String> mParamMap){
		Log.d(TAG, "Inside removeTeamFromLeague()");
		OperationOutcome outcome = new OperationOutcome();
		try {
         
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mParamMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mParamMap.get("sportID")));
            nameValuePairs.add(new BasicNameValuePair("leagueID", mParamMap.get("leagueID")));
            // Both the null check and the size check must pass before the loop. With a null or
            // empty selection the request is still posted, only without any teamID[] fields.
            if(InformationStorage.getInstance().getmSelectedTeamListToRemove() != null 
            		&& InformationStorage.getInstance().getmSelectedTeamListToRemove().size() >0){
	            for(int i=0; i<InformationStorage.getInstance().getmSelectedTeamListToRemove().size(); i++){
	            	Log.d(TAG, "team :: " + InformationStorage.getInstance().getmSelectedTeamListToRemove().get(i).getmTeamName()
	            			+ " id :: " + InformationStorage.getInstance().getmSelectedTeamListToRemove().get(i).getmTeamId());
	            	// Each selected team adds one field. For example, two selected teams with ids
	            	// 3 and 8 post teamID[]=3 and teamID[]=8, in list order.
	            	nameValuePairs.add(new BasicNameValuePair("teamID[]", InformationStorage.getInstance().getmSelectedTeamListToRemove().get(i).getmTeamId()));
	            }
            }
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
            
            HttpPost mHttpPost = new HttpPost(url("apiRemoveMyLeagueTeam.php"));
           
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in removeTeamFromLeague :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		Log.d(TAG, "Exitting removeTeamFromLeague()");
		
		return outcome;
	}

	
	/**
	 * Saves prize contact details (name, surname, email, phone) with the token and sportID. The
	 * reply is passed to parseSavePrizeResponse.
	 */
	private OperationOutcome savePrizeDetail(HashMap<String, String> mRequestHashMap){
		Log.d(TAG, "Inside savePrizeDetail()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
			Log.d(TAG, "sportID :: " +mRequestHashMap.get("name") );
			Log.d(TAG, "playerID :: " +mRequestHashMap.get("surname") );
			Log.d(TAG, "rate :: " +mRequestHashMap.get("email") );
			Log.d(TAG, "matchID :: " +mRequestHashMap.get("phone") );
			Log.d(TAG, "sportID :: " +mRequestHashMap.get("sportID") );
			
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // All six values come from the map under the same names as the form fields, so no key
            // renaming happens in this request.
            nameValuePairs.add(new BasicNameValuePair("token", mRequestHashMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("name", mRequestHashMap.get("name")));
            nameValuePairs.add(new BasicNameValuePair("surname", mRequestHashMap.get("surname")));
            nameValuePairs.add(new BasicNameValuePair("email", mRequestHashMap.get("email")));
            nameValuePairs.add(new BasicNameValuePair("phone", mRequestHashMap.get("phone")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestHashMap.get("sportID")));
            
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
             
            // Prize details are saved through apiSavePrizeDetails.php.
            HttpPost mHttpPost = new HttpPost(url("apiSavePrizeDetails.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting giveRate()");
		return outcome;
	}
	
	
	/**
	 * Fetches saved prize details for a sport with only the token and sportID. The reply goes to
	 * parseGetPrizeResponse.
	 */
	private OperationOutcome getPrizeDetail(HashMap<String, String> mRequestHashMap){
		Log.d(TAG, "Inside savePrizeDetail()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
			Log.d(TAG, "sportID :: " +mRequestHashMap.get("sportID") );
			
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestHashMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestHashMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
             
            // The fetch uses apiGetPrizeDetails.php, separate from the save and delete scripts.
            HttpPost mHttpPost = new HttpPost(url("apiGetPrizeDetails.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
				Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting giveRate()");
		return outcome;
	}
	
	/**
	 * Deletes prize details for a sport. Like the fetch, it sends only the token and sportID, so
	 * the deletion is scoped by those two values alone.
	 */
	private OperationOutcome delPrizeDetail(HashMap<String, String> mRequestHashMap){
		Log.d(TAG, "Inside savePrizeDetail()");
		OperationOutcome outcome = new OperationOutcome();
		try {
            // Add your data
           
			Log.d(TAG, "sportID :: " +mRequestHashMap.get("name") );
			
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", mRequestHashMap.get("token")));
            nameValuePairs.add(new BasicNameValuePair("sportID", mRequestHashMap.get("sportID")));
            
            mHttpClient = null;
            HttpParams params = new BasicHttpParams();
    		int timeoutConnection = 15000;
    		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    		int timeoutSocket = 15000;
    		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    		mHttpClient = new DefaultHttpClient(params);
             
            // Deletion posts to apiDelPrizeDetails.php, and the reply is parsed by
            // parseDelPrizeResponse.
            HttpPost mHttpPost = new HttpPost(url("apiDelPrizeDetails.php"));
            
              
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);	  
            
            switch (mHttpResponse.getStatusLine().getStatusCode()) {
			case HttpURLConnection.HTTP_OK:
				//Reading Server Response Content
				String bookmarks_data = EntityUtils.toString(mHttpResponse.getEntity(), HTTP.UTF_8);
	            Log.d(TAG, "Reading Server Response Content :: " + bookmarks_data.toString());
	            outcome.setReturnData(bookmarks_data);
				outcome.setOutcome(OutcomeCode.SUCCESS);
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:
				//Page Not Found 
				Log.d(TAG, "Page Not Found Response");
				outcome.setOutcome(OutcomeCode.FAILURE);
				break;
			case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
				//Server Timeout Response 
				Log.d(TAG, "Server TimeOut Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				//Internal Server Error
				Log.d(TAG, "Internal Server Error Response");
				outcome.setOutcome(OutcomeCode.INTERNAL_SERVER_ERROR);
				break;
			default:
				Log.d(TAG, "Failed Server Response");
				outcome.setOutcome(OutcomeCode.HTTPFAILURE);
				break;

			}
        } catch (Exception e) {	
        	Log.e(TAG, "Error in Authentication :: ");
        	e.printStackTrace();
        	outcome.setOutcome(OutcomeCode.HTTPFAILURE);
        }
		
		Log.d(TAG, "Exitting giveRate()");
		return outcome;
	}
	
}

/*
 * Sends each operation of the NetworkInterface contract to the shared NetworkHandler as an integer
 * request code and turns the outcome into a boolean. Every method follows one order. It hands its
 * input to the InformationStorage singleton, calls processNetworkRequest with its own code, and
 * calls again with the same code up to two more times if that first outcome is FAILURE or
 * HTTPFAILURE. All methods on the instance returned by getInstance share one retry counter field.
 * A caller learns only true, for a final SUCCESS, or false for every other ending, including no
 * response at all.
 */
package com.belveren.networkmgr;

import android.content.Context;
import android.util.Log;

import com.belveren.datamodels.UserInfo;
import com.belveren.networkmgr.OperationOutcome.OutcomeCode;

import java.util.HashMap;

/**
 * Keeps no request data of its own: inputs travel through InformationStorage, and of the
 * OperationOutcome returned by NetworkHandler only getOutcome is consulted.
 */
public class NetworkInterfaceImpl implements NetworkInterface {

    /**
     * Tag for every Log.d call here, taken from the class's simple name, so entries from this
     * class show up under NetworkInterfaceImpl.
     */
    private static final String TAG = NetworkInterfaceImpl.class.getSimpleName();

    /**
     * Holds the instance handed out by getInstance and stays null until the first call; it is
     * public and not final, so other code can read or assign it directly.
     */
    public static NetworkInterfaceImpl mNetworkInterfaceImplObj = null;
    /**
     * Attempt counter shared by all request methods instead of a local per call. Each retry loop
     * sets it to 1 and runs while it is below 3, which allows two retries after the first call,
     * three calls in total. The value left behind differs by path: 1 if the second call succeeded,
     * 2 if the third did, and 3 if none did. It is unchanged when the first call returned null or
     * ended with neither FAILURE nor HTTPFAILURE.
     */
    int retry = 1;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The null
     * test on the static field alone decides whether a new object is built, and the Context
     * argument plays no part in that decision.
     */
    public static NetworkInterfaceImpl getInstance(Context mContext) {
        if (mNetworkInterfaceImplObj == null) {
            mNetworkInterfaceImplObj = new NetworkInterfaceImpl();
        }
        return mNetworkInterfaceImplObj;
    }

    /**
     * Logs a user in by building a request map from the three arguments plus a fixed device type,
     * storing it in InformationStorage and running request code 2. Returns true only if the
     * response from the last call made is SUCCESS. A null first response, an outcome code other
     * than the three handled ones, or three failed calls give false. Unlike most methods below, it
     * sets result inside the loop as well as after it.
     */
    @Override
    public boolean authenticateUser(String mEmailid, String mPassword, String mDeviceToken) {
        Log.d(TAG, "Inside authenticateUser()");
        Log.d(TAG, "device token :: " + mDeviceToken);
        boolean result = false;
        // A fresh map is built on every call. HashMap accepts null values, so a null email,
        // password or token is stored as a null entry rather than rejected here.
        HashMap<String, String> mRequestHashMap = new HashMap<String, String>();
        mRequestHashMap.put("email", mEmailid);
        mRequestHashMap.put("password", mPassword);
        mRequestHashMap.put("devicetoken", mDeviceToken);
        // The devicetype value is the constant string 2 on every call, independent of the
        // arguments.
        mRequestHashMap.put("devicetype", "2");

        // The map reaches the request only through this singleton, since processNetworkRequest
        // receives nothing but the code, so it has to be stored before the first call. Nothing in
        // this method changes it between attempts, so each retry is made with the same stored map.
        InformationStorage.getInstance().setmRequestHashMap(mRequestHashMap);

		/* Making a user log in request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(2);
        // A null first response skips this whole block and falls through to a false result without
        // a second attempt.
        if (mResponse != null) {
            // Only FAILURE and HTTPFAILURE lead to retries. An outcome that is neither of these
            // nor SUCCESS also skips the loop and ends in false after a single call.
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                // Trace with every call failing: retry is 1, the second call fails and retry
                // becomes 2, then the third call fails and retry becomes 3, so the loop ends with
                // the third response kept. A null response inside the loop does not end it,
                // because the null check comes before the outcome check and the counter still
                // advances.
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(2);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        // The check after the loop sees this same response and sets result again,
                        // so returning true does not hinge on this line alone.
                        result = true;
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // mResponse now holds the response of the last call made, or null if that call returned
        // none; its outcome alone decides the return value.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                result = true;
            }
        }
        Log.d(TAG, "Exitting authenticateUser()");
        return result;
    }

    /**
     * Registers a user from mUserInfo. The object is handed over through setmEditAccountUserInfo
     * rather than a request map. Request code 1 then runs with the same retry rule, and result is
     * set in the same two places as in authenticateUser. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean registerUser(UserInfo mUserInfo) {
        Log.d(TAG, "Inside registerUser()");
        boolean result = false;

        // editUserAccountInfo passes its UserInfo through setmUserInfo instead, so the two methods
        // hand their objects to different setters.
        InformationStorage.getInstance().setmEditAccountUserInfo(mUserInfo);
		/* Making a register user request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(1);
        if (mResponse != null) {
            // Example: HTTPFAILURE on the first call, then SUCCESS on the second. The loop breaks
            // with retry still 1, result is set inside the loop, and the check below confirms it,
            // so the method returns true after two calls.
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(1);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        result = true;
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // A null here means no response came from the first call or from the third. In either case
        // result stays false.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                result = true;
            }
        }

        Log.d(TAG, "Exitting registerUser()");
        return result;
    }

    /**
     * Fetches profile data for mUserId with request code 4 and the shared retry rule, then sorts
     * the last response into four logged cases. Only SUCCESS returns true. FAILURE, HTTPFAILURE
     * and the catch-all case all return false and differ only in their log text.
     */
    @Override
    public boolean getUserProfileInfo(String mUserId) {
        Log.d(TAG, "Inside getUserProfileInfo()");
        boolean result = false;
        // Only the id is stored here; this method does not set a request map before the call.
        InformationStorage.getInstance().setmUserId(mUserId);
		/* Get user profile request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(4);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(4);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        // From this method on, the loop only breaks on success; result is left to
                        // the classification after the loop instead of being set inside it.
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        // Every branch repeats the null check, because mResponse can be null after either the
        // first call or the third one.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            // This branch is reached for a null response or any outcome other than the three above.
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getUserProfileInfo()");
        return result;
    }

    /**
     * Sends the edited profile. mUserInfo goes to InformationStorage through setmUserInfo, request
     * code 3 runs with up to two retries, and the last response is classified as in
     * getUserProfileInfo. Returns true only for SUCCESS.
     */
    @Override
    public boolean editUserAccountInfo(UserInfo mUserInfo) {
        Log.d(TAG, "Inside updateUserProfile()");
        boolean result = false;

        InformationStorage.getInstance().setmUserInfo(mUserInfo);
		/* Make Update user profile request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(3);
        if (mResponse != null) {
            // Example: FAILURE, FAILURE, SUCCESS. Calls two and three run at retry 1 and 2, and
            // the third breaks the loop. The SUCCESS branch below then returns true even though
            // two attempts failed.
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(3);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        // Whichever call produced mResponse, only its outcome counts here; earlier failed attempts
        // are not reflected in the returned value.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }


        Log.d(TAG, "Exitting updateUserProfile()");
        return result;
    }

    /**
     * Requests a password reset through request 5. The email is stored with setmEmail before
     * the first call, and the retry and result rule is the one in getUserProfileInfo.
     */
    @Override
    public boolean forgotPassword(String mEmail) {
        Log.d(TAG, "Inside forgotPassword()");
        boolean result = false;

        // The email is stored once, and the two possible retries reuse it without storing it
        // again.
        InformationStorage.getInstance().setmEmail(mEmail);
		/* make forgot password request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(5);
        // A SUCCESS on the first call skips the loop, so a successful reset request is sent just
        // once. Only a FAILURE or HTTPFAILURE outcome leads to a second or third call.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(5);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // The boolean is all the caller gets back; the OperationOutcome itself is not returned.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting forgotPassword()");
        return result;
    }

    /**
     * Runs request code 0 with the caller's map. No keys are added or checked here, unlike in
     * authenticateUser, so the map is passed along exactly as the caller built it. Retries and the
     * four-way result mapping match getUserProfileInfo.
     */
    @Override
    public boolean changePassword(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside changePassword()");
        boolean result = false;

        // No copy of the map is made in this method before it goes to the setter.
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* make change password request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(0);
        if (mResponse != null) {
            // A password change that reports FAILURE or HTTPFAILURE is requested again with the
            // same code, so one call of this method can make the request up to three times.
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(0);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting changePassword()");
        return result;
    }

    /**
     * Runs request code 6 with the caller's map, which is stored in InformationStorage before the
     * first call. Up to two retries follow a FAILURE or HTTPFAILURE, and only a final SUCCESS
     * returns true.
     */
    @Override
    public boolean getLeague(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getLeague()");
        boolean result = false;
        // A null mRequestMap is passed to the setter as it is; nothing in this method checks it.
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* making get league request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(6);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(6);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getLeague()");
        return result;
    }

    /**
     * Uses the same store, retry and classify steps as getLeague, but with request code 12.
     * Returns true only for a final SUCCESS.
     */
    @Override
    public boolean getMyLeague(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getMyLeague()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* making get my league request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(12);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(12);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getMyLeague()");
        return result;
    }

    /**
     * Runs request code 7 with the caller's map through the common store, retry and classify
     * steps. Returns true only when the last response is SUCCESS.
     */
    @Override
    public boolean getMatches(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getMatches()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting all the matches request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(7);
        // Example: FAILURE, then HTTPFAILURE, then FAILURE. The loop makes calls two and three at
        // retry 1 and 2 and ends with retry at 3. The FAILURE branch below then logs REQUEST
        // FAILURE and returns false, since only the third outcome is tested.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(7);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getMatches()");
        return result;
    }

    /**
     * Runs request code 8 with the caller's map. It uses the same limit of three calls and returns
     * true only for a final SUCCESS.
     */
    @Override
    public boolean getTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getTeam()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* making get team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(8);
        // Example: FAILURE, then null, then SUCCESS. The null second response neither breaks the
        // loop nor stops the counter. The third call breaks it with SUCCESS, and the method
        // returns true.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(8);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getTeam()");
        return result;
    }

    /**
     * Runs request code 9 with the caller's map, retrying on FAILURE or HTTPFAILURE. Returns true
     * only for a final SUCCESS.
     */
    @Override
    public boolean getTodayMatches(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getTodayMatches()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting the todays matches request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(9);
        // When the first response is SUCCESS, neither the loop nor the reset of retry runs, so the
        // field keeps whatever an earlier method left in it.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(9);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getTodayMatches()");
        return result;
    }

    /**
     * Runs request code 10 with the caller's map. Each retry calls processNetworkRequest again, so
     * this request may be sent up to three times when earlier attempts report FAILURE or
     * HTTPFAILURE.
     */
    @Override
    public boolean saveMyLeague(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside saveMyLeague()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Saving my league request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(10);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(10);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // FAILURE and HTTPFAILURE both return false, so a caller cannot tell them apart from the
        // return value, only from the log.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting saveMyLeague()");
        return result;
    }

    /**
     * Runs request code 11 with the caller's map under the same store, retry and classify
     * sequence. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean saveMyTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside saveMyTeam()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Saving my team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(11);
        // A null first response skips retrying altogether, so one missing response ends the method
        // after a single call with NO RESPONSE RECEIVED.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(11);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting saveMyTeam()");
        return result;
    }

    /**
     * Runs request code 13 with the caller's map. It makes up to three calls in total and returns
     * true only for a final SUCCESS.
     */
    @Override
    public boolean setFavoriteTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside setFavoriteTeam()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* set Favorite team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(13);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                // retry is set back to 1 here so that a value of 3, left by an earlier loop that
                // used up its attempts, does not stop this loop from running.
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(13);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting setFavoriteTeam()");
        return result;
    }

    /**
     * Runs request code 14 with the caller's map. Returns true only when the last response is
     * SUCCESS.
     */
    @Override
    public boolean getFavoriteTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getFavoriteTeam()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* making get favorite team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(14);
        // Example: a first response of HTTPFAILURE and a second of SUCCESS give two calls, leave
        // retry at 1, and return true.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(14);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getFavoriteTeam()");
        return result;
    }

    /**
     * Runs request code 15 with the caller's map. A failed first call leads to at most two more
     * calls with the same code.
     */
    @Override
    public boolean deleteFavoriteTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside deleteFavoriteTeam()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Delete favorite team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(15);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(15);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting deleteFavoriteTeam()");
        return result;
    }

    /**
     * Runs request code 16 with the caller's map, following the shared retry rule. Returns true
     * only for a final SUCCESS.
     */
    @Override
    public boolean get4Players(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside get4Players()");
        boolean result = false;

        // The map is set once before the first call, and retries within this method rely on it
        // staying in InformationStorage unchanged.
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting 4 players request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(16);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(16);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting get4Players()");
        return result;
    }

    /**
     * Runs request code 17 with the caller's map. The result is true only if the last of up to
     * three calls returns SUCCESS.
     */
    @Override
    public boolean getPlayersWithStructure(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getPlayersWithStructure()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting players with structure request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(17);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(17);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getPlayersWithStructure()");
        return result;
    }

    /**
     * Runs request code 18 with the caller's map, retrying a FAILURE or HTTPFAILURE first outcome
     * up to two times. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean save4Players(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getPlayersWithStructure()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Saving 4 players request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(18);
        // The loop condition retry < 3 is what caps the calls at three. Each method has its own
        // copy of this loop, so changing the start value or bound here changes the number of
        // retries for this method only.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(18);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getPlayersWithStructure()");
        return result;
    }

    /**
     * Runs request code 19 with the caller's map and turns the last response into a boolean, true
     * only for SUCCESS.
     */
    @Override
    public boolean getTopPlayers(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getPlayersWithStructure()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting top players request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(19);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(19);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        // If the last response carries an outcome other than SUCCESS, FAILURE or HTTPFAILURE, none
        // of the first three branches match, and the final else returns false.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getPlayersWithStructure()");
        return result;
    }

    /**
     * Runs request code 20 with the caller's map. A FAILURE or HTTPFAILURE reply causes the
     * request to be made again, up to three times in all. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean saveLeagueTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside saveLeagueTeam()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Saving a league team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(20);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(20);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting saveLeagueTeam()");
        return result;
    }

    /**
     * Runs request code 21 with the caller's map. Returns true only for a final SUCCESS after up
     * to two retries.
     */
    @Override
    public boolean getSearchedUsers(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getTodayMatches()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting searched users request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(21);
        // The first outcome is compared with equals against just the two failure codes. Any other
        // code that is not SUCCESS leaves the loop unentered even though the call did not succeed.
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(21);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getTodayMatches()");
        return result;
    }

    /**
     * Runs request code 22 with the caller's map under the common retry rule. Returns true only
     * for a final SUCCESS.
     */
    @Override
    public boolean getSearchedLeague(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getTodayMatches()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Getting searched league request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(22);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(22);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getTodayMatches()");
        return result;
    }

    /**
     * Runs request code 24 with the caller's map. getInvitations below uses 23, so the codes here
     * do not follow the method order. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean inviteLeagueStatus(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside inviteLeagueStatus()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* invite league status request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(24);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(24);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getLeague()");
        return result;
    }

    /**
     * Runs request code 23 with the caller's map, retrying up to twice after a FAILURE or
     * HTTPFAILURE first outcome. Returns true only when the last response is SUCCESS.
     */
    @Override
    public boolean getInvitations(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getLeague()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* making get invitations request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(23);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(23);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getLeague()");
        return result;
    }

    /**
     * Runs request code 25 with the caller's map. The returned boolean reports only whether the
     * last call succeeded, not any value carried in the response.
     */
    @Override
    public boolean getAverageRating(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getAverageRating()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);
		/* Make get average rating request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(25);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(25);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        // A SUCCESS here is logged as REQUEST SUCCESS and is the only path to true; the response
        // object is not kept once the method returns.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting getAverageRating()");
        return result;
    }

    /**
     * Runs request code 26 with no input of its own. Unlike every other method here, it stores
     * nothing in InformationStorage before the call. Retries and the result mapping are the shared
     * ones.
     */
    @Override
    public boolean getQuickStartStatus() {
        Log.d(TAG, "Inside getLeague()");
        boolean result = false;

		/* making quick start status request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(26);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(26);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting getLeague()");
        return result;
    }

    /**
     * Runs request code 27 with the caller's map. Returns true only for a final SUCCESS after at
     * most three calls.
     */
    @Override
    public boolean checkTeamRating(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getAverageRating()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Make check team rating request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(27);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                // Example: HTTPFAILURE three times. retry goes 1, 2, 3 and the loop ends. The
                // HTTPFAILURE branch below then logs HTTP FAILURE and returns false.
                while (retry < 3) {
                    /* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(27);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting getAverageRating()");
        return result;
    }

    /**
     * Runs request code 28 with the caller's map under the shared store, retry and classify steps.
     * Returns true only for a final SUCCESS.
     */
    @Override
    public boolean getFanRater(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getAverageRating()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* Make get fan rater request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(28);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                    /* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(28);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting getAverageRating()");
        return result;
    }

    /**
     * Runs request code 29 with the caller's map. A FAILURE or HTTPFAILURE reply is followed by
     * another call with the same code, so one call of this method can make the request up to three
     * times.
     */
    @Override
    public boolean giveRate(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside giveRate()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* make give rate request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(29);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(29);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting giveRate()");

        return result;
    }

    /**
     * Runs request code 30 with the caller's map. Returns true only when the last response is
     * SUCCESS.
     */
    @Override
    public boolean getLeagueTeam(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside getLeagueTeam()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* get league team request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(30);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(30);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting getLeagueTeam()");
        return result;
    }

    /**
     * Runs request code 31 with the caller's map. Retries follow only a FAILURE or HTTPFAILURE
     * first outcome, never a null one.
     */
    @Override
    public boolean removeTeamFromLeague(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside removeTeamFromLeague()");
        boolean result = false;

        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* remove team from league request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(31);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(31);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting removeTeamFromLeague()");
        return result;
    }

    /**
     * Runs request code 32 with the caller's map. Returns true only for a final SUCCESS.
     */
    @Override
    public boolean savePrizeDetail(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside savePrizeDetail()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* save prize detail request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(32);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(32);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }

        Log.d(TAG, "Exitting savePrizeDetail()");
        return result;
    }

    /**
     * Runs request code 33 with the caller's map, using the same retry limit and result mapping as
     * the methods above.
     */
    @Override
    public boolean getPrizePrizeDetail(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside saveMyLeague()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* get prize detail request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(33);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                	/* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(33);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // Only the outcome of the last call made is tested. For example, a first-call SUCCESS
        // skips the loop and returns true after a single call.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting saveMyLeague()");
        return result;
    }

    /**
     * Runs request code 34 with the caller's map. It makes up to three calls and returns true only
     * for a final SUCCESS.
     */
    @Override
    public boolean delPrizePrizeDetail(HashMap<String, String> mRequestMap) {
        Log.d(TAG, "Inside saveMyLeague()");
        boolean result = false;
        InformationStorage.getInstance().setmRequestHashMap(mRequestMap);

		/* delete prize detail request */
        OperationOutcome mResponse = NetworkHandler.getInstance().processNetworkRequest(34);
        if (mResponse != null) {
            if (mResponse.getOutcome().equals(OutcomeCode.FAILURE) || mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
                retry = 1;
                while (retry < 3) {
                    /* if the request failed, retry */
                    mResponse = NetworkHandler.getInstance().processNetworkRequest(34);
                    if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
                        break;
                    }
                    retry = retry + 1;
                }
            }
        }

        // After three failures the loop leaves retry at 3 on the shared field, and the next
        // method's loop resets it to 1 before using it.
        if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.SUCCESS)) {
            Log.d(TAG, "REQUEST SUCCESS!!");
            result = true;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.FAILURE)) {
            Log.d(TAG, "REQUEST FAILURE!!");
            result = false;
        } else if (mResponse != null && mResponse.getOutcome().equals(OutcomeCode.HTTPFAILURE)) {
            Log.d(TAG, "HTTP FAILURE!!");
            result = false;
        } else {
            Log.d(TAG, "NO RESPONSE RECEIVED!!");
            result = false;
        }
        Log.d(TAG, "Exitting saveMyLeague()");
        return result;
    }

}

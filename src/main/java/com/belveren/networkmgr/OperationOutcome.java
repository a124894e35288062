/*
 * Plain mutable pair that a request fills in and its caller reads. The code and the data are set
 * separately, and nothing checks that they agree.
 */
package com.belveren.networkmgr;

/**
 * Result of one backend request: an outcome code and, on SUCCESS, the response body.
 */
public class OperationOutcome {

	public enum OutcomeCode {
		SUCCESS, FAILURE, HTTPFAILURE, NOCONNECTION, INTERNAL_SERVER_ERROR
	}

	/**
	 * FAILURE until set, so a request that HttpWrapper has no case for reads as failed, never null.
	 */
	private OutcomeCode mOutcome = OutcomeCode.FAILURE;
	/**
	 * Empty, not null, when nothing was returned.
	 */
	private String mReturnData = "";

	public OutcomeCode getOutcome() {
		return mOutcome;
	}
	public void setOutcome(OutcomeCode mOutcome) {
		this.mOutcome = mOutcome;
	}
	public String getReturnData() {
		return mReturnData;
	}
	public void setReturnData(String mReturnData) {
		this.mReturnData = mReturnData;
	}
}

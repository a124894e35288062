/*
 * Plain holder for one player's identity, shirt and rating. It is serializable so that lists of it
 * can travel inside AverageRatingTeam in a Bundle. The accessors only read and write fields.
 */
package com.belveren.datamodels;

import java.io.Serializable;

/**
 * Serializable holder for one player's rating. Strings start as "", except rate, which is parsed as
 * a number and starts as "0" (no rating given).
 */
public class RatingPlayer implements Serializable {
	private String mId = "";
	private String mObject = "";
	private String mName = "";
	private String gender = "";
	private String type = "";
	private String rate = "0";
	/**
	 * mShirtNum and shirt_number are two independent fields, and neither setter writes the other.
	 */
	private String mShirtNum = "";
	/**
	 * A whole number, unlike rate, which is text. Setting rate never updates it, and setting it
	 * never updates rate.
	 */
	private int averageOfRate = 0;
	/**
	 * Stored as set; no link to mId is enforced.
	 */
	private String participantFK = "";
	private String shirt_number = "";
	/**
	 * Stays "" until it is set.
	 */
	private String mPosition = "";

	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	public String getmObject() {
		return mObject;
	}
	public void setmObject(String mObject) {
		this.mObject = mObject;
	}
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getmShirtNum() {
		return mShirtNum;
	}
	public void setmShirtNum(String mShirtNum) {
		this.mShirtNum = mShirtNum;
	}
	public int getAverageOfRate() {
		return averageOfRate;
	}
	public void setAverageOfRate(int averageOfRate) {
		this.averageOfRate = averageOfRate;
	}
	public String getParticipantFK() {
		return participantFK;
	}
	public void setParticipantFK(String participantFK) {
		this.participantFK = participantFK;
	}
	public String getShirt_number() {
		return shirt_number;
	}
	public void setShirt_number(String shirt_number) {
		this.shirt_number = shirt_number;
	}
	public String getmPosition() {
		return mPosition;
	}
	public void setmPosition(String mPosition) {
		this.mPosition = mPosition;
	}
}

/*
 * Carries one player's details as string fields plus two boolean flags, selected and caption, all
 * reached through plain getters and setters with no other logic. It implements Serializable, and
 * every field is a String or boolean, so instances can go through default Java serialization as a
 * whole.
 */
package com.belveren.datamodels;

import java.io.Serializable;

public class PlayerInfo implements Serializable
{
    /**
     * String fields start as empty strings rather than null, so a getter returns "" until its
     * setter runs, though a setter may still store null.
     */
    private String mId                  = "";
    private String mName                = "";
    private String mTeamId              = "";
    private String mShirtNum            = "";
    private String mPosition            = "";
    private String mObject              = "";

    private String mPoint            = "";

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Declared below its accessors, but Java initializes fields before any method can run, so
     * isSelected and isCaption see false until their setters change them.
     */
    private boolean selected       = false;
    private boolean caption        = false;//for player caption
    public boolean isCaption() {
        return caption;
    }

    public void setCaption(boolean caption) {
        this.caption = caption;
    }

    public String getmId() {
        return mId;
    }
    public void setmId(String mId) {
        this.mId = mId;
    }
    public String getmName() {
        return mName;
    }
    public void setmName(String mName) {
        this.mName = mName;
    }
    public String getmTeamId() {
        return mTeamId;
    }
    public void setmTeamId(String mTeamId) {
        this.mTeamId = mTeamId;
    }
    public String getmShirtNum() {
        return mShirtNum;
    }
    public void setmShirtNum(String mShirtNum) {
        this.mShirtNum = mShirtNum;
    }
    public String getmPosition() {
        return mPosition;
    }
    public void setmPosition(String mPosition) {
        this.mPosition = mPosition;
    }
    public String getmObject() {
        return mObject;
    }
    public void setmObject(String mObject) {
        this.mObject = mObject;
    }
    public String getmPoint() {
        return mPoint;
    }
    public void setmPoint(String mPoint) {
        this.mPoint = mPoint;
    }
}

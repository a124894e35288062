/*
 * Holds a menu name and a section flag, both read and set directly with no other logic.
 */
package com.belveren.datamodels;

public class SliderMenuInfo {
	private String mMenuName = "";
	private boolean isSection = false;

	public String getmMenuName() {
		return mMenuName;
	}
	public void setmMenuName(String mMenuName) {
		this.mMenuName = mMenuName;
	}
	public boolean isSection() {
		return isSection;
	}
	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}
}

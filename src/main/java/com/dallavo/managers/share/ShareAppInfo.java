/*
 * Holds one share target's platform code, display flag and resource ids for icon, grid label and
 * app name; values are set at construction and only read back through getters.
 */
package com.dallavo.managers.share;

public class ShareAppInfo {
	
	private int mIndex;
	private int mIconId;
	private int mDescription;
	private int mName;
	private boolean mIsDisplay;
	
	public ShareAppInfo(int index, boolean isDisplay, int iconId, int description, int name) {
		mIndex = index;
		mIconId = iconId;
		mDescription = description;
		mName = name;
		mIsDisplay = isDisplay;
	}
	
	public int getIndex() {
		return mIndex;
	}
	
	public int getIconId() {
		return mIconId;
	}
	
	public int getDescription() {
		return mDescription;
	}
	
	public int getName() {
		return mName;
	}
	
	public boolean getIsDisplay() {
		return mIsDisplay;
	}
}

/*
 * Mutable holder for one add-on's name and status flag. CFGInitialLoading creates each one with
 * status false and shares a single "Search By Area" instance across lists.
 */
package com.belverex.common;

public class InitialItemDetails {

	private String mAddonsName;
	private boolean mAddOnsStatus;
	
	public void setmAddonsName(String mAddonsName) {
		this.mAddonsName = mAddonsName;
	}
	public String getmAddonsName() {
		return mAddonsName;
	}
	public void setmAddOnsStatus(boolean mAddOnsStatus) {
		this.mAddOnsStatus = mAddOnsStatus;
	}
	public boolean ismAddOnsStatus() {
		return mAddOnsStatus;
	}

}

/*
 * Holds one int banned status code, which defaults to 0 when it is never set.
 */
package com.dradevia.genearchDev.skyResponse;

public class MuteStatus {
	/**
	 * bannedStatus : 2
	 */

	private int bannedStatus;//查看禁言状态

	public int getBannedStatus() {
		return bannedStatus;
	}

	public void setBannedStatus(int bannedStatus) {
		this.bannedStatus = bannedStatus;
	}
}

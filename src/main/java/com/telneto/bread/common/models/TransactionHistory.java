/*
 * Holds a user's past rewards and recent visits as two lists read from JSON by Gson. Either list
 * stays null when its key is missing, so callers must check for null before iterating.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionHistory {

	@SerializedName("pastRewards")
	private List<PastReward> pastRewards;

	@SerializedName("recentVisits")
	private List<Visit> recentVisits;

	public List<PastReward> getPastRewards() {
		return pastRewards;
	}

	public List<Visit> getRecentVisits() {
		return recentVisits;
	}

	public void setPastRewards(List<PastReward> pastRewards) {
		this.pastRewards = pastRewards;
	}

	public void setRecentVisits(List<Visit> recentVisits) {
		this.recentVisits = recentVisits;
	}
}

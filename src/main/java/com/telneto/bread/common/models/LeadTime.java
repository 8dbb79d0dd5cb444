/*
 * Represents one lead-time tier: a minimum order amount, a lead time, a large-order flag and a
 * display string. equals and hashCode skip largeOrderTier, so two tiers that differ only in that
 * flag are equal and hash alike. toString also leaves the flag out.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LeadTime {
	/**
	 * Has no SerializedName, so Gson reads it under its own field name. Callers can also fill it
	 * through setConvertedLeadTime.
	 */
	private String convertedLeadTime;
	@SerializedName("largeOrderTier")
	private boolean largeOrderTier;
	@SerializedName("leadTime")
	private long leadTime;
	@SerializedName("minOrderAmount")
	private long minOrderAmount;

	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		LeadTime leadTime1 = (LeadTime) obj;

		return leadTime == leadTime1.leadTime
				&& minOrderAmount == leadTime1.minOrderAmount
				&& Objects.equals(convertedLeadTime, leadTime1.convertedLeadTime);
	}

	public String getConvertedLeadTime() {
		return convertedLeadTime;
	}

	/**
	 * The getter uses the get prefix instead of is. No setter exists, so only deserialization sets
	 * this flag.
	 */
	public boolean getLargeOrderTier() {
		return largeOrderTier;
	}

	public long getLeadTime() {
		return leadTime;
	}

	public long getMinOrderAmount() {
		return minOrderAmount;
	}

	@Override public int hashCode() {
		// Objects.hash boxes the two longs on each call and accepts a null convertedLeadTime.
		return Objects.hash(convertedLeadTime, leadTime, minOrderAmount);
	}

	public void setConvertedLeadTime(String convertedLeadTime) {
		this.convertedLeadTime = convertedLeadTime;
	}

	public void setLeadTime(long leadTime) {
		this.leadTime = leadTime;
	}

	public void setMinOrderAmount(long minOrderAmount) {
		this.minOrderAmount = minOrderAmount;
	}

	@Override public String toString() {
		return "LeadTime{" +
				"convertedLeadTime='" + convertedLeadTime + '\'' +
				", leadTime=" + leadTime +
				", minOrderAmount=" + minOrderAmount +
				'}';
	}
}

/*
 * Holds one fulfillment type's scheduling data, which Gson fills from JSON under the keys in each
 * SerializedName annotation. The data covers a time-zone ID, time spans grouped under string keys,
 * lead times, slot spacing, availability flags and a list of slot ranges per date. Callers read
 * values through getters and can replace most of them through setters. The slot list has no setter
 * and is reached only through getSlotRangesForDates. equals, hashCode and toString all use the
 * same ten fields and leave out hours, so two objects that differ only in hours count as equal.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;

public class FulfillmentTypeHours {
	@SerializedName("availabilityExceptions")
	public String availabilityExceptions;
	@SerializedName("cafeTimeZone")
	public String cafeTimeZone;
	@SerializedName("available")
	private boolean available;
	@SerializedName("availableSlots")
	private final List<SlotRangesForDate> availableSlots = new ArrayList<>();
	@SerializedName("convertedLeadTime")
	private String convertedLeadTime;
	@SerializedName("hours")
	private Map<String, List<TimeSpanModel>> hours;
	@SerializedName("largeOrderLeadTimes")
	private List<LeadTime> largeOrderLeadTimes;
	@SerializedName("leadTime")
	private int leadTime;
	@SerializedName("openNow")
	private boolean openNow;
	@SerializedName("rangeInterval")
	private RangeInterval rangeInterval;
	@SerializedName("slotInterval")
	private int slotInterval;

	/**
	 * Primitive fields are compared first, then the nullable ones through Objects.equal, which
	 * treats two nulls as equal. The lists are compared element by element through List.equals.
	 */
	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		FulfillmentTypeHours that = (FulfillmentTypeHours) obj;

		return leadTime == that.leadTime
				&& slotInterval == that.slotInterval
				&& available == that.available
				&& openNow == that.openNow
				&& Objects.equal(cafeTimeZone, that.cafeTimeZone)
				&& Objects.equal(availabilityExceptions, that.availabilityExceptions)
				&& Objects.equal(largeOrderLeadTimes, that.largeOrderLeadTimes)
				&& Objects.equal(availableSlots, that.availableSlots)
				&& Objects.equal(convertedLeadTime, that.convertedLeadTime)
				&& Objects.equal(rangeInterval, that.rangeInterval);
	}

	public String getAvailabilityExceptions() {
		return availabilityExceptions;
	}

	/**
	 * Builds a Joda zone from cafeTimeZone on every call. A null ID yields Joda's default zone. An
	 * ID Joda does not recognise throws IllegalArgumentException.
	 */
	public DateTimeZone getCafeDateTimeZone() {
		return DateTimeZone.forID(cafeTimeZone);
	}

	public String getCafeTimeZone() {
		return cafeTimeZone;
	}

	public String getConvertedLeadTime() {
		return convertedLeadTime;
	}

	public Map<String, List<TimeSpanModel>> getHours() {
		return hours;
	}

	public List<LeadTime> getLargeOrderLeadTimes() {return largeOrderLeadTimes;}

	public int getLeadTime() {
		return leadTime;
	}

	public RangeInterval getRangeInterval() {
		return rangeInterval;
	}

	public int getSlotInterval() {
		return slotInterval;
	}

	public List<SlotRangesForDate> getSlotRangesForDates() {
		return availableSlots;
	}

	/**
	 * Hashes the same ten fields that equals compares, so equal objects get equal hashes. The
	 * listing order differs from equals, but that does not affect consistency.
	 */
	@Override public int hashCode() {
		return Objects.hashCode(cafeTimeZone,
				availabilityExceptions,
				leadTime,
				largeOrderLeadTimes,
				availableSlots,
				slotInterval,
				convertedLeadTime,
				available,
				openNow,
				rangeInterval);
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isOpenNow() {
		return openNow;
	}

	public void setAvailabilityExceptions(String availabilityExceptions) {
		this.availabilityExceptions = availabilityExceptions;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void setCafeTimeZone(String cafeTimeZone) {this.cafeTimeZone = cafeTimeZone;}

	public void setConvertedLeadTime(String convertedLeadTime) {
		this.convertedLeadTime = convertedLeadTime;
	}

	public void setHours(Map<String, List<TimeSpanModel>> hours) {
		this.hours = hours;
	}

	public void setLeadTime(int leadTime) {
		this.leadTime = leadTime;
	}

	public void setOpenNow(boolean openNow) {
		this.openNow = openNow;
	}

	public void setRangeInterval(RangeInterval rangeInterval) {
		this.rangeInterval = rangeInterval;
	}

	public void setSlotInterval(int slotInterval) {
		this.slotInterval = slotInterval;
	}

	@Override public String toString() {
		return "FulfillmentTypeHours{" +
				"cafeTimeZone='" + cafeTimeZone + '\'' +
				", availabilityExceptions='" + availabilityExceptions + '\'' +
				", leadTime=" + leadTime +
				", largeOrderLeadTimes=" + largeOrderLeadTimes +
				", availableSlots=" + availableSlots +
				", slotInterval=" + slotInterval +
				", convertedLeadTime='" + convertedLeadTime + '\'' +
				", available=" + available +
				", openNow=" + openNow +
				", rangeInterval=" + rangeInterval +
				'}';
	}
}

/*
 * Read-only pair of delivery ranges in minutes, one for ASAP and one for later; without setters,
 * both stay 0 unless filled by reflection.
 */
package com.telneto.bread.common.models;

public class RangeInterval {

	private int deliveryAsapRangeInMinutes;

	private int deliveryLaterRangeInMinutes;

	public int getDeliveryAsapRangeInMinutes() {
		return deliveryAsapRangeInMinutes;
	}

	public int getDeliveryLaterRangeInMinutes() {
		return deliveryLaterRangeInMinutes;
	}
}

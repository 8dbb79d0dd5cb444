/*
 * Fulfillment types tied to CafeConstants ids, each with a display label, a short code from
 * toString and a Destination from toDestination. Both switches branch on the id, so a new constant
 * needs a case in each, or it falls back to the pick-up results.
 */
package com.telneto.bread.common.models;

public enum FulfillmentType implements DisplayableEnum {

	DINE_IN(CafeConstants.FULFILLMENT_TYPE_DINE_IN, "Dine-In"),
	PICKUP(CafeConstants.FULFILLMENT_TYPE_PICKUP, "Rapid Pick-Up"),
	DELIVERY(CafeConstants.FULFILLMENT_TYPE_DELIVERY, "Delivery");

	private final int id;
	private final String displayName;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String toString() {
		// Gives a short code instead of the enum name; Enum.valueOf matches name(), so these codes
		// cannot be parsed back with valueOf.
		switch (id) {
			case CafeConstants.FULFILLMENT_TYPE_DINE_IN:
				return "dinein";
			case CafeConstants.FULFILLMENT_TYPE_PICKUP:
				return "rpu";
			case CafeConstants.FULFILLMENT_TYPE_DELIVERY:
				return "delivery";
			// No current constant reaches the default; it only matters for an id without a case.
			default:
				return "rpu";
		}
	}

	FulfillmentType(int id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public int getId() {
		return id;
	}

	/**
	 * Maps by id; an unknown id falls back to Destination.TOGO (pick-up), as in toString.
	 */
	public Destination toDestination() {
		switch (id) {
			case CafeConstants.FULFILLMENT_TYPE_DINE_IN:
				return Destination.HERE;
			case CafeConstants.FULFILLMENT_TYPE_PICKUP:
				return Destination.TOGO;
			case CafeConstants.FULFILLMENT_TYPE_DELIVERY:
				return Destination.DELIVERY;
			default:
				return Destination.TOGO;
		}
	}

}

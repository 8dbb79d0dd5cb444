/*
 * Request body, serialized by Gson, for finding cafes that deliver to an address, holding the
 * address, a fixed search radius and the cart subtotal as text. All fields are final. Equality and
 * hash code cover all three, so two requests for the same address and subtotal are equal.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DeliveryCafeFetchParameters {

	/**
	 * 30 × 1609 = 48,270 meters; 1609 is a rounded meters-per-mile figure, so this is a little
	 * under 30 exact miles.
	 */
	private static final int RADIUS = 30 * 1609; // 30 miles -> meters
	@SerializedName("address") private final String address;
	@SerializedName("radius") private final int radius;
	@SerializedName("orderTotal") private final String orderTotal;

	/**
	 * The radius is not a parameter; every instance uses RADIUS.
	 */
	public DeliveryCafeFetchParameters(String address, String cartSubtotal) {
		this.address = address;
		orderTotal = cartSubtotal;
		radius = RADIUS;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DeliveryCafeFetchParameters that = (DeliveryCafeFetchParameters) o;
		return com.google.common.base.Objects.equal(radius, that.radius) && com.google.common.base.Objects.equal(address, that.address) && com.google.common.base.Objects.equal(orderTotal, that.orderTotal);
	}

	@Override
	public int hashCode() {
		return com.google.common.base.Objects.hashCode(address, radius, orderTotal);
	}

	@Override
	public String toString() {
		return "DeliveryCafeFetchParameters{" +
				"address='" + address + '\'' +
				", radius=" + radius +
				", orderTotal='" + orderTotal + '\'' +
				'}';
	}
}

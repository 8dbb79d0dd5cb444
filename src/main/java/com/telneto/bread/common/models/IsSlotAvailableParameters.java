/*
 * Bundles the inputs for checking whether a fulfillment slot can take an order: order amount,
 * slot, order id and type, cafe id and priority. Amount and slot are final and fixed at
 * construction. The other four can be replaced through setters. equals, hashCode and toString all
 * use all six fields.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

import java.math.BigDecimal;

public class IsSlotAvailableParameters {
	private String cafeId;
	private final String fulfillmentSlot;
	private String fulfillmentPriority;
	private final BigDecimal orderAmount;
	private String orderId;
	private String orderType;

	/**
	 * The parameter order is amount, slot, order id, order type, cafe id, priority, which differs
	 * from the field declaration order. Five of the arguments are Strings, so passing them in the
	 * wrong order still compiles and silently swaps values.
	 */
	public IsSlotAvailableParameters(BigDecimal orderAmount,
									 String fulfillmentSlot,
									 String orderId,
									 String orderType,
									 String cafeId,
									 String fulfillmentPriority) {
		this.orderAmount = orderAmount;
		this.fulfillmentSlot = fulfillmentSlot;
		this.orderId = orderId;
		this.orderType = orderType;
		this.cafeId = cafeId;
		this.fulfillmentPriority = fulfillmentPriority;
	}

	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		IsSlotAvailableParameters that = (IsSlotAvailableParameters) obj;

		// Amounts are compared with BigDecimal.equals, which also checks scale. For example, 10.0
		// and 10.00 make two otherwise identical objects unequal.
		return Objects.equal(orderAmount, that.orderAmount)
				&& Objects.equal(fulfillmentSlot, that.fulfillmentSlot)
				&& Objects.equal(orderId, that.orderId)
				&& Objects.equal(orderType, that.orderType)
				&& Objects.equal(cafeId, that.cafeId)
				&& Objects.equal(fulfillmentPriority, that.fulfillmentPriority);
	}

	public String getCafeId() {
		return cafeId;
	}

	public String getFulfillmentPriority() {
		return fulfillmentPriority;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	/**
	 * Hashes the same six fields that equals compares, so scale also changes the hash.
	 */
	@Override public int hashCode() {
		return Objects.hashCode(orderAmount, fulfillmentSlot, orderId, orderType, cafeId, fulfillmentPriority);
	}

	public void setCafeId(String cafeId) {
		this.cafeId = cafeId;
	}

	public void setFulfillmentPriority(String fulfillmentPriority) {
		this.fulfillmentPriority = fulfillmentPriority;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	@Override public String toString() {
		return "IsSlotAvailableParameters{" +
				"orderAmount=" + orderAmount +
				", fulfillmentSlot='" + fulfillmentSlot + '\'' +
				", orderId='" + orderId + '\'' +
				", orderType='" + orderType + '\'' +
				", cafeId='" + cafeId + '\'' +
				", fulfillmentPriority='" + fulfillmentPriority + '\'' +
				'}';
	}
}

/*
 * Pairs a cafe with its chosen fulfillment type, an optional exception message and an optional
 * delivery destination. Instances come only from SpeedOrderCafeBuilder: cafe, message and type go
 * into its constructor, the destination through an optional chained call, and build() copies all
 * four. Type and destination are fixed afterwards, while cafe and message can still be replaced
 * through setters. equals and hashCode cover all four fields, but toString leaves the destination
 * out.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;

public class SpeedOrderCafe {

	private final DeliveryDestination mDeliveryDestination;
	private Cafe mCafe;
	private String mExceptionMessage;
	private final FulfillmentType mFulfillmentType;

	/**
	 * Private, so the builder is the only way to create an instance.
	 */
	private SpeedOrderCafe(SpeedOrderCafeBuilder speedOrderCafeBuilder) {
		mCafe = speedOrderCafeBuilder.cafe;
		mExceptionMessage = speedOrderCafeBuilder.exceptionMessage;
		mFulfillmentType = speedOrderCafeBuilder.fulfillmentType;
		mDeliveryDestination = speedOrderCafeBuilder.deliveryDestination;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SpeedOrderCafe that = (SpeedOrderCafe) o;
		// The enum type is compared by identity, so two null types count as equal.
		return Objects.equal(mCafe, that.mCafe) && Objects.equal(mExceptionMessage, that.mExceptionMessage) && mFulfillmentType == that.mFulfillmentType && Objects.equal(mDeliveryDestination, that.mDeliveryDestination);
	}

	public Cafe getCafe() {
		return mCafe;
	}

	public DeliveryDestination getDeliveryDestination() {
		return mDeliveryDestination;
	}

	public String getExceptionMessage() {
		return mExceptionMessage;
	}

	public FulfillmentType getFulfillmentType() {
		return mFulfillmentType;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(mCafe, mExceptionMessage, mFulfillmentType, mDeliveryDestination);
	}

	/**
	 * True only for PICKUP; a null type gives false.
	 */
	public boolean isCafeRPU() {
		return mFulfillmentType == FulfillmentType.PICKUP;
	}

	public void setCafe(Cafe cafe) {
		mCafe = cafe;
	}

	public void setExceptionMessage(String exceptionMessage) {
		mExceptionMessage = exceptionMessage;
	}

	@Override
	public String toString() {
		return "SpeedOrderCafe{" +
				"mCafe=" + mCafe +
				", mExceptionMessage='" + mExceptionMessage + '\'' +
				", mFulfillmentType=" + mFulfillmentType +
				'}';
	}

	public static class SpeedOrderCafeBuilder {
		/**
		 * Not final and not in the constructor: it stays null unless deliveryDestination() is
		 * called before build().
		 */
		private DeliveryDestination deliveryDestination;
		private final Cafe cafe;
		private final String exceptionMessage;
		private final FulfillmentType fulfillmentType;

		public SpeedOrderCafeBuilder(Cafe cafe, String exceptionMessage, FulfillmentType fulfillmentType) {
			this.cafe = cafe;
			this.exceptionMessage = exceptionMessage;
			this.fulfillmentType = fulfillmentType;
		}

		/**
		 * Returns the same builder so the call can be chained straight into build().
		 */
		public SpeedOrderCafeBuilder deliveryDestination(DeliveryDestination deliveryDestination) {
			this.deliveryDestination = deliveryDestination;
			return this;
		}

		/**
		 * Each call creates a new SpeedOrderCafe from the builder's current values, so one builder
		 * can produce several equal instances.
		 */
		public SpeedOrderCafe build() {
			return new SpeedOrderCafe(this);
		}
	}
}

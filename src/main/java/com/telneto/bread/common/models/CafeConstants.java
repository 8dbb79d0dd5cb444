/*
 * Integer ids for fulfillment types, read by FulfillmentType; NONE (-1) matches none of its
 * values.
 */
package com.telneto.bread.common.models;

/**
 * Defines constants related to Cafes
 */
public class CafeConstants {

	public static final int FULFILLMENT_TYPE_DINE_IN = 1;
	public static final int FULFILLMENT_TYPE_PICKUP = 2;
	public static final int FULFILLMENT_TYPE_DELIVERY = 132;
	public static final int FULFILLMENT_TYPE_NONE = -1;

}

/*
 * Scopes returned by DisplayableReward.getDiscountScope, with Undefined listed first.
 */
package com.telneto.bread.common.models;

public enum DiscountScope {Undefined, ITEM_LEVEL, ORDER_LEVEL, DELIVERY_FEE}

/*
 * Kinds of discounted entry; DiscountItem parcels these by ordinal, so order matters.
 */
package com.telneto.bread.common.models;

public enum DiscountItemType {ITEM, COMBO}

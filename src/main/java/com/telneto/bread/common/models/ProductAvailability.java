/*
 * Lists the availability states of a product, each with three string resource ids: a short
 * message, a long message and a long message for assortments. The boolean helpers group the states
 * for different uses, such as whether a product shows on the grid or can be added to an order, and
 * the states each helper excludes differ. Each constant also holds a list of stocked-out item ids
 * that callers can replace.
 */
package com.telneto.bread.common.models;

import com.telneto.bread.R;

import java.util.ArrayList;
import java.util.List;

public enum ProductAvailability {
	/**
	 * 0 is not a valid Android resource id, so AVAILABLE has no message text to look up.
	 */
	AVAILABLE(0, 0, 0),

	// not available
	NOT_AVAILABLE_TODAY(R.string.not_available_today, R.string.not_available_today_msg, R.string.not_available_today_msg),
	AVAILABLE_BEFORE(R.string.available_before, R.string.not_available_intime_msg, R.string.not_available_intime_msg),
	AVAILABLE_AFTER(R.string.available_after, R.string.not_available_intime_msg, R.string.not_available_intime_msg),
	// generic not avail
	NOT_AVAILABLE_INTIME(R.string.not_available_intime, R.string.not_available_intime_msg, R.string.not_available_intime_msg),
	// sold out items
	NOT_AVAILABLE_STOCKEDOUT_INGREDIENT(R.string.not_available_stockedout_ingredient, R.string.not_available_stockedout_ingredient_msg, R.string.assortment_not_available_stockedout_ingredient_msg),
	NOT_AVAILABLE_STOCKEDOUT_SIDE(R.string.not_available_stockedout_side, R.string.not_available_stockedout_side_msg, R.string.not_available_stockedout_side_msg),
	NOT_AVAILABLE_STOCKEDOUT_OPTSET(R.string.not_available_stockedout_optset, R.string.not_available_stockedout_optset_msg, R.string.not_available_stockedout_optset_msg),
	NOT_AVAILABLE_STOCKEDOUT_PRODUCT(R.string.not_available_stockedout_product, R.string.not_available_stockedout_product_msg, R.string.not_available_stockedout_product_msg),
	/**
	 * Reuses the in-time strings, so it shows the same text as NOT_AVAILABLE_INTIME, yet
	 * isUnAvailableInTime is false for it and isAvailable is false.
	 */
	NOT_AVAILABLE_AVAILABILITY_EXCEPTION(R.string.not_available_intime, R.string.not_available_intime_msg, R.string.not_available_intime_msg),

	// other not avail
	NOT_AVAILABLE_AT_THIS_CAFE(R.string.not_available_at_this_cafe, R.string.item_not_available_at_this_cafe, R.string.item_not_available_at_this_cafe),
	NOT_AVAILABLE_DELIVERY(R.string.not_available_delivery, R.string.not_available_delivery_msg, R.string.not_available_delivery_msg),
	NOT_AVAILABLE_DINEIN(R.string.not_available_dinein, R.string.not_available_dinein_msg, R.string.not_available_dinein_msg),
	NOT_AVAILABLE_RPU(R.string.not_available_rpu, R.string.not_available_rpu_msg, R.string.not_available_rpu_msg);


	private final int messageStringId;
	private final int longMessageStringId;
	private final int assortmentLongMessageStringId;
	/**
	 * Enum constants are single shared instances, so every user of a constant shares this list,
	 * and setStockedOutItemIds replaces it for all of them.
	 */
	private List<Long> stockedOutItemIds = new ArrayList<>();

	ProductAvailability(int messageStringId, int longMessageStringId, int assortmentLongMessageStringId) {
		this.messageStringId = messageStringId;
		this.longMessageStringId = longMessageStringId;
		this.assortmentLongMessageStringId = assortmentLongMessageStringId;
	}

	public int getAssortmentLongMessageStringId() {
		return assortmentLongMessageStringId;
	}

	public int getLongMessageStringId() {
		return longMessageStringId;
	}

	public int getMessageStringId() {
		return messageStringId;
	}

	public List<Long> getStockedOutItemIds() {
		return stockedOutItemIds;
	}

	public boolean isAvailable() {
		return this != NOT_AVAILABLE_AVAILABILITY_EXCEPTION && this != NOT_AVAILABLE_DELIVERY && this != NOT_AVAILABLE_RPU && this != NOT_AVAILABLE_AT_THIS_CAFE && this != NOT_AVAILABLE_TODAY && this != NOT_AVAILABLE_STOCKEDOUT_PRODUCT;
	}

	/**
	 * Excludes a different set than isAvailable: NOT_AVAILABLE_TODAY and
	 * NOT_AVAILABLE_STOCKEDOUT_PRODUCT still show on the grid, while NOT_AVAILABLE_DINEIN does
	 * not.
	 */
	public boolean isAvailableOnProductGrid() {
		return this != NOT_AVAILABLE_AVAILABILITY_EXCEPTION && this != NOT_AVAILABLE_DELIVERY && this != NOT_AVAILABLE_RPU && this != NOT_AVAILABLE_DINEIN && this != ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE;
	}

	public boolean isAvailableToAddToOrder() {
		// Checked case by case, this is true only for AVAILABLE,
		// NOT_AVAILABLE_STOCKEDOUT_INGREDIENT, NOT_AVAILABLE_STOCKEDOUT_SIDE and
		// NOT_AVAILABLE_DINEIN.
		return !isOutOfStock() && isAvailable() && !isUnAvailableInTime();
	}

	public boolean isOutOfStock() {
		return this == NOT_AVAILABLE_STOCKEDOUT_PRODUCT || this == NOT_AVAILABLE_STOCKEDOUT_OPTSET;
	}

	/**
	 * <p>
	 * This is NOT a negation of isAvailable()
	 */
	public boolean isOutOfStockOrIsNotAvailable() {
		// For NOT_AVAILABLE_STOCKEDOUT_OPTSET, isAvailable and isOutOfStock are both true, so this
		// returns true while !isAvailable would be false.
		return isOutOfStock() || !isAvailable();
	}

	public boolean isUnAvailableInTime() {
		return this == AVAILABLE_AFTER || this == AVAILABLE_BEFORE || this == NOT_AVAILABLE_INTIME;
	}

	public void setStockedOutItemIds(List<Long> stockedOutItemIds) {
		this.stockedOutItemIds = stockedOutItemIds;
	}
}

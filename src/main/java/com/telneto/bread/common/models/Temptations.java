/*
 * Holds one menu item as read from JSON through Gson field names, covering pricing, stock,
 * promotion and availability flags. Only name, imageKey and calories are non-final, and they are
 * the only fields with setters. Everything else is fixed at construction.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Temptations {

	/**
	 * Kept separate from totalPrice, and both are BigDecimal so no binary rounding is involved.
	 */
	@SerializedName("amount")
	private final BigDecimal amount;

	@SerializedName("calories")
	private double calories;

	@SerializedName("imageKey")
	private String imageKey;

	@SerializedName("itemId")
	private final long itemId;

	@SerializedName("name")
	private String name;

	@SerializedName("promotional")
	private final boolean promotional;

	@SerializedName("stockedOut")
	private final boolean stockedOut;

	@SerializedName("totalPrice")
	private final BigDecimal totalPrice;

	@SerializedName("type")
	private final MenuItemType type;

	@SerializedName("unavailable")
	private final boolean unavailable;

	/**
	 * The parameter order differs from the field order, with name, imageKey and calories first.
	 * Callers must pass arguments in this order.
	 */
	public Temptations(String name, String imageKey, double calories, BigDecimal amount, long itemId,
					   boolean promotional,
					   boolean stockedOut, BigDecimal totalPrice, MenuItemType type, boolean unavailable) {
		this.name = name;
		this.imageKey = imageKey;
		this.calories = calories;
		this.amount = amount;
		this.itemId = itemId;
		this.promotional = promotional;
		this.stockedOut = stockedOut;
		this.totalPrice = totalPrice;
		this.type = type;
		this.unavailable = unavailable;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public double getCalories() {
		return calories;
	}

	public String getImageKey() {
		return imageKey;
	}

	public long getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public MenuItemType getType() {
		return type;
	}

	public boolean isPromotional() {
		return promotional;
	}

	public boolean isStockedOut() {
		return stockedOut;
	}

	public boolean isUnavailable() {
		return unavailable;
	}

	/**
	 * The calories, imageKey and name setters are the only ways to change an instance after it is
	 * built.
	 */
	public void setCalories(double calories) {
		this.calories = calories;
	}

	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Gson-mapped report of a cart problem for one item: its id and name, a localization key, and the
 * maximum quantity allowed. It exposes only getters.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;

public class CartException {

	@SerializedName("itemId") private long itemId;
	@SerializedName("i18nKey") private String key;
	@SerializedName("maximumAllowed") private int maximumAllowed;
	@SerializedName("itemName") private String name;

	public long getItemId() {
		return itemId;
	}

	public String getKey() {
		return key;
	}

	public int getMaximumAllowed() {
		return maximumAllowed;
	}

	public String getName() {
		return name;
	}
}

/*
 * Stores, for one menu item at a cafe, the ids and names of two upsell items, mapped to the
 * proteinUpsell table by ORMLite and to JSON by Gson. The JSON keys differ from the field names;
 * for example, menuItemId fills itemId and upSellItem1Id fills upsellItem1Id. It implements
 * Serializable and offers getters, with setters only for the cafe id and the menu item name.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "proteinUpsell")
public class ProteinUpsell implements Serializable {

	/**
	 * Column name constant for the indexed cafe id, so queries can filter by cafe using the mapped
	 * name.
	 */
	public static class Columns {
		public static final String CAFE_ID = "CAFE_ID";
	}

	@SerializedName("id")
	@DatabaseField(generatedId = true)
	private long id;

	@SerializedName("cafeId")
	@DatabaseField(columnName = Columns.CAFE_ID, index = true)
	private long cafeId;

	@SerializedName("menuItemId")
	@DatabaseField
	private long itemId;

	@SerializedName("menuItemName")
	@DatabaseField
	private String menuItemName;

	/**
	 * There are exactly two upsell slots, each an id paired with a name in the fields that follow.
	 */
	@SerializedName("upSellItem1Id")
	@DatabaseField
	private long upsellItem1Id;

	@SerializedName("upSellItem1Name")
	@DatabaseField
	private String upsellItem1Name;

	@SerializedName("upSellItem2Id")
	@DatabaseField
	private long upsellItem2Id;

	@SerializedName("upSellItem2Name")
	@DatabaseField
	private String upsellItem2Name;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ProteinUpsell that = (ProteinUpsell) o;
		// Every field, including the generated id, takes part in equality, so the same upsell
		// loaded twice is equal only if all its names and ids match.
		return id == that.id && cafeId == that.cafeId && itemId == that.itemId && upsellItem1Id == that.upsellItem1Id && upsellItem2Id == that.upsellItem2Id && Objects.equal(menuItemName, that.menuItemName) && Objects.equal(upsellItem1Name, that.upsellItem1Name) && Objects.equal(upsellItem2Name, that.upsellItem2Name);
	}

	public long getCafeId() {
		return cafeId;
	}

	public long getItemId() {
		return itemId;
	}

	public String getMenuItemName() {
		return menuItemName;
	}

	public long getUpsellItem1Id() {
		return upsellItem1Id;
	}

	public String getUpsellItem1Name() {
		return upsellItem1Name;
	}

	public long getUpsellItem2Id() {
		return upsellItem2Id;
	}

	public String getUpsellItem2Name() {
		return upsellItem2Name;
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, keeping the two consistent.
		return Objects.hashCode(id, cafeId, itemId, menuItemName, upsellItem1Id, upsellItem1Name, upsellItem2Id, upsellItem2Name);
	}

	public void setCafeId(long cafeId) {
		this.cafeId = cafeId;
	}

	public void setMenuItemName(String menuItemName) {
		this.menuItemName = menuItemName;
	}

	@Override
	public String toString() {
		return "ProteinUpsell{" +
				"id=" + id +
				", cafeId=" + cafeId +
				", itemId=" + itemId +
				", menuItemName='" + menuItemName + '\'' +
				", upsellItem1Id=" + upsellItem1Id +
				", upsellItem1Name='" + upsellItem1Name + '\'' +
				", upsellItem2Id=" + upsellItem2Id +
				", upsellItem2Name='" + upsellItem2Name + '\'' +
				'}';
	}
}

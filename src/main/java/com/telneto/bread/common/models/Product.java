/*
 * Maps a cafe's product to the products table with ORMLite and to JSON with Gson, and links it to
 * its default ProductItem rows through a foreign collection. Callers read those items through
 * getDefaultItems, which hands out a copy, and set the cafe id and the addition limit through
 * setters.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

@DatabaseTable(tableName = "products")
public class Product {

	/**
	 * Column name constants, so queries can refer to the same names the fields are mapped to.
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

	@SerializedName("defaultItems")
	@ForeignCollectionField
	private Collection<ProductItem> defaultItems;

	@SerializedName("maxAdditions")
	@DatabaseField(canBeNull = true)
	private Integer maxAdditions;

	@SerializedName("ingredientDisplayStyle")
	@DatabaseField
	private String ingredientDisplayStyle;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Product product = (Product) o;
		// maxAdditions is left out here and in hashCode, so two products that differ only in it
		// are equal and hash alike.
		return id == product.id && cafeId == product.cafeId && Objects.equal(defaultItems, product.defaultItems) && Objects.equal(ingredientDisplayStyle, product.ingredientDisplayStyle);
	}

	public long getCafeId() {
		return cafeId;
	}

	public List<ProductItem> getDefaultItems() {
		// Returns a new list on each call, so changes to it do not reach the stored collection; a
		// null collection yields an empty list.
		if (defaultItems != null) {
			return new ArrayList<>(defaultItems);
		} else {
			return new ArrayList<>(0);
		}
	}

	public String getIngredientDisplayStyle() {
		return ingredientDisplayStyle;
	}

	@Nullable
	public Integer getMaxAdditions() {
		return maxAdditions;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id, cafeId, defaultItems, ingredientDisplayStyle);
	}

	public void setCafeId(long cafeId) {
		this.cafeId = cafeId;
	}

	public void setMaxAdditions(@Nullable Integer maxAdditions) {
		this.maxAdditions = maxAdditions;
	}

	@Override
	public String toString() {
		return "Product{" +
				"id=" + id +
				", cafeId=" + cafeId +
				", defaultItems=" + defaultItems +
				", maxAdditions=" + maxAdditions +
				", ingredientDisplayStyle='" + ingredientDisplayStyle + '\'' +
				'}';
	}
}

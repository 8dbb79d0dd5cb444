/*
 * Maps one item of a product's default set to the product_items table and to JSON. It holds the
 * item id, quantity and cafe id, a back-reference to its Product and a foreign collection of
 * allergen rows. Identity rests only on the generated row id.
 */
package com.telneto.bread.common.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "product_items")
public class ProductItem {
	public static class Columns {
		public static final String CAFE_ID = "CAFE_ID";
	}

	@SerializedName("id")
	@DatabaseField(generatedId = true)
	private long id;

	@SerializedName("cafeId")
	@DatabaseField(columnName = Columns.CAFE_ID, index = true)
	private long cafeId;

	@SerializedName("itemId")
	@DatabaseField
	private long itemId;

	@SerializedName("qty")
	@DatabaseField
	private int quantity;

	@SerializedName("allergens")
	@ForeignCollectionField
	private final Collection<ProductItemAllergens> allergens = new ArrayList<>();

	@SerializedName("product")
	@DatabaseField(foreign = true, foreignAutoRefresh = false)
	private Product product;

	public void addAllergen(ProductItemAllergens allergen) {
		allergens.add(allergen);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ProductItem that = (ProductItem) o;
		// Only the row id counts, so items that have not been inserted yet, all with id 0, compare
		// equal to each other.
		return id == that.id;
	}

	public List<ProductItemAllergens> getAllergens() {
		return new ArrayList<>(allergens);
	}

	public long getCafeId() {
		return cafeId;
	}

	public long getItemId() {
		return itemId;
	}

	public Product getProduct() {
		return product;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
		// consistent with equals.
		return (int) (id ^ (id >>> 32));
	}

	public void setCafeId(long cafeId) {
		this.cafeId = cafeId;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@Override
	public String toString() {
		return "ProductItem{" +
				"id=" + id +
				", cafeId=" + cafeId +
				", itemId=" + itemId +
				", quantity=" + quantity +
				", allergens=" + allergens +
				", product=" + product +
				'}';
	}
}

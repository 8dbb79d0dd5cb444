/*
 * Pairs an item id with a quantity as an immutable value that Gson can map and that can pass
 * through an Android Parcel. The private Parcel constructor reads the long and then the int, the
 * same order writeToParcel writes them, and equals and hashCode use both fields.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class ProductComponentPersist implements Parcelable {
	public static final Creator<ProductComponentPersist> CREATOR = new Creator<ProductComponentPersist>() {
		@Override
		public ProductComponentPersist createFromParcel(Parcel source) {
			return new ProductComponentPersist(source);
		}

		@Override
		public ProductComponentPersist[] newArray(int size) {
			return new ProductComponentPersist[size];
		}
	};

	@SerializedName("itemId")
	private final long itemId;

	@SerializedName("quantity")
	private final int quantity;

	public ProductComponentPersist(long itemId, int quantity) {
		this.itemId = itemId;
		this.quantity = quantity;
	}

	/**
	 * The read order must match writeToParcel; swapping the two reads would misread both fields.
	 */
	private ProductComponentPersist(Parcel in) {
		itemId = in.readLong();
		quantity = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ProductComponentPersist that = (ProductComponentPersist) o;
		// Both fields decide equality, so the same item with quantities 1 and 2 gives two unequal
		// components.
		return itemId == that.itemId && quantity == that.quantity;
	}

	public long getItemId() {
		return itemId;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(itemId, quantity);
	}

	@Override
	public String toString() {
		return "ProductComponentPersist{" +
				"itemId=" + itemId +
				", quantity=" + quantity +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(itemId);
		dest.writeInt(quantity);
	}
}

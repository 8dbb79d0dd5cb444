/*
 * Holds a money amount as a BigDecimal together with a fulfillment method id, mapped to JSON keys
 * by Gson and sent through Android Parcels. writeToParcel stores the amount as its decimal string
 * and then the id, and CREATOR reads the two back in that same order.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Price implements Parcelable {

	public static final Creator<Price> CREATOR = new Creator<Price>() {

		@Override
		public Price createFromParcel(Parcel source) {
			String value = source.readString();
			// A null or empty string read from the parcel becomes zero with two decimals instead
			// of reaching the BigDecimal constructor, which would throw on it.
			if (Strings.isNullOrEmpty(value)) {
				value = "0.00";
			}

			return new Price(new BigDecimal(value), source.readInt());
		}

		@Override
		public Price[] newArray(int size) {
			return new Price[size];
		}
	};

	@SerializedName("fulfillmentMethodId")
	private final int fulfillmentMethodId;
	@SerializedName("value")
	private BigDecimal value;

	public Price() {
		this(BigDecimal.ZERO, 0);
	}

	public Price(BigDecimal value, int fulfillmentMethodId) {
		this.value = value;
		this.fulfillmentMethodId = fulfillmentMethodId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Price price = (Price) o;
		// BigDecimal.equals also compares scale, so a price of 1.5 and one of 1.50 with the same
		// method id are not equal.
		return fulfillmentMethodId == price.fulfillmentMethodId && Objects.equal(value, price.value);
	}

	public int getFulfillmentMethodId() {
		return fulfillmentMethodId;
	}

	public BigDecimal getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value, fulfillmentMethodId);
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "Price{" +
				"value=" + value +
				", fulfillmentMethodId=" + fulfillmentMethodId +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The string must come before the int, matching the read order in createFromParcel.
		dest.writeString(value.toString());
		dest.writeInt(fulfillmentMethodId);
	}
}

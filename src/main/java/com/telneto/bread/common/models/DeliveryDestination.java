/*
 * Gson-mapped delivery address with phone, instructions, an address type and the cafe hours that
 * can serve it, read from the "fulfillableBy" key. Gson fills the fields after creating the object
 * through the no-argument constructor; afterwards only the cafe hours can be changed, through
 * their setter. equals and hashCode cover all eight fields, the cafe hours included, so setting
 * them changes the hash; do not change an instance while it sits in a hash-based set or map key.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DeliveryDestination {
	@SerializedName("address1") private String address;
	@SerializedName("city") private String city;
	@SerializedName("countryDivision") private String countryDivision;
	@SerializedName("postalCode") private String postalCode;
	@SerializedName("instructions") private String instructions;
	@SerializedName("addressType") private String addressType;
	@SerializedName("phone") private String phone;
	@SerializedName("fulfillableBy") private CafeHoursResponse cafeHoursResponse;

	public DeliveryDestination() {}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DeliveryDestination that = (DeliveryDestination) o;
		return Objects.equal(address, that.address) && Objects.equal(city, that.city) && Objects.equal(countryDivision, that.countryDivision) && Objects.equal(postalCode, that.postalCode) && Objects.equal(instructions, that.instructions) && Objects.equal(addressType, that.addressType) && Objects.equal(phone, that.phone) && Objects.equal(cafeHoursResponse, that.cafeHoursResponse);
	}

	public String getAddress() {
		return address;
	}

	/**
	 * A missing type reads as "Other" here, but equals, hashCode and toString still see the raw
	 * null.
	 */
	public String getAddressType() {
		return addressType == null ? "Other" : addressType;
	}

	public CafeHoursResponse getCafeHoursResponse() {
		return cafeHoursResponse;
	}

	public String getCity() {
		return city;
	}

	public String getCountryDivision() {
		return countryDivision;
	}

	/**
	 * Joins street, city and division with commas: "A", "B", "C" give "A, B, C". Null parts print
	 * as "null", and the postal code is left out.
	 */
	public String getFormattedAddress() {
		return address + ", " + city + ", " + countryDivision;
	}

	public String getInstructions() {
		return instructions;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostalCode() {
		return postalCode;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(address, city, countryDivision, postalCode, instructions, addressType, phone, cafeHoursResponse);
	}

	public void setCafeHoursResponse(CafeHoursResponse cafeHoursResponse) {
		this.cafeHoursResponse = cafeHoursResponse;
	}

	@Override
	public String toString() {
		return "DeliveryDestination{" +
				"address='" + address + '\'' +
				", city='" + city + '\'' +
				", countryDivision='" + countryDivision + '\'' +
				", postalCode='" + postalCode + '\'' +
				", instructions='" + instructions + '\'' +
				", addressType=" + addressType +
				", phone='" + phone + '\'' +
				", cafeHoursResponse=" + cafeHoursResponse +
				'}';
	}
}

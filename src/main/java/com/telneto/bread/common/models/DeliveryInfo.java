/*
 * Holds the details sent or received for a delivery order: address lines, contact, provider,
 * recipient name, instructions, distance and contactless choice, mapped to JSON through the
 * @SerializedName keys. Most fields are final and fixed by the single constructor. Only phone,
 * instructions and the contactless flag can change later through setters. equals, hashCode and
 * toString cover all twelve fields, including the three mutable ones.
 */
package com.telneto.bread.common.models;

import app.location.DeliveryProvider;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DeliveryInfo {

    @SerializedName ("address1")
    private final String address1;

    @SerializedName ("address2")
    private final String address2;

    @SerializedName ("city")
    private final String city;

    @SerializedName ("countryDivision")
    private final String countryDivision;

    /**
     * Not final because setPhone may replace it after construction.
     */
    @SerializedName ("phone")
    private String phone;

    @SerializedName ("postalCode")
    private final String postalCode;

    @SerializedName ("addressType")
    private final String addressType;

    @SerializedName ("deliveryProvider")
    private final DeliveryProvider deliveryProvider;

    @SerializedName ("name")
    private final String name;

    /**
     * Not final; setInstructions can overwrite it.
     */
    @SerializedName ("instructions")
    private String instructions;

    @SerializedName ("distance")
    private final String distance;

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    @SerializedName ("contactless")
    private Boolean isContactless;

    //<editor-fold desc="Constructor">

    public DeliveryInfo(String address1, String address2, String city, String countryDivision, String phone, String postalCode, String addressType, DeliveryProvider deliveryProvider, String name, String instructions, String distance, Boolean isContactless) {
        // Stores each argument as given with no checks, so any field, including the provider, may
        // be null.
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.countryDivision = countryDivision;
        this.phone = phone;
        this.postalCode = postalCode;
        this.addressType = addressType;
        this.deliveryProvider = deliveryProvider;
        this.name = name;
        this.instructions = instructions;
        this.distance = distance;
        this.isContactless = isContactless;
    }
    //</editor-fold>

    //<editor-fold desc="Equals & Hashcode & ToString">
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeliveryInfo that = (DeliveryInfo) o;
        return Objects.equal(address1, that.address1) && Objects.equal(address2, that.address2) && Objects.equal(city, that.city) && Objects
                .equal(countryDivision, that.countryDivision) && Objects.equal(postalCode, that.postalCode) && Objects
                .equal(addressType, that.addressType) && deliveryProvider == that.deliveryProvider && Objects.equal(name, that.name) && Objects
                .equal(phone, that.phone) && Objects.equal(instructions, that.instructions) && Objects.equal(distance, that.distance) && isContactless == that.isContactless;
    }

    @Override
    public int hashCode() {
        // Includes phone, instructions and isContactless, which setters change, so mutating an
        // instance used as a hash key changes its bucket.
        return Objects.hashCode(address1, address2, city, countryDivision, postalCode, addressType, deliveryProvider, name, phone, instructions, distance, isContactless);
    }
//</editor-fold>

    //<editor-fold desc="Getters">

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getCity() {
        return city;
    }

    public String getCountryDivision() {
        return countryDivision;
    }

    public DeliveryProvider getDeliveryProvider() {
        return deliveryProvider;
    }

    public String getInstructions() {
        return instructions;
    }

    /**
     * May return null; assigning the result straight to a primitive boolean would throw a
     * NullPointerException on unboxing.
     */
    public Boolean getIsContactless() {
        return isContactless;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }
    //</editor-fold>

    //<editor-fold desc="Setters">


    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setIsContactless(Boolean contactless) {
        isContactless = contactless;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The contactless value is printed inside quotes like the strings, giving 'true', 'false'
        // or 'null'.
        return "DeliveryInfo{" + "address1='" + address1 + '\'' + ", address2='" + address2 + '\'' + ", city='" + city + '\'' + ", countryDivision='" + countryDivision + '\'' + ", postalCode='" + postalCode + '\'' + ", addressType='" + addressType + '\'' + ", deliveryProvider=" + deliveryProvider + ", name='" + name + '\'' + ", phone='" + phone + '\'' + ", instructions='" + instructions + '\'' + ", distance='" + distance + '\'' + ", isContactless='" + isContactless + '\'' + '}';
    }
//</editor-fold>

}

/*
 * Carries one delivery address plus a contact phone as six strings. Gson fills them from the JSON
 * keys named in @SerializedName, or the setters assign them. The Parcelable half copies the same
 * six strings into a Parcel and back so a Delivery can travel between Android components. equals
 * and hashCode use all six fields, so two instances with the same text compare equal.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class Delivery implements Parcelable {

    @SerializedName ("address1")
    private String address1;

    @SerializedName ("city")
    private String city;

    @SerializedName ("countryDivision")
    private String countryDivision;

    @SerializedName ("postalCode")
    private String postalCode;

    @SerializedName ("addressType")
    private String addressType;

    @SerializedName ("phone")
    private String phone;

    //<editor-fold desc="Constructor & Parcelable">
    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        // Each rebuilt object comes from the Parcel constructor, so field order stays in one
        // place.
        @Override
        public Delivery createFromParcel(Parcel source) {
            return new Delivery(source);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };

    @SuppressWarnings ("unused")
    public Delivery() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; swapping two reads would
     * silently shift values, e.g. the city text landing in address1.
     */
    public Delivery(Parcel in) {
        address1 = in.readString();
        city = in.readString();
        countryDivision = in.readString();
        postalCode = in.readString();
        addressType = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address1);
        dest.writeString(city);
        dest.writeString(countryDivision);
        dest.writeString(postalCode);
        dest.writeString(addressType);
        dest.writeString(phone);
    }
//</editor-fold>

    //<editor-fold desc="Equals & Hashcode & ToString">
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Delivery.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Delivery delivery = (Delivery) o;
        // Objects.equal is null-safe: two instances whose city is null compare equal on that field
        // instead of throwing.
        return Objects.equal(address1, delivery.address1) && Objects.equal(city, delivery.city) && Objects
                .equal(countryDivision, delivery.countryDivision) && Objects.equal(postalCode, delivery.postalCode) && Objects
                .equal(addressType, delivery.addressType) && Objects.equal(phone, delivery.phone);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares; since every field has a setter, changing one
        // while the object sits in a HashSet or HashMap key makes it unfindable.
        return Objects.hashCode(address1, city, countryDivision, postalCode, addressType, phone);
    }

    @Override
    public String toString() {
        return "Delivery{" + "address1='" + address1 + '\'' + ", city='" + city + '\'' + ", countryDivision='" + countryDivision + '\'' + ", postalCode='" + postalCode + '\'' + ", addressType='" + addressType + '\'' + ", phone='" + phone + '\'' + '}';
    }
//</editor-fold>

    //<editor-fold desc="Getters">

    public String getAddress1() {
        return address1;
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

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    //</editor-fold>

    //<editor-fold desc="Setters">
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryDivision(String countryDivision) {
        this.countryDivision = countryDivision;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
//</editor-fold>

}

/*
 * Holds a latitude and longitude as BigDecimal values so coordinates keep their exact decimal
 * text. Gson fills the fields from the named JSON keys, or the two-argument constructor sets them.
 * Parcelable support writes both numbers as Serializable objects and reads them back in the same
 * order. getLocation turns the pair into an android.location.Location.
 */
package com.telneto.bread.common.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * POJO class to contain geographic location coordinates for cafes and addresses.
 */
public class DeliveryPoint implements Parcelable {

    /**
     * Public and non-final, so callers can reassign it directly without any setter.
     */
    @SerializedName ("latitude")
    public BigDecimal latitude;

    @SerializedName ("longitude")
    public BigDecimal longitude;

    //<editor-fold desc="Constructor & Parcelable">
    public static final Creator<DeliveryPoint> CREATOR = new Creator<DeliveryPoint>() {
        @Override
        public DeliveryPoint createFromParcel(Parcel source) {
            return new DeliveryPoint(source);
        }

        @Override
        public DeliveryPoint[] newArray(int size) {
            return new DeliveryPoint[size];
        }
    };

    public DeliveryPoint(BigDecimal latitude, BigDecimal longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @SuppressWarnings ("unused")
    public DeliveryPoint() {
    }

    public DeliveryPoint(Parcel in) {
        // Read order must mirror writeToParcel: latitude first, then longitude.
        latitude = (BigDecimal) in.readSerializable();
        longitude = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the BigDecimal as Serializable keeps its full precision and scale rather than
        // rounding through a double.
        dest.writeSerializable(latitude);
        dest.writeSerializable(longitude);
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
        DeliveryPoint that = (DeliveryPoint) o;
        // BigDecimal.equals also compares scale, so latitudes 45.5 and 45.50 make two points
        // unequal.
        return Objects.equal(latitude, that.latitude) && Objects.equal(longitude, that.longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(latitude, longitude);
    }

    @Override
    public String toString() {
        return "DeliveryPoint{" + "latitude=" + latitude + ", longitude=" + longitude + '}';
    }
//</editor-fold>

    //<editor-fold desc="Getters">

    public BigDecimal getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        // Builds a new Location on each call with the CafeModel class name as its provider string.
        // Each coordinate goes through its decimal text and Location.convert. A null latitude or
        // longitude throws a NullPointerException here.
        Location location = new Location(CafeModel.class.getName());
        location.setLatitude(Location.convert(latitude.toString()));
        location.setLongitude(Location.convert(longitude.toString()));
        return location;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }
    //</editor-fold>


}

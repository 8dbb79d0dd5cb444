package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a delivery tracked through Bringg goes: the street address, city, state, postal code and
 * position.
 */
public class BringgDestination implements Parcelable {
    public static final Parcelable.Creator<BringgDestination> CREATOR = new Parcelable.Creator<BringgDestination>() {
        @Override
        public BringgDestination createFromParcel(Parcel in) {
            return new BringgDestination(in);
        }

        @Override
        public BringgDestination[] newArray(int size) {
            return new BringgDestination[size];
        }
    };

    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public BringgDestination() {
    }

    protected BringgDestination(Parcel in) {
        address = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getAddress() { return address; }

    public String getCity() { return city; }

    public String getState() { return state; }

    public String getPostalCode() { return postalCode; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}

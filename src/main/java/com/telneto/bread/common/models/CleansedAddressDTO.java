package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An address as the address-validation service answers it: the cleansed lines, city, state, zip,
 * country and position, and whether the service found it valid. Parceled into the "did you mean"
 * dialog's arguments.
 */
public class CleansedAddressDTO implements Parcelable {
    public static final Parcelable.Creator<CleansedAddressDTO> CREATOR = new Parcelable.Creator<CleansedAddressDTO>() {
        @Override
        public CleansedAddressDTO createFromParcel(Parcel parcel) {
            return new CleansedAddressDTO(parcel);
        }

        @Override
        public CleansedAddressDTO[] newArray(int size) {
            return new CleansedAddressDTO[size];
        }
    };

    @SerializedName("addressLine1")
    private String address1;
    @SerializedName("addressLine2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zip")
    private String zip;
    @SerializedName("country")
    private String country;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("displayAddress")
    private String displayAddress;
    @SerializedName("isValid")
    private boolean valid;

    public CleansedAddressDTO() {
    }

    protected CleansedAddressDTO(Parcel in) {
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        country = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        displayAddress = in.readString();
        valid = in.readByte() != 0;
    }

    public String getAddress1() { return address1; }

    public String getAddress2() { return address2; }

    public String getCity() { return city; }

    public String getState() { return state; }

    public String getZip() { return zip; }

    public String getCountry() { return country; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public boolean isValid() { return valid; }

    /**
     * The one-line form the service gave; built from the parts ("1 Main St, Springfield, IL 62701")
     * when it gave none.
     */
    public String getDisplayAddress() {
        if (displayAddress != null && !displayAddress.isEmpty()) {
            return displayAddress;
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address1, address2, city}) {
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) builder.append(", ");
                builder.append(part);
            }
        }
        String stateZip = ((state != null ? state : "") + " " + (zip != null ? zip : "")).trim();
        if (!stateZip.isEmpty()) {
            if (builder.length() > 0) builder.append(", ");
            builder.append(stateZip);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(displayAddress);
        dest.writeByte((byte) (valid ? 1 : 0));
    }
}

/*
 * Holds one availability exception of an item, read from JSON by Gson through the @SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order (type, orderType, fromDate, toDate),
 * because the Parcel carries no field names. CREATOR is what the Parcelable mechanism uses to
 * rebuild an instance from a Parcel. equals and hashCode use the same four fields, which keeps
 * them consistent with each other.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

/**
 * An object representing an item's availability exception.
 * <p>
 * lto - the limited time offer period for an item
 * destination - the availability type on the item for the selected ordering type
 */
public class AvailabilityException implements Parcelable {

    @SerializedName("type")
    private AvailabilityExceptionType type;

    /**
     * The JSON key destination fills orderType, so the Java name and the key in the data differ.
     */
    @SerializedName("destination")
    private OrderType orderType;

    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    public AvailabilityException() {

    }

    /**
     * Enums travel as ordinals, with -1 meaning null, so type lto is read back from 0 and
     * destination from 1. Reordering an enum's constants changes what a given ordinal decodes to.
     */
    public AvailabilityException(Parcel parcel) {
        int tempType = parcel.readInt();
        type = tempType == -1 ? null : AvailabilityExceptionType.values()[tempType];
        int tempOrderType = parcel.readInt();
        orderType = tempOrderType == -1 ? null : OrderType.values()[tempOrderType];
        fromDate = (String) parcel.readSerializable();
        toDate = (String) parcel.readSerializable();
    }

    public static final Creator<AvailabilityException> CREATOR = new Creator<AvailabilityException>() {
        @Override
        public AvailabilityException createFromParcel(Parcel source) {
            return new AvailabilityException(source);
        }

        @Override
        public AvailabilityException[] newArray(int size) {
            return new AvailabilityException[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since writeToParcel writes no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AvailabilityException)) return false;

        AvailabilityException that = (AvailabilityException) o;
        return type == that.type &&
                orderType == that.orderType &&
                Objects.equal(fromDate, that.fromDate) &&
                Objects.equal(toDate, that.toDate);
    }

    public String getFromDate() {
        return fromDate;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getToDate() {
        return toDate;
    }

    public AvailabilityExceptionType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type, orderType, fromDate, toDate);
    }

    public void setFromDate(String availabilityDate) {
        fromDate = availabilityDate;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setToDate(String availabilityTime) {
        toDate = availabilityTime;
    }

    public void setType(AvailabilityExceptionType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AvailabilityException{" +
                "type=" + type +
                ", orderType=" + orderType +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the reads in the Parcel constructor; a new field has to be added
        // at the same position in both.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(orderType == null ? -1 : orderType.ordinal());
        dest.writeSerializable(fromDate);
        dest.writeSerializable(toDate);
    }
}

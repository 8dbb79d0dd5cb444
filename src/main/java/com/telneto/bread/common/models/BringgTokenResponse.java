/*
 * Bundles a BringgToken with an order, a cafe, a destination and delivery time ranges, decoded by
 * Gson and passed between components as one Parcelable. It extends ErrorResponse, but its parcel,
 * equals and hashCode code handles only its own five fields, so inherited state is not written to
 * the parcel and does not affect equality. Each nested object is written with writeParcelable and
 * read back with readParcelable, in the same order on both sides.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class BringgTokenResponse extends ErrorResponse implements Parcelable {

    @SerializedName("bringg")
    public BringgToken bringg;

    @SerializedName("order")
    public PastOrder order;

    @SerializedName("cafe")
    public Cafe cafe;

    @SerializedName("destination")
    public BringgDestination destination;

    @SerializedName("range")
    public CafeTimeRanges cafeTimeRanges;

    /**
     * The read order must match writeToParcel: bringg, order, cafe, destination, cafeTimeRanges.
     * Each read passes that class's own loader so its CREATOR can be found, and a null written by
     * writeParcelable comes back as null.
     */
    public BringgTokenResponse(Parcel in) {
        bringg = in.readParcelable(BringgToken.class.getClassLoader());
        order = in.readParcelable(PastOrder.class.getClassLoader());
        cafe = in.readParcelable(Cafe.class.getClassLoader());
        destination = in.readParcelable(BringgDestination.class.getClassLoader());
        cafeTimeRanges = in.readParcelable(CafeTimeRanges.class.getClassLoader());
    }

    public static final Creator<BringgTokenResponse> CREATOR = new Creator<BringgTokenResponse>() {
        @Override
        public BringgTokenResponse createFromParcel(Parcel in) {
            return new BringgTokenResponse(in);
        }

        @Override
        public BringgTokenResponse[] newArray(int size) {
            return new BringgTokenResponse[size];
        }
    };

    /**
     * Compares the five nested objects of exact-class instances, so the result depends on each
     * nested type's own equals.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if ((obj != null) && (BringgTokenResponse.class == obj.getClass())) {
            BringgTokenResponse other = ((BringgTokenResponse) obj);
            result = Objects.equal(bringg, other.bringg) && Objects.equal(order, other.order) &&
                    Objects.equal(cafe, other.cafe) && Objects.equal(destination, other.destination) &&
                    Objects.equal(cafeTimeRanges, other.cafeTimeRanges);
        }
        return result;
    }

    public BringgToken getBringg() {
        return bringg;
    }

    public Cafe getCafe() {
        return cafe;
    }

    public CafeTimeRanges getCafeTimeRanges() {
        return cafeTimeRanges;
    }

    public BringgDestination getDestination() {
        return destination;
    }

    public PastOrder getOrder() {
        return order;
    }

    /**
     * Uses the same five fields as equals, so it relies on each nested type's hashCode agreeing
     * with its equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(bringg, order, cafe, destination, cafeTimeRanges);
    }

    public void setBringg(BringgToken bringg) {
        this.bringg = bringg;
    }

    public void setCafe(Cafe cafe) {
        this.cafe = cafe;
    }

    public void setCafeTimeRanges(CafeTimeRanges cafeTimeRanges) {
        this.cafeTimeRanges = cafeTimeRanges;
    }

    public void setDestination(BringgDestination destination) {
        this.destination = destination;
    }

    public void setOrder(PastOrder order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "BringgTokenResponse{" +
                "bringg=" + bringg +
                ", order=" + order +
                ", cafe=" + cafe +
                ", destination=" + destination +
                ", cafeTimeRanges=" + cafeTimeRanges +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are passed on unchanged to every nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(bringg, i);
        parcel.writeParcelable(order, i);
        parcel.writeParcelable(cafe, i);
        parcel.writeParcelable(destination, i);
        parcel.writeParcelable(cafeTimeRanges, i);
    }
}

/*
 * Holds two minute counts, a range for later delivery and a range for ASAP delivery, read from
 * JSON by Gson and passed between components as a Parcelable. Parceling writes the later range
 * first and the ASAP range second, and the Parcel constructor reads them back in that order.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class CafeTimeRanges implements Parcelable {

    @SerializedName("deliveryLaterRangeInMinutes")
    public int deliveryLaterRangeInMinutes;

    @SerializedName("deliveryAsapRangeInMinutes")
    public int deliveryAsapRangeInMinutes;

    /**
     * Both values are plain ints, so a different order here than in writeToParcel would not fail
     * but would swap them: later=60 and asap=30 would come back as later=30 and asap=60.
     */
    public CafeTimeRanges(Parcel in) {
        deliveryLaterRangeInMinutes = in.readInt();
        deliveryAsapRangeInMinutes = in.readInt();
    }

    public static final Creator<CafeTimeRanges> CREATOR = new Creator<CafeTimeRanges>() {
        @Override
        public CafeTimeRanges createFromParcel(Parcel in) {
            return new CafeTimeRanges(in);
        }

        @Override
        public CafeTimeRanges[] newArray(int size) {
            return new CafeTimeRanges[size];
        }
    };

    /**
     * Equal only for the exact class with both minute counts equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if ((obj != null) && (CafeTimeRanges.class == obj.getClass())) {
            CafeTimeRanges other = ((CafeTimeRanges) obj);
            result = (deliveryLaterRangeInMinutes == other.deliveryLaterRangeInMinutes) &&
                    (deliveryAsapRangeInMinutes == other.deliveryAsapRangeInMinutes);
        }
        return result;
    }

    public int getDeliveryAsapRangeInMinutes() {
        return deliveryAsapRangeInMinutes;
    }

    public int getDeliveryLaterRangeInMinutes() {
        return deliveryLaterRangeInMinutes;
    }

    /**
     * Objects.hashCode boxes both ints and hashes them as an array, using the same two fields as
     * equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(deliveryLaterRangeInMinutes, deliveryAsapRangeInMinutes);
    }

    public void setDeliveryAsapRangeInMinutes(int deliveryAsapRangeInMinutes) {
        this.deliveryAsapRangeInMinutes = deliveryAsapRangeInMinutes;
    }

    public void setDeliveryLaterRangeInMinutes(int deliveryLaterRangeInMinutes) {
        this.deliveryLaterRangeInMinutes = deliveryLaterRangeInMinutes;
    }

    @Override
    public String toString() {
        return "CafeTimeRanges{deliveryLaterRangeInMinutes=" + deliveryLaterRangeInMinutes + ", deliveryAsapRangeInMinutes=" +
                deliveryAsapRangeInMinutes + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Later range first, ASAP range second, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(deliveryLaterRangeInMinutes);
        parcel.writeInt(deliveryAsapRangeInMinutes);
    }
}

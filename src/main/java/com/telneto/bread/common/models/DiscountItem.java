/*
 * Identifies one discounted entry by a numeric id and a DiscountItemType. Parcelable support
 * writes the id as a long and the type as its enum ordinal. -1 stands for a null type, and the
 * reading constructor maps -1 back to null. Equality is by id and type.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DiscountItem implements Parcelable {

    @SerializedName ("itemId")
    private long itemId;

    @SerializedName ("itemType")
    private DiscountItemType itemType;

    //<editor-fold desc="Constructor & Parcelable">

    @SuppressWarnings ("unused")
    public DiscountItem() {
    }

    public DiscountItem(Parcel in) {
        itemId = in.readLong();
        // -1 is the marker writeToParcel uses for a null type; any other value indexes
        // DiscountItemType.values().
        int tmpItemType = in.readInt();
        itemType = tmpItemType == -1 ? null : DiscountItemType.values()[tmpItemType];
    }

    public static final Creator<DiscountItem> CREATOR = new Creator<DiscountItem>() {
        @Override
        public DiscountItem createFromParcel(Parcel in) {
            return new DiscountItem(in);
        }

        @Override
        public DiscountItem[] newArray(int size) {
            return new DiscountItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        // Ordinal encoding: COMBO is written as 1 and null as -1, so reordering the enum constants
        // changes what a written value decodes to.
        dest.writeInt(itemType == null ? -1 : itemType.ordinal());
    }

    //</editor-fold>

    //<editor-fold desc="Equals & Hashcode">

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also returns false for null, so no separate null check is needed.
        if (!(o instanceof DiscountItem)) {
            return false;
        }

        DiscountItem item = (DiscountItem) o;
        return itemId == item.itemId && itemType == item.itemType;

    }

    @Override
    public int hashCode() {
        // itemId is boxed into a Long for the varargs hash; equal id and type always give equal
        // hashes.
        return Objects.hashCode(itemId, itemType);
    }

    //</editor-fold>

    //<editor-fold desc="Getters">

    public long getItemId() {
        return itemId;
    }

    public DiscountItemType getItemType() {
        return itemType;
    }

    //</editor-fold>

    //<editor-fold desc="Setters">

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(DiscountItemType itemType) {
        this.itemType = itemType;
    }

    //</editor-fold>

}

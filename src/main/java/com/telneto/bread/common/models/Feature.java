package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

/**
 * One feature flag of a cafe (e.g. "allergens", "chase-enabled"). Two features are equal when their
 * flags are, which is what Cafe.hasFeature relies on.
 */
@DatabaseTable(tableName = "features")
public class Feature implements Parcelable {

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        public Feature createFromParcel(Parcel source) {
            return new Feature(source.readString());
        }

        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField(foreign = true, columnName = "CAFE_OBJECT_ID")
    private Cafe cafe;

    @SerializedName("flag")
    @DatabaseField
    private String flag;

    @Inject
    public Feature() {
    }

    public Feature(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    /** Links the feature to its cafe (the foreign key a cafe's save writes and deletes by). */
    public void setCafe(Cafe cafe) {
        this.cafe = cafe;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Feature)) return false;
        return getFlag().equals(((Feature) o).getFlag());
    }

    @Override
    public int hashCode() {
        return getFlag().hashCode();
    }

    @Override
    public String toString() {
        return "Feature{flag='" + flag + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
    }
}

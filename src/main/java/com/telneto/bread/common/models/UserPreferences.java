/*
 * A user's preferences: an array of food preferences plus one gather preference, each a
 * UserPreference. The class is read from JSON by Gson and parcelled for Android. writeToParcel
 * writes the array first and then the single preference, and CREATOR reads them in that order.
 * Reading back the array needs a conversion step, because Parcel returns it as a generic
 * Parcelable[].
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Object representing a user preferences.
 */
public class UserPreferences implements Serializable, Parcelable {

    /**
     * May be null when the JSON has no such key or when it was parcelled as null. createFromParcel
     * keeps a null as null.
     */
    @SerializedName("foodPreferences")
    private UserPreference[] foodPreferences;
    @SerializedName("gatherPreference")
    private UserPreference gatherPreference;

    public UserPreferences() {
    }

    /**
     * Stores the given array itself, not a copy, so later changes to the caller's array show up
     * here.
     */
    public UserPreferences(final UserPreference[] foodPreferences, final UserPreference gatherPreference) {
        this.foodPreferences = foodPreferences;
        this.gatherPreference = gatherPreference;
    }

    public UserPreference[] getFoodPreferences() {
        return foodPreferences;
    }

    public void setFoodPreferences(final UserPreference[] foodPreferences) {
        this.foodPreferences = foodPreferences;
    }

    public UserPreference getGatherPreference() {
        return gatherPreference;
    }

    public void setGatherPreference(final UserPreference gatherPreference) {
        this.gatherPreference = gatherPreference;
    }

    @Override
    public String toString() {
        return "UserPreferences{" +
                "foodPreferences=" + foodPreferences +
                ", gatherPreference=" + gatherPreference +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Because UserPreference is Parcelable, writeValue stores this array as a Parcelable
        // array. That is why the reader gets back a Parcelable[].
        dest.writeValue(foodPreferences);
        dest.writeValue(gatherPreference);
    }

    /**
     * Equality is decided by Guava Objects.equal on each of the two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserPreferences that = (UserPreferences) o;

        return Objects.equal(this.foodPreferences, that.foodPreferences) && Objects
                .equal(this.gatherPreference, that.gatherPreference);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(foodPreferences, gatherPreference);
    }


    public static final Creator<UserPreferences> CREATOR = new Creator<UserPreferences>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public UserPreferences createFromParcel(Parcel in) {
            // The no-arg constructor leaves both fields null until they are read below.
            UserPreferences instance = new UserPreferences();
            // Parcel.readValue returns a Parcelable[] here, not a UserPreference[], so the result
            // cannot be cast straight to the field's type.
            final Parcelable[] foodPreferences = ((Parcelable[]) in.readValue((UserPreference.class.getClassLoader())));
            // Arrays.copyOf with UserPreference[].class makes a correctly typed array of the same
            // length. For example, a parcelled array of 3 elements becomes a UserPreference[3].
            instance.foodPreferences = foodPreferences == null ? null
                    : Arrays.copyOf(foodPreferences, foodPreferences.length, UserPreference[].class);
            instance.gatherPreference = ((UserPreference) in.readValue((UserPreference.class.getClassLoader())));
            return instance;
        }

        @Override
        public UserPreferences[] newArray(int size) {
            return (new UserPreferences[size]);
        }
    };
}

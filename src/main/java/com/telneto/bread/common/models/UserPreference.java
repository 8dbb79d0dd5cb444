/*
 * A single user preference as a display name plus an integer code, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes displayName then code,
 * and CREATOR reads them back in that order. Equality and hashing use both fields.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Object representing a user preference.
 */
public class UserPreference implements Serializable, Parcelable {

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("code")
    private Integer code;

    public UserPreference() {
    }

    /**
     * Lets callers build a preference directly. The no-arg constructor is left for Gson and for
     * CREATOR.
     */
    public UserPreference(final String displayName, final Integer code) {
        this.displayName = displayName;
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "UserPreference{" +
                "displayName='" + displayName + '\'' +
                ", code=" + code +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: createFromParcel reads displayName first and code second. writeValue tags
     * each value, so either field may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayName);
        dest.writeValue(code);
    }

    /**
     * Two preferences are equal when both the display name and the code match, with null matching
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserPreference that = (UserPreference) o;

        return Objects.equal(displayName, that.displayName) && Objects
                .equal(this.code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(displayName, code);
    }


    public static final Parcelable.Creator<UserPreference> CREATOR = new Creator<UserPreference>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public UserPreference createFromParcel(Parcel in) {
            // Fields are assigned directly on the new instance in the same order writeToParcel
            // wrote them.
            UserPreference instance = new UserPreference();
            instance.displayName = ((String) in.readValue((String.class.getClassLoader())));
            instance.code = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }
        @Override
        public UserPreference[] newArray(int size) {
            return (new UserPreference[size]);
        }

    };
}

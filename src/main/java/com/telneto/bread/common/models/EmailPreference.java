/*
 * Gson-mapped model of one email subscription: a numeric subscription code, a subscribed flag and
 * a display name. The typed constructor stores only the enum's index as the code, so other code
 * has to look the code up again to recover the type. Equality and hashing cover all three fields.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class EmailPreference {
    @SerializedName("subscriptionCode")
    private int code;

    @SerializedName("isSubscribed")
    private boolean isSubscribed;

    @SerializedName("displayName")
    private String displayName;

    /**
     * No-arg constructor used when Gson builds the object; any key absent from the JSON leaves its
     * default (code 0, flag false, name null).
     */
    public EmailPreference() {
    }

    public EmailPreference(EmailPreferenceType emailPreferenceType, boolean isSubscribed, String displayName) {
        // Only the index is stored and the enum itself is dropped.
        this.code = emailPreferenceType.getIndex();
        this.isSubscribed = isSubscribed;
        this.displayName = displayName;
    }

    public int getCode() {
        return code;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailPreference that = (EmailPreference) o;

        if (code != that.code) return false;
        // Both sides are autoboxed here, so this gives the same result as comparing the two
        // booleans with ==.
        if (!Objects.equal(isSubscribed, that.isSubscribed)) return false;
        return Objects.equal(displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code, isSubscribed, displayName);
    }

    @Override
    public String toString() {
        // The subscribed flag is printed under the label "status", not under its field name.
        return "EmailPreference{" +
                "code=" + code +
                ", status='" + isSubscribed + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}

/*
 * Gson maps the three string fields to the keys orderId, maskedId and uniqueToken. The constructor
 * sets all three, but the fields stay public and writable. Equality, hashing and toString all use
 * the same three fields.
 */
package com.telneto.bread.common.models;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class BringgTokenRequest {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("maskedId")
    public String maskedId;

    @SerializedName("uniqueToken")
    public String uniqueToken;

    public BringgTokenRequest(String orderId, String maskedId, String uniqueToken) {
        this.orderId = orderId;
        this.maskedId = maskedId;
        this.uniqueToken = uniqueToken;
    }

    /**
     * Matches only the exact class, and null fields compare equal to null through Objects.equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if ((obj != null) && (BringgTokenRequest.class == obj.getClass())) {
            BringgTokenRequest other = ((BringgTokenRequest) obj);
            result = Objects.equal(orderId, other.orderId) &&
                    Objects.equal(maskedId, other.maskedId) && Objects.equal(uniqueToken, other.uniqueToken);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(orderId, maskedId, uniqueToken);
    }

    /**
     * Guava's toStringHelper prints the class name followed by each field, with null printed as
     * null.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("orderId", orderId)
                .add("maskedId", maskedId).add("uniqueToken", uniqueToken).toString();
    }
}

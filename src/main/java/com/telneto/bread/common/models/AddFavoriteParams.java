/*
 * Carries the parameters for adding a favorite: the customer's billing id, the cart item and the
 * current cafe id, serialized by Gson under the annotated names. Instances are immutable, and
 * equals and hashCode both use all three fields, so equal instances hash alike and can serve as
 * map keys or set members.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class AddFavoriteParams {
    @SerializedName("billingId")
    private final String billingId;
    @SerializedName("cartItem")
    private final CartItem cartItem;
    @SerializedName("currentCafeId")
    private final long currentCafeId;

    public AddFavoriteParams(String billingId, CartItem cartItem, long currentCafeId) {
        this.billingId = billingId;
        this.cartItem = cartItem;
        this.currentCafeId = currentCafeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals an AddFavoriteParams
        // even when every field matches.
        if (obj != null && getClass() == obj.getClass()) {
            AddFavoriteParams addFavoriteParams = (AddFavoriteParams) obj;
            // Objects.equal treats two nulls as equal, so a null billingId or cartItem on both
            // sides still matches.
            return this.currentCafeId == addFavoriteParams.currentCafeId && Objects.equal(this.billingId, addFavoriteParams.billingId) && Objects.equal(this.cartItem, addFavoriteParams.cartItem);
        }
        return false;
    }

    public String getBillingId() {
        return this.billingId;
    }

    public CartItem getCartItem() {
        return this.cartItem;
    }

    public long getCurrentCafeId() {
        return this.currentCafeId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; currentCafeId is boxed so it can pass through the
        // varargs hash.
        return Objects.hashCode(this.billingId, this.cartItem, Long.valueOf(this.currentCafeId));
    }

    public String toString() {
        return "AddFavoriteParams{billingId='" + this.billingId + "', cartItem=" + this.cartItem + ", currentCafeId=" + this.currentCafeId + '}';
    }
}

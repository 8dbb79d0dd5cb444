/*
 * Holds a delivery fee and the minimum order total as BigDecimal amounts. No constructor or setter
 * assigns them, so they stay null unless deserialization, such as Gson using the @SerializedName
 * keys, fills them.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeliveryPrice {

    @SerializedName ("deliveryFee")
    private BigDecimal deliveryFee;

    @SerializedName ("minTotalOrderAmount")
    private BigDecimal minTotalOrderAmount;

    //<editor-fold desc="Equals & Hashcode & ToString">
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeliveryPrice that = (DeliveryPrice) o;
        // BigDecimal.equals is scale-sensitive, so fees of 2.5 and 2.50 make the prices unequal.
        return Objects.equal(deliveryFee, that.deliveryFee) && Objects.equal(minTotalOrderAmount, that.minTotalOrderAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deliveryFee, minTotalOrderAmount);
    }

    @Override
    public String toString() {
        return "DeliveryPrice{" + "deliveryFee=" + deliveryFee + ", minTotalOrderAmount=" + minTotalOrderAmount + '}';
    }
//</editor-fold>

    //<editor-fold desc="Getters">

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public BigDecimal getMinTotalOrderAmount() {
        return minTotalOrderAmount;
    }
    //</editor-fold>

}

/*
 * Speed-ordering response body that Gson fills from JSON by each field's @SerializedName key; for
 * example, the key items goes to cartItems and cafeInfo goes to cafeHoursResponse. There is no
 * constructor or setter, so values come only from deserialization. A key missing from the JSON
 * leaves its object field null, or deliveryFirst false. The getters return the stored collections
 * themselves.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import com.telneto.bread.ui.types.PickUpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpeedOrderDataModel
{
    @SerializedName("items")
    private List<CartItem> cartItems;
    @SerializedName("cafeInfo")
    private List<CafeHoursResponse> cafeHoursResponse;
    @SerializedName("cutoffTime")
    private String cutoffTime;
    @SerializedName("deliveryFirst")
    private boolean deliveryFirst;
    @SerializedName("deliveryDestinations")
    private ArrayList<DeliveryDestination> deliveryDestinations;
    @SerializedName("lastUsedPickupPoint")
    private Map<String, PickUpMethod> lastUsedPickupPoint;

    public List<CartItem> getCartItems()
    {
        return cartItems;
    }

    public List<CafeHoursResponse> getCafeHoursResponse()
    {
        return cafeHoursResponse;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public boolean isDeliveryFirst() {
        return deliveryFirst;
    }

    public ArrayList<DeliveryDestination> getDeliveryDestinations() {
        return deliveryDestinations;
    }

    public Map<String, PickUpMethod> getLastUsedPickupPoint() {
        return lastUsedPickupPoint;
    }

    /**
     * Only cartItems, cafeHoursResponse and cutoffTime take part, so two models that differ only
     * in deliveryFirst, deliveryDestinations or lastUsedPickupPoint compare equal. The lists are
     * compared element by element, in order.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        SpeedOrderDataModel that = (SpeedOrderDataModel) o;

        if (!Objects.equal(cartItems, that.cartItems))
        {
            return false;
        }
        if (!Objects.equal(cafeHoursResponse, that.cafeHoursResponse))
        {
            return false;
        }
        return Objects.equal(cutoffTime, that.cutoffTime);
    }

    /**
     * Hashes the same three fields that equals compares, so equal models get equal hashes.
     */
    @Override
    public int hashCode()
    {
        return Objects.hashCode(cartItems, cafeHoursResponse, cutoffTime);
    }

    @Override
    public String toString() {
        return "SpeedOrderDataModel{" +
                "cartItems=" + cartItems +
                ", cafeHoursResponse=" + cafeHoursResponse +
                ", cutoffTime=" + cutoffTime +
                ", lastUsedPickupPoint" + lastUsedPickupPoint +
                '}';
    }
}

/*
 * Describes a purchasable favorite as received from JSON: its check state, chosen fulfillment
 * method, price text, calories, price list and nested sub favorites. Through Rehydratable it
 * exposes the nested sub favorites as child items and returns null for presentation name,
 * instructions and prepared-for. As a Parcelable, writeToParcel and the private Parcel constructor
 * handle the fields in the same order. Boxed numbers go through writeValue so a null survives, and
 * both lists are written as typed lists. The sub favorites list is final and created along with
 * the object, so the parcel reader fills that existing list instead of replacing it.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoritePurchaseItem implements Parcelable, Rehydratable {
    /**
     * The name of the item
     */
    @SerializedName("name")
    private String name;

    @SerializedName("checked")
    private boolean checked;

    /**
     * The fulfillment method for this favorite
     */
    @SerializedName("selectedFulfillmentMethod")
    private Integer selectedFulfillmentMethod;

    /**
     * The unique identifier of the Favorite
     */
    @SerializedName("favorite-id")
    private Long favoriteId;

    /**
     * The grouping ID in favorites
     */
    @SerializedName("group-id")
    private Long groupId;

    /**
     * The full price for the selected fulfillment method
     */
    @SerializedName("fullPriceForSelectedFulfillmentMethod")
    private String fullPriceForSelectedFulfillmentMethod;

    /**
     * The calories of the product
     */
    @SerializedName("calories")
    private double calories;

    /**
     * The prices associated with a favorite.
     */
    @SerializedName("prices")
    private List<Price> prices = Lists.newArrayList();

    /**
     * The sub favorites that make up this favorite.
     */
    @SerializedName("subFavorites")
    private final List<FavoritePurchaseItem> subFavorites = Lists.newArrayList();

    public FavoritePurchaseItem() {}

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getSelectedFulfillmentMethod() {
        // Unboxes the Integer, so this throws NullPointerException while no fulfillment method is
        // set.
        return selectedFulfillmentMethod;
    }

    public Long getFavoriteId() {
        return favoriteId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getFullPriceForSelectedFulfillmentMethod() {
        return fullPriceForSelectedFulfillmentMethod;
    }

    public double getCalories() {
        return calories;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public List<FavoritePurchaseItem> getSubFavorites() {
        return subFavorites;
    }

    @Override
    public int hashCode() {
        // Covers the same nine fields as equals. Double's hash is based on its bits, which agrees
        // with the Double.compare check in equals.
        return Objects.hashCode(name, checked, selectedFulfillmentMethod, favoriteId, groupId, fullPriceForSelectedFulfillmentMethod, calories, prices, subFavorites);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoritePurchaseItem that = (FavoritePurchaseItem) o;
        return checked == that.checked &&
                Double.compare(that.calories, calories) == 0 &&
                Objects.equal(name, that.name) &&
                Objects.equal(selectedFulfillmentMethod, that.selectedFulfillmentMethod) &&
                Objects.equal(favoriteId, that.favoriteId) &&
                Objects.equal(groupId, that.groupId) &&
                Objects.equal(fullPriceForSelectedFulfillmentMethod, that.fullPriceForSelectedFulfillmentMethod) &&
                Objects.equal(prices, that.prices) &&
                Objects.equal(subFavorites, that.subFavorites);
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    @Override
    public List<Rehydratable> getChildItems() {

        // A List of FavoritePurchaseItem cannot be returned as a List of Rehydratable, so the
        // items are copied into a new list. Adding to or removing from the result leaves
        // subFavorites unchanged, but the item objects themselves are shared.
        List<Rehydratable> childFavoritePurchaseItems = new ArrayList<>();

        childFavoritePurchaseItems.addAll(subFavorites);

        return childFavoritePurchaseItems;

    }

    @Override
    public String getSelectedPresentationName() {
        return null;
    }

    @Override
    public String getSpecialInstructions() { return null; }

    @Override
    public String getPreparedFor() { return null; }

    public static final Creator<FavoritePurchaseItem> CREATOR = new Creator<FavoritePurchaseItem>() {
        @Override
        public FavoritePurchaseItem createFromParcel(Parcel in) {
            return new FavoritePurchaseItem(in);
        }

        @Override
        public FavoritePurchaseItem[] newArray(int size) {
            return new FavoritePurchaseItem[size];
        }
    };

    @Override
    public String toString() {
        return "FavoritePurchaseItem{" +
                "name='" + name + '\'' +
                ", checked=" + checked +
                ", selectedFulfillmentMethod=" + selectedFulfillmentMethod +
                ", favoriteId=" + favoriteId +
                ", groupId=" + groupId +
                ", fullPriceForSelectedFulfillmentMethod='" + fullPriceForSelectedFulfillmentMethod + '\'' +
                ", calories=" + calories +
                ", prices=" + prices +
                ", subFavorites=" + subFavorites +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        // writeValue tags each value with its type, so a null Integer or Long comes back as null
        // instead of 0.
        dest.writeValue(selectedFulfillmentMethod);
        dest.writeValue(favoriteId);
        dest.writeValue(groupId);
        dest.writeString(fullPriceForSelectedFulfillmentMethod);
        dest.writeDouble(calories);
        dest.writeTypedList(prices);
        dest.writeTypedList(subFavorites);
    }

    /**
     * Private, so only CREATOR rebuilds instances from a parcel.
     */
    private FavoritePurchaseItem(Parcel in) {
        name = in.readString();
        checked = in.readByte() != 0;
        selectedFulfillmentMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        favoriteId = (Long) in.readValue(Long.class.getClassLoader());
        groupId = (Long) in.readValue(Long.class.getClassLoader());
        fullPriceForSelectedFulfillmentMethod = in.readString();
        calories = in.readDouble();
        // The field initializers have already run, so both lists exist here and readTypedList
        // fills them in place; this is what allows subFavorites to be final.
        in.readTypedList(prices, Price.CREATOR);
        in.readTypedList(subFavorites, FavoritePurchaseItem.CREATOR);
    }


}

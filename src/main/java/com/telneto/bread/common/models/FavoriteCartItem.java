/*
 * Links a billing account's saved favorite to the CartItem it reorders. It is stored in
 * favorite_cart_items through ORMLite, read from JSON through Gson, passed between components as a
 * Parcelable, and shown in lists through DisplayableItem. In the table, billingId and favoriteId
 * form a unique pair. The display methods route to favoriteId, to the favorite name (falling back
 * to the cart item's name), and to the cart item's image key. equals and hashCode look only at
 * billingId and cartItem, so two rows for the same cart item under one account are equal even when
 * their ids or names differ.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite_cart_items")
public class FavoriteCartItem implements Parcelable, DisplayableItem {

    /**
     * Column names for queries on this table; favoriteName has no entry because its column takes
     * the field name.
     */
    public static final class Columns {
        public static final String BILLING_ID = "BILLING_ID";
        public static final String FAVORITE_CART_ITEM_ID = "FAVORITE_CART_ITEM_ID";
        public static final String FAVORITE_ID = "FAVORITE_ID";
    }

    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;

    @SerializedName("billingId")
    @DatabaseField(columnName = Columns.BILLING_ID, index = true, uniqueCombo = true)
    private String billingId;

    /**
     * The row holds only the CartItem's key in FAVORITE_CART_ITEM_ID; foreignAutoRefresh loads the
     * full CartItem when the row is read.
     */
    @SerializedName("cartItem")
    @DatabaseField(columnName = Columns.FAVORITE_CART_ITEM_ID, foreign = true, foreignAutoRefresh = true)
    private CartItem cartItem;

    @SerializedName("favoriteId")
    @DatabaseField(columnName = Columns.FAVORITE_ID, uniqueCombo = true)
    private long favoriteId;

    /**
     * Starts as an empty string, which getFavoriteName treats the same as null.
     */
    @SerializedName("favoriteName")
    @DatabaseField(canBeNull = true)
    private String favoriteName = "";

    // not persisted
    private boolean isBeverage = false;

    public FavoriteCartItem() {}

    public FavoriteCartItem(final String billingId,
                            final CartItem cartItem,
                            final long favoriteId,
                            final String favoriteName) {
        this.billingId = billingId;
        this.cartItem = cartItem;
        this.favoriteId = favoriteId;
        this.favoriteName = favoriteName;
    }

    /**
     * Mirrors the write order in writeToParcel. isBeverage is not in the parcel, so it comes back
     * false.
     */
    public FavoriteCartItem(Parcel in) {
        id = in.readLong();
        billingId = in.readString();
        // Uses CartItem's class loader so the nested parcelable can be resolved.
        cartItem = (CartItem) in.readParcelable(CartItem.class.getClassLoader());
        favoriteId = in.readLong();
        favoriteName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteCartItem cartItem1 = (FavoriteCartItem) o;
        return Objects.equal(billingId, cartItem1.billingId) &&
                Objects.equal(cartItem, cartItem1.cartItem);
    }

    public String getBillingId() {
        return billingId;
    }

    public CartItem getCartItem() {
        return cartItem;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteName() {
        // Falls back to the cart item's own name; for example, an empty favoriteName with a
        // CartItem named "Soup" returns "Soup". It throws NullPointerException if cartItem is null
        // at that point.
        if (Strings.isNullOrEmpty(favoriteName)) {
            return cartItem.getName();
        }
        return favoriteName;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(billingId, cartItem);
    }

    public boolean isBeverage() {
        return isBeverage;
    }

    public void setBeverage(boolean beverage) {
        isBeverage = beverage;
    }

    public void setBillingId(final String billingId) {
        this.billingId = billingId;
    }

    public void setCartItem(final CartItem cartItem) {
        this.cartItem = cartItem;
    }

    public void setFavoriteId(final long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteName(final String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getImageKey() {
        // Dereferences cartItem, so an item without a CartItem throws here and in
        // getImageKeyForPlacardList.
        return getCartItem().getImageKey();
    }

    @Override
    public long getDisplayId() {
        // List display uses the favorite id, not the generated row id.
        return getFavoriteId();
    }

    @Override
    public String getDisplayName() {
        return getFavoriteName();
    }

    @Override
    public String getImageKeyForPlacardList() {
        return getImageKey();
    }

    @Override
    public int getItemViewType() {
        // Every instance reports view type 0, so list adapters lay all of them out the same way.
        return 0;
    }

    @Override
    public String toString() {
        return "FavoriteCartItem{" +
                "id=" + id +
                ", billingId='" + billingId + '\'' +
                ", cartItem=" + cartItem +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(billingId);
        // writeParcelable records the CartItem's class name before its contents, which
        // readParcelable needs; a null cartItem is allowed.
        dest.writeParcelable(cartItem, flags);
        dest.writeLong(favoriteId);
        dest.writeString(favoriteName);
    }

    public static final Creator<FavoriteCartItem> CREATOR = new Creator<FavoriteCartItem>() {
        @Override
        public FavoriteCartItem createFromParcel(Parcel in) {
            return new FavoriteCartItem(in);
        }

        @Override
        public FavoriteCartItem[] newArray(int size) {
            return new FavoriteCartItem[size];
        }
    };
}

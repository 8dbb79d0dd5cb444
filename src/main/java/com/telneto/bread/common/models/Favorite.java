/*
 * Holds one saved menu favorite: its item id, name, quantity, amount and total price, child cart
 * items, kitchen and prepared-for notes, and menu item type. Gson fills it from the JSON keys
 * named in each @SerializedName, and as a Parcelable it moves between Android components. For that
 * to work, writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. productAvailability is transient, so neither JSON nor the parcel carries it, yet equals
 * and hashCode both include it. Getters, setters and constructors hand over the child list
 * reference itself, not a copy.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Favorite implements Parcelable {
    /**
     * The unique identifier of the Favorite
     */
    @SerializedName("favoriteId")
    private long favoriteId;

    /**
     * The grouping ID in favorites
     */
    @SerializedName("groupId")
    private long groupId;

    /**
     * The item ID of the favorite menu item.
     */
    @SerializedName("itemId")
    private long itemId;

    /**
     * The name of the favorite
     */
    @SerializedName("name")
    private String name;

    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * Total price of this item for this line
     */
    @SerializedName("totalPrice")
    private BigDecimal totalPrice;

    /**
     * The quantity of the favorite
     */
    @SerializedName("quantity")
    private int quantity;

    /**
     * The Child items that are part of this favorite. (it can be null)
     */
    @SerializedName("childItems")
    private List<CartItem> childItems = new ArrayList<>();

    /**
     * The users instructions for the kitchen
     */
    @SerializedName("msgKitchen")
    private String specialInstructions;

    @SerializedName("msgPreparedFor")
    private String preparedFor;

    @SerializedName("type")
    private MenuItemType type;

    /**
     * Gson skips this transient field and the parcel methods never write it, so an object built
     * from JSON or a parcel has null here. This class has no setter that assigns it.
     */
    private transient ProductAvailability productAvailability;

    public Favorite() {
    }

    /**
     * Only the name is set; childItems keeps its empty-list default, quantity is 0 and type is
     * null.
     */
    public Favorite(String name) {
        this.name = name;
    }

    /**
     * Stores the given childItems reference directly, so passing null replaces the empty-list
     * default with null, and later changes to the caller's list show through here; type stays
     * null.
     */
    public Favorite(long itemId,
                    String name,
                    int quantity,
                    List<CartItem> childItems,
                    String specialInstructions,
                    String preparedFor) {
        this.itemId = itemId;
        this.name = name;
        this.quantity = quantity;
        this.childItems = childItems;
        this.specialInstructions = specialInstructions;
        this.preparedFor = preparedFor;
    }

    public Favorite(long itemId,
                    String name,
                    int quantity,
                    List<CartItem> childItems,
                    String specialInstructions,
                    String preparedFor,
                    MenuItemType type) {
        this.itemId = itemId;
        this.name = name;
        this.quantity = quantity;
        this.childItems = childItems;
        this.specialInstructions = specialInstructions;
        this.type = type;
        this.preparedFor = preparedFor;
    }

    /**
     * Reads in the same order that writeToParcel writes; if one read moves or is dropped, every
     * later field picks up the wrong bytes.
     */
    public Favorite(Parcel in) {
        favoriteId = in.readLong();
        groupId = in.readLong();
        itemId = in.readLong();
        name = in.readString();
        amount = (BigDecimal) in.readSerializable();
        totalPrice = (BigDecimal) in.readSerializable();
        quantity = in.readInt();
        // If a null list was written, createTypedArrayList returns null, so childItems can come
        // back null.
        childItems = in.createTypedArrayList(CartItem.CREATOR);
        specialInstructions = in.readString();
        preparedFor = in.readString();
        // The type travels as its enum ordinal with -1 meaning null; for example, a stored 2
        // becomes values()[2]. Reordering MenuItemType constants therefore changes which type a
        // parcel decodes to.
        final int typeIndex = in.readInt();
        type = typeIndex == -1 ? null : MenuItemType.values()[typeIndex];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Favorite favorite = (Favorite) o;
        // BigDecimal comparison goes through equals, which checks scale, so an amount of 1.0 does
        // not match 1.00. Type and productAvailability are compared with ==.
        return favoriteId == favorite.favoriteId &&
                groupId == favorite.groupId &&
                itemId == favorite.itemId &&
                quantity == favorite.quantity &&
                Objects.equal(name, favorite.name) &&
                Objects.equal(amount, favorite.amount) &&
                Objects.equal(totalPrice, favorite.totalPrice) &&
                Objects.equal(childItems, favorite.childItems) &&
                Objects.equal(specialInstructions, favorite.specialInstructions) &&
                Objects.equal(preparedFor, favorite.preparedFor) &&
                (type == favorite.type) &&
                (productAvailability == favorite.productAvailability);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public List<CartItem> getChildItems() {
        return childItems;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPreparedFor() {
        return preparedFor;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so objects that are equal also hash
        // equally.
        return Objects.hashCode(favoriteId, groupId, itemId, name, amount, totalPrice, quantity, childItems,
                specialInstructions, preparedFor, type, productAvailability);
    }

    public void setChildItems(List<CartItem> childItems) {
        this.childItems = childItems;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreparedFor(String preparedFor) {
        this.preparedFor = preparedFor;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "favoriteId=" + favoriteId +
                ", groupId=" + groupId +
                ", itemId=" + itemId +
                ", name='" + name + '\'' +
                ", amount=" + amount +
                ", totalPrice=" + totalPrice +
                ", quantity=" + quantity +
                ", childItems=" + childItems +
                ", specialInstructions='" + specialInstructions + '\'' +
                ", preparedFor='" + preparedFor + '\'' +
                ", type=" + type +
                ", productAvailability=" + productAvailability +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(favoriteId);
        dest.writeLong(groupId);
        dest.writeLong(itemId);
        dest.writeString(name);
        dest.writeSerializable(amount);
        dest.writeSerializable(totalPrice);
        dest.writeInt(quantity);
        // Writes the list size and then each CartItem in its own parcel form; a null list is
        // written as -1.
        dest.writeTypedList(childItems);
        dest.writeString(specialInstructions);
        dest.writeString(preparedFor);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    /**
     * Android uses this to rebuild a Favorite from a parcel, delegating to the Parcel constructor,
     * and to size arrays of them.
     */
    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
}

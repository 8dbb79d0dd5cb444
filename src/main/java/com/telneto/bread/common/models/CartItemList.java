/*
 * Wraps a list of cart items for Gson under the items key. The list reference is fixed at
 * construction and handed back as is by getItems. equals compares the lists element by element,
 * and hashCode yields 0 for a null list, matching equals.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model that holds a list of cart items.
 */
public class CartItemList {

    @SerializedName("items")
    private final List<CartItem> items;

    public CartItemList(List<CartItem> items) {
        this.items = items;
    }

    public List<CartItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartItemList that = (CartItemList) o;
        return Objects.equal(items, that.items);
    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CartItemList{" +
                "items=" + items +
                '}';
    }
}

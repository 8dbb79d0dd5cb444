/*
 * Filters RECIPE-type entries out of a cart item's tree of child items.
 */
package com.telneto.bread.network.utils;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.CustomizationType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecipeStripper {

    @Inject
    public RecipeStripper() {
    }

    /**
     * Returns a new list of cartItem's non-RECIPE children and rewrites every child's own children
     * in place. A dropped RECIPE takes its subtree with it: children [R(recipe,[X]), B([R2])] give
     * [B], with B's children set to [].
     */
    public List<CartItem> stripOutRecipes(CartItem cartItem) {
        if (cartItem.getChildItems().isEmpty()) {
            return cartItem.getChildItems();
        }

        List<CartItem> items = new ArrayList<>();
        for (CartItem childItem: cartItem.getChildItems()) {
            if (childItem.getCustomizationType() != CustomizationType.RECIPE) {
                items.add(childItem);
            }

            childItem.setChildItems(stripOutRecipes(childItem));
        }

        return items;
    }
}

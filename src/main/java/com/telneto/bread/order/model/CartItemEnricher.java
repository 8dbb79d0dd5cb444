/*
 * Fills gaps in cart items from the menu repository, looking up combos with findCombo and every
 * other type with findOptSet by the item's id. Only values that are still unset are written, so
 * anything already on an item is kept. Items are changed in place, and the children of combos and
 * assortments are walked recursively.
 */
package com.telneto.bread.order.model;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Combo;
import com.telneto.bread.common.models.MenuItemType;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.order.OrderMenuRepository;

import java.util.List;

import javax.inject.Inject;

public class CartItemEnricher {

    public final OrderMenuRepository menuRepository;

    @Inject
    public CartItemEnricher(OrderMenuRepository menuRepository) {
        this.menuRepository = menuRepository;
    }

    /**
     * A null list is a no-op, but a null element inside the list would throw on getType.
     */
    public final void enrich(List<CartItem> cartItems) {
        if (cartItems != null) {
            for (CartItem cartItem: cartItems) {
                MenuItemType type = cartItem.getType();
                if (type == MenuItemType.COMBO) {
                    Combo combo = this.menuRepository.findCombo(cartItem.getItemId());
                    if (combo != null) {
                        // Combos supply only the image key and the name; price and calories are
                        // left as they are.
                        if (cartItem.getImageKey() == null) {
                            cartItem.setImageKey(combo.getImageKey());
                        }
                        if (cartItem.getName() == null) {
                            cartItem.setName(combo.getName());
                        }
                    }
                } else {
                    OptSet optSet = this.menuRepository.findOptSet(cartItem.getItemId());
                    if (optSet != null) {
                        if (cartItem.getImageKey() == null) {
                            cartItem.setImageKey(optSet.getImageKey());
                        }
                        if (cartItem.getName() == null) {
                            cartItem.setName(optSet.getName());
                        }
                        // Amount and total price both get the opt set's display price, each
                        // computed by a new PotentialPriceCalculator.
                        if (cartItem.getAmount() == null) {
                            cartItem.setAmount(new PotentialPriceCalculator().getOptSetDisplayPrice(optSet));
                        }
                        if (cartItem.getTotalPrice() == null) {
                            cartItem.setTotalPrice(new PotentialPriceCalculator().getOptSetDisplayPrice(optSet));
                        }
                        // Calories use a negative value, not null, to mean unset, so a stored 0 is
                        // kept.
                        if (cartItem.getCalories() < 0) {
                            cartItem.setCalories(optSet.getCalories());
                        }
                    }
                }
                // Recursion runs even when the lookup found nothing, so children are still filled;
                // a null child list ends it through the check at the top.
                if (type == MenuItemType.COMBO || type == MenuItemType.ASSORTMENT) {
                    enrich(cartItem.getChildItems());
                }
            }
        }
    }
}

/*
 * Wraps a Variant with its parent ModifierItem and a chosen quantity to supply display text.
 * getVariantPrice passes all three to ModifierPricing.formatPrice to format the price. toString
 * gives the label: the quantity as text when the modifier item is quantity-based, otherwise the
 * variant's button label, or "" if there is none.
 */
package com.telneto.bread.common.models;

import com.telneto.bread.common.utils.ModifierPricing;

import java.math.BigDecimal;

public class VariantViewModel {

    private final Variant variant;

    private final ModifierItem modifierItem;

    private final int quantity;

    private final ModifierPricing variantHelper;

    /**
     * modifierItem must be non-null, because toString calls isModItemBasisQuantity on it without a
     * check.
     */
    public VariantViewModel(final Variant variant, final ModifierItem modifierItem, final int quantity) {
        this.variant = variant;
        this.modifierItem = modifierItem;
        this.quantity = quantity;
        this.variantHelper = new ModifierPricing();
    }

    public int getQuantity() {
        return quantity;
    }

    public Variant getVariant() {
        return variant;
    }

    /**
     * Formatting is delegated entirely to ModifierPricing.formatPrice, which receives the variant,
     * its modifier item and the quantity.
     */
    public String getVariantPrice() {
        return ModifierPricing.Companion.formatPrice(variant, modifierItem, quantity);
    }

    @Override
    public String toString() {
        if (modifierItem.isModItemBasisQuantity()) {
            String quantityString = String.valueOf(quantity);

            final int defaultQuantity = modifierItem.getDefaultQuantity();

            final Variant regularVariant = modifierItem.getRegularVariant();
            final BigDecimal regularPrice = regularVariant != null ? regularVariant.getPrice() : BigDecimal.ZERO;

            if (!regularPrice.equals(BigDecimal.ZERO) && (quantity > defaultQuantity)) {
                quantityString = String.valueOf(quantity);
            }

            return quantityString;
        } else {
            // Falls back to "" so the label shown in the UI is never the text "null".
            if (getVariant().getButtonLabel() != null) {
                return getVariant().getButtonLabel();
            } else {
                return "";
            }


        }
    }
}

/*
 * Wraps either a variant list or one modifier item so a caller can read the variant and price at a
 * mutable index.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.utils.ModifierPricing

class ModifierData(
    private val variants: List<Variant>?,
    private val modifierItem: ModifierItem?,
    val size: Int
) {
    /**
     * The price and variant properties read this index on every access, so setting it changes what
     * they return.
     */
    var index: Int = 0

    val price: String
        get() = getPrice(index)

    val variant: Variant?
        get() = getVariant(index)

    fun getPrice(index: Int): String {
        ModifierPricing()
        // Passes index + 1 as the third argument, so index 2 becomes 3.
        return ModifierPricing.formatPrice(getVariant(index), modifierItem, index + 1)
    }

    /**
     * When the index is out of range or variants is null, this falls back to the item's default
     * variant, and can return null.
     */
    fun getVariant(index: Int): Variant? {
        return variants?.getOrNull(index) ?: modifierItem?.defaultVariant
    }
}

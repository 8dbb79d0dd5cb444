/*
 * Computes the extra charge a modifier adds to an item and formats it for display. netPrice holds
 * the core rule: a default modifier item is charged only the amount its price exceeds its default
 * variant's price, and any result below zero becomes zero. formatPlusPrice and formatPrice share
 * one branch, which charges quantity-based items per unit above the default quantity. The two
 * differ only in what they return for a price that is not positive. variantNetPrice applies
 * netPrice using the variant's own parent item.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.Variant
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.max

class ModifierPricing @Inject constructor() {

    companion object {
        fun netPrice(price: BigDecimal, modifierItem: ModifierItem?): BigDecimal {
            val defaultValue = modifierItem?.defaultVariant?.price ?: BigDecimal.ZERO
            val priceDiff = when {
                modifierItem == null -> price
                // Example: a price of 1.50 with a default variant at 0.50 gives 1.00. A price of
                // 0.25 gives -0.25, which the final check turns into zero.
                modifierItem.isDefault -> price.subtract(defaultValue)
                else -> price
            }

            return if (BigDecimal.ZERO < priceDiff) priceDiff else BigDecimal.ZERO
        }

        fun formatPlusPrice(
            variant: Variant?,
            modifierItem: ModifierItem?,
            quantity: Int
        ): String? {
            val netPrice: BigDecimal = when {
                modifierItem != null && modifierItem.isModItemBasisQuantity -> {
                    // Example: quantity 3, defaultQuantity 1 and a regular price of 0.75 give 2 ×
                    // 0.75 = 1.50. A quantity at or below the default gives zero, so no plus price
                    // is shown.
                    val qty = max(0, (quantity - modifierItem.defaultQuantity))
                    modifierItem.regularVariant?.price?.multiply(BigDecimal.valueOf(qty.toLong()))
                        ?: BigDecimal.ZERO
                }
                else -> netPrice(variant?.price
                    ?: BigDecimal.ZERO, modifierItem)
            }

            val formattedPlusPrice = PriceFormatter().formatWithDollar(netPrice)
            // Returns null, not an empty string, when nothing extra is charged.
            return if (netPrice > BigDecimal.ZERO) "+$formattedPlusPrice" else null
        }

        fun formatPrice(variant: Variant?, item: ModifierItem?, quantitySelected: Int): String {
            val netPrice: BigDecimal = when {
                item != null && item.isModItemBasisQuantity -> {
                    val qty = max(0, (quantitySelected - item.defaultQuantity))
                    item.regularVariant?.price?.multiply(BigDecimal.valueOf(qty.toLong()))
                        ?: BigDecimal.ZERO
                }
                else -> netPrice(variant?.price
                    ?: BigDecimal.ZERO, item)
            }

            return if (netPrice > BigDecimal.ZERO) {
                PriceFormatter().formatWithDollar(netPrice)
            } else {
                ""
            }
        }

        fun variantNetPrice(variant: Variant?): BigDecimal {
            return netPrice(
                price = variant?.price ?: BigDecimal.ZERO,
                modifierItem = variant?.parentModifierItem
            )
        }
    }
}

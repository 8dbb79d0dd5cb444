/*
 * Derives display values for a variant and quantity by walking up to the variant's parent modifier
 * item and group.
 */
package com.telneto.bread.common.models

data class ProductComponent(val variant: Variant?, var quantity:Int) {
    val modifierGroup: ModifierGroup?
        get() = variant?.parentModifierItem?.parentModifierGroup

    val name: String? get() = modifierGroup?.name

    val productComponentName: String
        get() {
            val modItem = variant?.parentModifierItem
            // Only quantity-based items get a prefix: quantity 2 with name Rye gives "(2)  Rye".
            val modificationName = if (variant != null && modItem != null && modItem.isModItemBasisQuantity) {
                "(${quantity})  ${variant.name}"
            }
            else variant?.name
            // A null or blank name falls back.
            return modificationName?.takeUnless { it.isNullOrBlank() } ?: "Unknown ingredient"
        }

    val defaultVariantImageKey: String?
        get() = variant?.parentModifierItem?.imageKey()
}

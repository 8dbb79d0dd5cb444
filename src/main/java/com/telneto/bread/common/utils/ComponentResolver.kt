/*
 * Turns customization data and cart items into ProductComponent lists, each pairing a variant with
 * a quantity. All variants are indexed by itemId once, at construction. Every resolver method
 * looks ids up through findVariant, so ids missing from that index are dropped. buildComponents
 * merges the defaults with the cart item's chosen children in two passes over one mutable list.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.CustomizationType
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.models.Variant

class ComponentResolver(private val customizationInfo: CustomizationInformation?) {

    /** Lookup of all variants by itemId. */
    private val variantsById: MutableMap<Long, Variant> = hashMapOf()

    /**
     * Walks every group, item and variant. A later variant with a repeated itemId overwrites the
     * earlier one, and a null customizationInfo leaves the map empty, so every lookup returns
     * null.
     */
    init {
        customizationInfo?.modifierGroups?.forEach { group ->
            group.modifierItems.forEach { item ->
                item?.variants?.forEach { variant ->
                    variantsById[variant.itemId] = variant
                }
            }
        }
    }

    /**
     * Returns the default list of ProductComponents based on the defaults in
     * [customizationInfo].
     */
    fun getDefaultComponents(): List<ProductComponent> {
        val info = customizationInfo ?: return emptyList()
        // Skips groups whose choice is disabled and keeps only the items flagged as default, each
        // paired with its default quantity.
        val defaultModItems = info.modifierGroups
            .filter { !it.isChoiceDisabled }
            .flatMap { it.modifierItems.filter { modItem -> modItem.isDefault } }

        return defaultModItems.map {
            val defaultVariant = it.defaultVariant
            ProductComponent(defaultVariant, it.defaultQuantity)
        }
    }

    /**
     * Resolves all Variants within [item] based on its childItems and the default
     * suggestions within [customizationInfo].
     */

    fun buildComponents(item: CartItem?): List<ProductComponent> = if (item?.type == MenuItemType.ASSORTMENT) {
        // Assortments use only their children: no defaults are added, children with unknown ids
        // are dropped, and null children give an empty list.
        item.childItems?.mapNotNull { childItem ->
            findVariant(childItem.itemId)?.let {
                ProductComponent(it, childItem.quantity)
            }
        }.orEmpty()
    } else {
        val components = mutableListOf<ProductComponent>()
        // First pass: keep, re-quantify or drop each default. A default stays with its own
        // quantity when no child matches, and takes the child's quantity when the matching child
        // is that same variant. When a different variant matches, the default is dropped.
        customizationInfo?.defaultModifierItems?.forEach { modItem ->
            val defaultVar = modItem.defaultVariant

            val matchingChild = item?.childItems?.firstOrNull {
                if (it.customizationType == CustomizationType.RECIPE || it.type == MenuItemType.SIDE) {
                    return@firstOrNull false
                }
                val childVariant = findVariant(it.itemId) ?: return@firstOrNull false
                // Since && binds tighter than ||, a child matches when it shares the default's
                // modifier item, or when it shares its group while the default's modifier item has
                // a null noVariant.
                childVariant.parentModifierItem == defaultVar?.parentModifierItem
                    || childVariant.parentModifierItem?.parentModifierGroup == defaultVar?.parentModifierItem?.parentModifierGroup
                    && defaultVar?.parentModifierItem?.noVariant == null
            }

            // Assumes each default modifier item has a default variant; the !! throws otherwise.
            if (matchingChild == null) {
                components.add(
                    ProductComponent(defaultVar!!, modItem.defaultQuantity)
                )
            } else if (findVariant(matchingChild.itemId) == defaultVar) {
                // A matching child keeps the default only when it is that very variant
                components.add(
                    ProductComponent(defaultVar!!, matchingChild.quantity)
                )
            }
        }

        // Second pass adds the customer's own choices. It skips recipe and side children, unknown
        // ids, "no" variants and any variant that is some item's default, since the first pass
        // already placed those.
        item?.childItems?.forEach { cartItem ->
            if ((cartItem.customizationType != CustomizationType.RECIPE) && (cartItem.type != MenuItemType.SIDE)) {
                val defaultModifierItems = customizationInfo?.defaultModifierItems
                if (defaultModifierItems != null) {
                    val customChoice = findVariant(cartItem.itemId)
                    val skipChoice = customChoice == null || customChoice.isVariantTypeNo ||
                            defaultModifierItems.any {
                                it.defaultVariant == customChoice
                            }
                    val configuredItem = customChoice.takeUnless {
                        skipChoice
                    }
                    if (configuredItem != null) {
                        var found = false
                        // For quantity-basis modifier items, the child's quantity is added to an
                        // existing component of the same modifier item instead of creating a
                        // second entry. For example, an existing quantity of 1 plus a child
                        // quantity of 2 becomes 3.
                        if (configuredItem.parentModifierItem.isModItemBasisQuantity) {

                            val parentModItem = configuredItem.parentModifierItem

                            components.firstOrNull {
                                (it.variant?.parentModifierItem == parentModItem)
                            }
                                ?.let {
                                    found = true
                                    it.quantity += cartItem.quantity
                                }
                        }

                        if (!found) {
                            components.add(ProductComponent(configuredItem, cartItem.quantity))
                        }
                    }
                }
            }
        }
        components
    }

    /**
     * Rebuilds components from stored id and quantity pairs. A null list yields an empty list, and
     * ids no longer in the index are dropped.
     */
    fun fromPersistedComponents(list: ArrayList<ProductComponentPersist>?) =
        list?.mapNotNull {
            findVariant(it.itemId)?.let { variant ->
                ProductComponent(
                    variant,
                    it.quantity
                )
            }
        } ?: emptyList()

    fun findVariant(itemId: Long): Variant? {
        return variantsById[itemId]
    }
}

/*
 * Holds the shopper's in-progress choices for one product. productComponents starts as the
 * resolver's default components and changes only through the add and remove methods, while
 * modifierItems keeps its own list of selected items. Groups whose maxAllowed is 1 replace their
 * current pick instead of gaining a second one. countSelected feeds validate, which checks each
 * group against its limits, and toPersistList turns the components into item-id and quantity
 * pairs.
 */
package com.telneto.bread.order

import com.braze.jetpackcompose.contentcards.g_2
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.common.utils.DismissableText
import java.util.Locale
import kotlin.math.max

class CustomizationState(val customizationInformation: CustomizationInformation?) {
    var lastModifierItem: ModifierItem? = null
    var validated: Boolean = false
    var pending: Boolean = false
    /** Whether the screen lists each group's items out-of-stock first. */
    var sortModifiers: Boolean = false
    var productComponents: MutableList<ProductComponent>? = null
    var modifierItems: MutableList<ModifierItem?> = ArrayList()
    val pendingItems = ArrayList<Any?>()

    init {
        val helper = CustomizationComponentMapper(customizationInformation)
        productComponents = helper.getDefaultComponents().toMutableList()
    }

    /**
     * Without placeOnTop the item goes to the front. With it, the item is inserted where an equal
     * item already sits, and the -1 from indexOf for an absent item is clamped to 0 by max. The
     * index is taken before any item from the same group is removed.
     */
    fun addModifierItem(modifierItem: ModifierItem, placeOnTop: Boolean) {
        val modifierGroup = modifierItem.parentModifierGroup
        var index = 0
        if (placeOnTop) {
            index = modifierItems.indexOf(modifierItem)
        }
        if (modifierGroup?.maxAllowed == 1) {
            // Only one item per group: drop the one already selected
            var previousItem: ModifierItem? = null
            for (item in modifierItems) {
                if (item?.parentModifierGroup == modifierGroup) {
                    previousItem = item
                    break
                }
            }
            modifierItems.remove(previousItem)
        }
        modifierItems.add(max(index, 0), modifierItem)
    }

    fun addProductComponent(productComponent: ProductComponent) {
        val modifierGroup = productComponent.modifierGroup
        // For a single-choice group, the first component whose variant's parent item is in the
        // same group is removed, so only one such component remains. The new component then goes
        // to index 0. When productComponents is null, nothing is added.
        if (modifierGroup != null && modifierGroup.maxAllowed == 1) {
            productComponents?.let { components ->
                var existingComponent: ProductComponent? = null
                for (component in components) {
                    val existingGroup = component.variant?.parentModifierItem?.parentModifierGroup
                    if (existingGroup == modifierGroup) {
                        existingComponent = component
                        break
                    }
                }
                if (existingComponent != null) {
                    removeProductComponent(existingComponent)
                }
            }
        }
        productComponents?.add(0, productComponent)
    }

    /**
     * A component without a variant is stored with item id 0L.
     */
    fun toPersistList(): ArrayList<ProductComponentPersist> {
        val persistItems = ArrayList<ProductComponentPersist>()
        productComponents?.let { components ->
            for (component in components) {
                persistItems.add(
                    ProductComponentPersist(
                        component.variant?.itemId ?: 0L,
                        component.quantity
                    )
                )
            }
        }
        return persistItems
    }

    /**
     * Sums quantities, not entries: two components of the group with quantities 1 and 2 count as
     * 3. Returns 0 when productComponents is null.
     */
    fun countSelected(group: ModifierGroup): Int {
        var total = 0
        productComponents?.let { components ->
            for (component in components) {
                if (group == component.variant?.parentModifierItem?.parentModifierGroup) {
                    total += component.quantity
                }
            }
        }
        return total
    }

    /** True when the chosen components differ from the product's defaults. */
    val isCustomized: Boolean
        get() = productComponents.orEmpty().toSet() !=
            CustomizationComponentMapper(customizationInformation).getDefaultComponents().toSet()

    fun removeProductComponent(productComponent: ProductComponent) {
        productComponents?.remove(productComponent)
    }

    /**
     * validated becomes true only when pendingItems is empty; any pending entry ends the call with
     * a throw before the flag is set.
     */
    fun finish() {
        val pendingIterator = pendingItems.iterator()
        if (pendingIterator.hasNext()) throw g_2.m(pendingIterator)
        validated = true
    }

    /**
     * Only the first failing group is reported, in getModifierGroups order, and groups named Side
     * are skipped. With maxAllowed 2 and a count of 3, the message asks for 1 less. EMPTY means
     * every checked group is within its limits or there is no customization information.
     */
    fun validate(): DismissableText {
        customizationInformation?.getModifierGroups()?.let { groups ->
            for (group in groups.filter { it.name != "Side" }) {
                val count = countSelected(group)
                val unit: String = group.name.ifEmpty { "items".lowercase(Locale.getDefault()) }
                val message: String
                if (count > group.maxAllowed) {
                    message = "Too many $unit selected. Adjust quantity by selecting ${count - group.maxAllowed} less."
                    return DismissableText(message, false)
                }
                if (count < group.minAllowed) {
                    message = "Too few $unit selected. Adjust quantity by selecting ${group.minAllowed - count} more."
                    return DismissableText(message, false)
                }
            }
        }
        return DismissableText.EMPTY
    }
}

/*
 * Compares a customization's chosen components with the product's defaults and sorts them into
 * three lists. The init block first expands the chosen components, splitting quantities in
 * free-allowance groups between a free variant and a regular variant. It then walks the defaults:
 * a default whose root is found with the same variant joins matchedRoots, and a default with no
 * root stays in remainingComponents. Roots with unchanged quantities are dropped from
 * expandedComponents. composition, allergenItems and model rebuild their results from these lists
 * on every access.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.Composition
import com.telneto.bread.common.models.IngredientName
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.order.model.ProductComponentData
import logging.Logger2

class OrderComposition(val customization: CustomizationState?, mapper: CustomizationComponentMapper?) {
    /**
     * Defaults' root components that carry the same variant as the default; filled only by init.
     */
    val matchedRoots: ArrayList<ProductComponent> = ArrayList()
    /**
     * Null without a mapper; otherwise the expanded selection minus roots whose quantity equals
     * the default's.
     */
    val expandedComponents: MutableList<ProductComponent>?
    var remainingComponents: MutableList<ProductComponent>?
    var modified = false
        private set

    val composition: Composition
        get() = Composition(
            toIngredientNames(matchedRoots),
            toIngredientNames(expandedComponents),
            toIngredientNames(remainingComponents)
        )

    val allergenItems: List<ModifierItem>
        get() {
            val rootItems = matchedRoots
            val expandedItems = expandedComponents ?: ArrayList<ProductComponent>()
            // Only matched roots and expanded components are scanned, not remainingComponents, and
            // an item reached through both lists appears twice.
            return collectAllergenItems(rootItems) + collectAllergenItems(expandedItems)
        }

    val components: MutableList<ProductComponent>?
        get() = customization?.productComponents

    val model: ProductComponentData
        get() = ProductComponentData(components, expandedComponents, remainingComponents)

    init {
        val tag: String = OrderComposition::class.java.simpleName
        Logger2.setTag(tag)
        // Without a mapper, both the defaults and the expanded list stay null, so no list is
        // filled and modified stays false.
        val defaultVariants = mapper?.getDefaultComponents()
        var currentMapper: MutableList<ProductComponent>? = null
        if (mapper != null) {
            currentMapper = ArrayList()
            customization?.productComponents?.let { components ->
                for (component in components) {
                    val variant = component.variant ?: continue
                    val itemGroup = variant.parentModifierItem ?: continue
                    val group = itemGroup.parentModifierGroup ?: continue
                    // For example, freeAllowed 2 and quantity 5 give the free variant 2 and the
                    // regular variant 3. With no freeVariant, all 5 go to the regular variant, and
                    // with no regularVariant the remainder is left out. Components lacking a
                    // variant, item or group are skipped entirely.
                    if (group.freeAllowedFlag && itemGroup.isModItemBasisQuantity && !variant.isVariantTypeNo) {
                        // Split the quantity into the free part and the regular remainder
                        var remaining = component.quantity
                        val freeAmount = minOf(itemGroup.freeAllowed, remaining)
                        if (freeAmount > 0) {
                            itemGroup.freeVariant?.let {
                                currentMapper.add(ProductComponent(it, freeAmount))
                                remaining -= freeAmount
                            }
                        }
                        if (remaining > 0) {
                            itemGroup.regularVariant?.let {
                                currentMapper.add(ProductComponent(it, remaining))
                            }
                        }
                    } else {
                        currentMapper.add(component)
                    }
                }
            }
        }
        // This is a copy, so later removals from expandedComponents leave currentMapper whole for
        // the root lookups below.
        expandedComponents =
            if (currentMapper != null) currentMapper.toMutableList() else null
        remainingComponents =
            if (defaultVariants != null) defaultVariants.toMutableList() else null
        defaultVariants?.let { defaultComponents ->
            for (defaultComponent in defaultComponents) {
                val defaultVariant = defaultComponent.variant
                val defaultItemGroup = defaultVariant?.parentModifierItem
                val matchedComponent: ProductComponent? = if (defaultVariant != null && defaultItemGroup != null) {
                    // Defaults lacking a variant or parent item count as unmatched and set
                    // modified.
                    defaultItemGroup.getRootProductComponent(currentMapper)
                } else {
                    null
                }
                if (matchedComponent != null) {
                    remainingComponents?.remove(defaultComponent)
                    // A root found with a different variant keeps its default out of both
                    // matchedRoots and remainingComponents. It still stays in expandedComponents,
                    // so the final check marks the composition modified.
                    if (matchedComponent.variant == defaultVariant) {
                        matchedRoots.add(matchedComponent)
                        val isBasisQuantity =
                            matchedComponent.variant?.parentModifierItem?.isModItemBasisQuantity == true
                        val quantityChanged = matchedComponent.quantity != defaultComponent.quantity
                        if (isBasisQuantity && quantityChanged) {
                            modified = true
                        }
                        // A root with the default quantity has nothing to report and leaves the
                        // expanded list; a changed root stays there.
                        if (!quantityChanged) {
                            expandedComponents?.remove(matchedComponent)
                        }
                    }
                } else {
                    modified = true
                }
            }
        }
        val hasExpandedComponents = expandedComponents?.isNotEmpty() == true
        val hasRemainingComponents = remainingComponents?.isNotEmpty() == true
        modified = modified || hasExpandedComponents || hasRemainingComponents
    }

    companion object {
        /**
         * With useQuantity, each entry is the quantity followed by the variant name, so 2 and
         * Cheese give "2 Cheese". Otherwise the entry is the component's name, or an empty string
         * when that is null.
         */
        fun describeComponents(
            components: MutableList<ProductComponent>?,
            useQuantity: Boolean
        ): ArrayList<String> {
            val descriptions: ArrayList<String> = ArrayList()
            components?.let {
                for (component in it) {
                    val description: String = if (useQuantity) {
                        val quantity = component.quantity
                        val variant = component.variant
                        "$quantity ${variant?.name}"
                    } else {
                        component.productComponentName ?: ""
                    }
                    descriptions.add(description)
                }
            }
            return descriptions
        }

        fun toIngredientNames(components: MutableCollection<ProductComponent>?): ArrayList<IngredientName> {
            val names: ArrayList<IngredientName> = ArrayList()
            components?.let {
                for (component in it) {
                    names.add(IngredientName(component.productComponentName))
                }
            }
            return names
        }

        /**
         * Keeps only parent items that exist and have at least one allergen; duplicates are kept.
         */
        fun collectAllergenItems(components: MutableList<ProductComponent>): MutableList<ModifierItem> {
            val allergenItems = components.map { it.variant?.parentModifierItem }
            return allergenItems.filterNotNull()
                .filter { it.getAllergens().isNotEmpty() }
                .toMutableList()
        }
    }
}

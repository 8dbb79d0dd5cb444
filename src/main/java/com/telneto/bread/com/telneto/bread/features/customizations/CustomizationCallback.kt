/*
 * Handles asynchronous results for the customization screen, choosing its behaviour by an integer
 * kind and sharing state through the owner's dataFactory and ingredientsState. Kind 0 takes loaded
 * customization info, seeds dataFactory with it and a new CustomizationState, and restores
 * persisted product components. It then runs a DataFactoryAction that reports back through kind 4,
 * and starts the schedule and stockout request. Kind 1 takes nutrition and pricing, builds the
 * price and calorie line, resyncs the order item and flags whether customizations stay within the
 * free limit. Kind 4 publishes the modifier map and may auto-select a variant. Kinds 2 and 3, and
 * a null value for kinds 0 or 1, show the fetch error.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import callbacks.ActionCallback
import app.orderui.ComposeUtils
import datafactory.DataFactoryAction
import androidx.compose.ui.text.AnnotatedString.Builder as DescriptionBuilder
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.Variant
import com.telneto.bread.order.CustomizationState
import java.math.BigDecimal

internal class CustomizationCallback(
    private val owner: CustomizationViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The input's runtime type must match the cast in its branch: a mismatched non-null value
     * throws ClassCastException, while null passes every cast.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val value = value as CustomizationInformation?
                if (value != null) {
                    owner.customization = value
                    val dataFactory = owner.dataFactory
                    val customization = owner.customization
                    // A null allergen selection becomes an empty list, so this step never sets
                    // dataFactory.allergens to null.
                    val selectedAllergens = owner.selectedAllergens?.toList() ?: emptyList()
                    // Kind 4 casts its input to Map<ModifierGroupView, List<ModifierItemView>>, so this
                    // callback must only be handed that shape.
                    val callback = CustomizationCallback(owner, 4)
                    // dataFactory is filled before the pending check and the component restore
                    // because both read customizationInformation and currentOrderItem back from
                    // it.
                    dataFactory.customizationInformation = customization
                    dataFactory.allergens = selectedAllergens
                    val currentOrderItem = CustomizationState(customization)
                    dataFactory.currentOrderItem = currentOrderItem

                    val modelItem = owner.optSet
                    // With no optSet the type is null, which is not ASSORTMENT, so the
                    // modifier-group check decides pending.
                    val type = modelItem?.menuItemType

                    // Assortments are always pending; other items only with a "prepared" or "spreads" group
                    var isPendingCheck = true
                    if (type !== MenuItemType.ASSORTMENT) {
                        val info = dataFactory.customizationInformation
                        val groups = info?.modifierGroups
                        var hasPrepared = false
                        if (groups != null) {
                            for (element in groups) {
                                // Example: groups tagged "sauces" and "spreads" make the item
                                // pending. Groups whose palette group is some other value or null,
                                // or no groups at all, leave it not pending.
                                if (element.actionPalette?.group == "prepared" || element.actionPalette?.group == "spreads") {
                                    hasPrepared = true
                                    break
                                }
                            }
                        }
                        isPendingCheck = hasPrepared
                    }
                    currentOrderItem.pending = isPendingCheck

                    // Built here but invoked only after the persisted components below have been
                    // copied onto the order item, so the item already carries them when it runs.
                    val first = DataFactoryAction(customization, 10, callback, dataFactory)

                    // With no persisted components, the order item keeps the components
                    // CustomizationState started with, and its modifier items are not rebuilt.
                    val productComponents = owner.productComponents
                    if (productComponents != null) {
                        val currentOrderItem3 = dataFactory.currentOrderItem
                        if (currentOrderItem3 != null) {
                            val customizationInformation = dataFactory.customizationInformation

                            // Create a map for quick lookup
                            val variantMap = HashMap<Long, Variant>()
                            if (customizationInformation != null) {
                                val modifierGroups = customizationInformation.modifierGroups
                                if (modifierGroups != null) {
                                    for (group in modifierGroups) {
                                        for (modifierItem in group.modifierItems) {
                                            if (modifierItem != null) {
                                                val variants = modifierItem.variants
                                                if (variants != null) {
                                                    for (variant in variants) {
                                                        variantMap[variant.itemId] = variant
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Convert to ProductComponent
                            val productComponentList = ArrayList<ProductComponent>()
                            // Persisted components whose itemId matches no current variant are
                            // dropped; e.g. persisted ids 5 (quantity 2) and 9, with only 5 in the
                            // map, give one component for variant 5 with quantity 2.
                            for (persisted in productComponents) {
                                val variant = variantMap[persisted.itemId]
                                val component = if (variant != null) {
                                    ProductComponent(variant, persisted.quantity)
                                } else {
                                    null
                                }
                                if (component != null) {
                                    productComponentList.add(component)
                                }
                            }
                            // Replaces the order item's components outright rather than merging
                            // them.
                            currentOrderItem3.productComponents = productComponentList.toMutableList()
                        }

                        val currentOrderItem4 = dataFactory.currentOrderItem
                        if (currentOrderItem4 != null) {
                            // Convert product components back to modifier items for display
                            val modifierItemsFromComponents = dataFactory.customizationInformation
                                ?.getModifierItemsFromProductComponents(currentOrderItem4.productComponents)
                            currentOrderItem4.modifierItems =
                                modifierItemsFromComponents as MutableList<ModifierItem?>
                        }
                    }

                    first.invoke()

                    val callback2 = CustomizationAction(owner, 3)
                    // onSuccess and onError send the result to kinds 5 and 6 of this class, and
                    // kind 6 falls into the else branch. onFinally wraps a kind-3
                    // CustomizationAction, which passes addToCart a refresh action, in an
                    // ActionCallback.
                    val executeParams = ExecuteParams<ScheduleAndStockout?>(
                        request = { LoadScheduleStockoutLambda(owner)() },
                        onSuccess = CustomizationCallback(owner, 5),
                        onError = CustomizationCallback(owner, 6),
                        onFinally = { ActionCallback(callback2, 8)() }
                    )
                    owner.ingredientsDialogManager.start(executeParams)
                    owner.loadIngredients(null)
                    return
                }
                // Reached only when the loaded customization info is null.
                owner.showFetchError()
            }

            1 -> {
                val value = value as NutritionAndPriceInformation?
                if (value != null) {
                    val currentOrderItem = owner.dataFactory
                    currentOrderItem.nutritionAndPriceInformation = value
                    val totalPrice = value.totalPrice
                    // A missing totalPrice is formatted as zero rather than left out.
                    val formattedPrice = owner.priceFormatter.formatWithDollar(totalPrice ?: BigDecimal.ZERO)
                    // toInt drops any fraction, so 249.7 calories show as 249.
                    val calories = value.totalCalories.toInt().toString()

                    val summary = DescriptionBuilder(null)
                    // With pricing on, the line reads like "<price> · 249 Cal"; with pricing off,
                    // it is just "249 Cal".
                    if (owner.cartModel.isPricingEnabled()) {
                        summary.append(formattedPrice!!)
                        summary.append(" \u00b7 ")
                    }
                    summary.append(calories + " Cal")
                    val priceAndCalories = summary.build()

                    val ingredientsState = owner.ingredientsState
                    ingredientsState.viewState =
                        ingredientsState.viewState.copy(priceAndCalories = priceAndCalories)
                    owner.dataFactory.nutritionAndPriceInformation = value

                    // Within the free limit, modifierItems are rebuilt from the variants' parents;
                    // otherwise the order item's components are resynced to the variants.
                    val isFreebies = owner.dataFactory.isWithinFreeCustomizations()

                    if (isFreebies) {
                        // modifierItems = variantItems, lastModifierItem = null
                        owner.dataFactory.modifierItems = owner.dataFactory.variantItems?.mapNotNull { it.parentModifierItem }
                        owner.dataFactory.currentOrderItem?.lastModifierItem = null
                    } else {
                        // Otherwise resync the current order item with the variant items
                        if (owner.dataFactory.modifierItems != null) {
                            val variantItems = owner.dataFactory.variantItems
                            if (variantItems != null) {
                                val currentOrderItem4 = owner.dataFactory.currentOrderItem
                                if (currentOrderItem4 != null) {
                                    // Every variant becomes a component of quantity 1, so earlier
                                    // quantities are discarded; variants a and b give [(a,1),
                                    // (b,1)].
                                    currentOrderItem4.productComponents = variantItems.map { ProductComponent(it, 1) }.toMutableList()
                                    // Filter modifierItems to only include supported items
                                    if (currentOrderItem4.modifierItems.isNotEmpty()) {
                                        val filteredModifierItems = mutableListOf<ModifierItem?>()
                                        // Keeps each modifier item once, in its original order, as
                                        // soon as any variant matches it; items that match no
                                        // variant, and null entries, are dropped.
                                        for (modifierItem in currentOrderItem4.modifierItems) {
                                            // Check if this modifier item has any product component in the updated productComponents
                                            for (productComponent in variantItems) {
                                                val containsProduct =
                                                    modifierItem?.isInProductComponent(
                                                        ProductComponent(productComponent, 1)
                                                    )
                                                if (containsProduct == true && modifierItem !in filteredModifierItems) {
                                                    filteredModifierItems.add(modifierItem)
                                                    break
                                                }
                                            }
                                        }
                                        currentOrderItem4.modifierItems = filteredModifierItems
                                    }
                                    // Re-add the last modifier item
                                    val lastModifierItem = currentOrderItem4.lastModifierItem
                                    if (lastModifierItem != null) {
                                        currentOrderItem4.modifierItems.add(lastModifierItem)
                                        currentOrderItem4.lastModifierItem = null
                                    }
                                    // finish runs only after both lists have been rebuilt.
                                    currentOrderItem4.finish()
                                }
                            }
                        }
                    }

                    // The limit is queried again because the branch above has changed dataFactory,
                    // rather than reusing isFreebies.
                    val active = owner.dataFactory.isWithinFreeCustomizations()
                    ingredientsState.viewState = ingredientsState.viewState.copy(
                        areCustomizationsValid = ComposeUtils.stateOf(
                            active
                        )
                    )
                    // Outside the free limit, the validity flag set above is false and the
                    // limit-exceeded message is shown.
                    if (!owner.dataFactory.isWithinFreeCustomizations()) {
                        owner.showLimitExceeded()
                        return
                    }
                    return
                }
                owner.showFetchError()
            }

            2 -> {
                // The exception is not inspected; every failure shows the same fetch error.
                val value = value as TelnetoException?
                owner.showFetchError()
            }

            3 -> {
                val value = value as TelnetoException?
                owner.showFetchError()
            }

            4 -> {
                // A null map publishes an empty map, so the previous groups are replaced rather
                // than kept.
                val map = value as Map<ModifierGroupView, List<ModifierItemView>>?
                val ingredientsState = owner.ingredientsState
                ingredientsState.viewState = ingredientsState.viewState.copy(
                    customizationsData = ComposeUtils.stateOf(
                        map ?: emptyMap()
                    )
                )
                // Refreshes after publishing so the refresh reads the new customizationsData.
                owner.refreshIngredients()
                val values =
                    ingredientsState.viewState.customizationsData.value.values


                // Takes the first item, in map iteration order, whose quantity limit is reached,
                // or null if there is none.
                val items = values.flatten().filter { item ->
                    item.isQuantityLimitReached.value
                }.firstOrNull()
                val currentOrderItem = owner.dataFactory.currentOrderItem

                // Auto-selection runs only for a pending order item. Otherwise, or when
                // dataFactory cannot find the modifier item, the call ends after the refresh.
                if ((currentOrderItem != null) && (currentOrderItem.pending) && (items != null)) {
                    val findModifierItem = owner.dataFactory.findModifierItem(
                        items.modifierGroupId,
                        items.id
                    )
                    if (findModifierItem != null) {
                        val dataFactory = owner.dataFactory
                        val defaultVariantId = findModifierItem.defaultVariantId
                        // A missing quantity state selects one unit.
                        val value4: Int = items.quantity?.value ?: 1
                        dataFactory.selectVariant(findModifierItem, defaultVariantId, value4)
                        // The kind-0 ModifierItemAction handed to addToCart refreshes, relabels a
                        // base-quantity item and may raise the limited-quantity snackbar.
                        owner.addToCart(
                            ModifierItemAction(
                                owner,
                                findModifierItem,
                                items,
                                0
                            )
                        )
                        owner.loadIngredients(0)
                        return
                    }
                }
            }

            5 -> {
                // Receives the schedule and stockout result that kind 0 registered as onSuccess.
                val scheduleAndStockout2 = value as ScheduleAndStockout?
            }

            else -> {
                val value = value as TelnetoException?
            }
        }
    }
}

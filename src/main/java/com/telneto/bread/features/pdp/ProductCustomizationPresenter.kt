/*
 * Holds the state of the product customization page and turns it into availability, variant,
 * allergen and cart-item results for the page's view model. Entry points fill pending sources:
 * setPlacardContext for a fresh product, loadFromSequenceNumbers or loadFromCartItem for an edited
 * cart line, and setOptSet for the chosen size. applyCustomizations then consumes those pending
 * fields once to build the component draft, and calls applyComponents, which rebuilds the order
 * composition, refreshes availability and asks the view model to reprice. buildCartItem,
 * buildCartItems and collectAllergenSummary read that composition, so they assume
 * applyCustomizations has already run. Every view notification is skipped while view is null.
 */
package com.telneto.bread.features.pdp

import allergen.AllergenSummary
import android.text.TextUtils
import androidx.compose.material.j0_2
import app.availability.AvailabilityChecker2
import app.availability.ModifierCapValidator
import app.availability.SideItemAvailabilityComparator
import app.availability.SideItemSelector
import app.availability.SideItemSelector.Companion.availabilityFor
import app.availability.SideItemSelector.Companion.selectDefaultSide
import app.caffeine.CaffeineWarningMessage
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.Allergen
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.OptSetAllergenData
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.models.ScheduleAndStockout
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.features.menu.MenuItemTagResolver
import com.telneto.bread.order.CartItemPricingHelper
import com.telneto.bread.order.CustomizationState
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderComposition
import com.telneto.bread.order.OrderListener
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.model.CartItemFactory
import com.telneto.bread.views.orderconfirmation.recovery.filterOutOfStockComponents
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.camera.p_2
import app.payment3.ComboPreferences
import app.payment3.VariantSelection
import app.pricing2.ItemPriceCalculator
import app.pricing.ComboConversionCta
import app.pricing2.PriceBuilderInfo
import java.math.BigDecimal
import java.util.Locale

/**
 * Implements OrderListener. All fields are mutable, and each page load shares them, so what reset
 * and setOptSet clear, and what they keep, decides what carries over between products.
 */
class ProductCustomizationPresenter(
    val menuModel: OrderMenuRepository,
    val cartModel: OrderCartManager,
    val availabilityResolver: AvailabilityChecker2,
    val comboItemHelper: ComboPreferences,
    val customizationsUtil: ModifierCapValidator,
    val nutritionAndPriceInformationModel: CartItemPricingHelper,
    val productTagsHelper: MenuItemTagResolver,
    val view: PlacardDetailsViewModel?
) : OrderListener {
    /**
     * The last result of refreshAvailability. requiresCustomization reads it.
     */
    var availability: ProductAvailability? = null
    /**
     * Copied from the edited cart item's selected allergens. refreshAllergens marks a parent
     * allergen selected when its i18nName equals an entry's name.
     */
    val cartAllergenItems = ArrayList<CartItem>()
    /**
     * Rebuilt from scratch in applyCustomizations. It is null before the first call and after
     * reset, and applyComponents then only rebuilds the composition.
     */
    var componentDraft: CustomizationState? = null
    var componentResolver: CustomizationComponentMapper? = null
    /**
     * Like the other two allergen texts, this is set only when its list is non-empty, so a text
     * from an earlier opt set stays otherwise.
     */
    var containsAllergenText: String? = null
    var customizationInformation: CustomizationInformation? = null
    var mayContainAllergenText: String? = null
    /**
     * The components resolved in the last applyCustomizations. Components auto-added for
     * stocked-out defaults are sent to applyComponents but never stored here.
     */
    var selectedComponents: List<ProductComponent?> = ArrayList<ProductComponent?>()
    /**
     * Lowercased names of assortment modifier groups that contain a stocked-out item. A group is
     * added once per stocked-out item, so a name can repeat.
     */
    val stockedOutGroupNames = ArrayList<String>()
    var allergenItems: ArrayList<Allergen>? = ArrayList<Allergen>()
    var equipmentAllergenText: String? = null
    var imageKey: String? = null
    /**
     * Comes from the edited cart item. When it is 0, or no opt set of the placard has it,
     * resolveOptSet picks the placard's default opt set.
     */
    var optSetId: Long = 0
    /**
     * Replaced on every applyComponents call. While it is null, buildCartItem takes the plain path
     * without recipe or savings pricing.
     */
    var orderSelection: OrderComposition? = null
    var placard: Placard? = null
    /**
     * Consumed, and set back to null, by applyCustomizations once it has been used to build
     * components.
     */
    var pendingCartItem: CartItem? = null
    /**
     * The first component source applyCustomizations checks. If it is non-null it wins even when
     * empty, and it is then set to null.
     */
    var pendingComponents: ArrayList<ProductComponentPersist>? = null
    /**
     * Checked second, and used only when non-empty. When used it is set to null.
     */
    var pendingProductComponents: ArrayList<ProductComponentPersist>? = null
    var placardId: Long = 0
    /** The favorite this page was opened from (its favoriteId); 0 when none. */
    var favId: Long = 0
    /** A combo conversion waiting for the user to confirm it. */
    var pendingConversion: ComboConversionCta? = null
    var placardSource: PlacardSource? = null
    /** Set when the product page opens from the combo summary (FROM_COMBO_SUMMARY_VIEW). */
    var fromComboSummary: Boolean = false
    /**
     * setPlacardContext raises this to at least 1. loadFromCartItem copies the cart quantity only
     * while it is below 1, and loadFromSequenceNumbers overwrites it with the list size.
     */
    var quantity: Int = 0
    var sequenceNum: Long = 0
    var specialInstructions: String? = null
    /**
     * Stockout data handed to every availability check. While it is null, getComponentNames
     * returns an empty list.
     */
    var stockout: ScheduleAndStockout? = null
    /**
     * One shared instance that is mutated in place. getVariantSelection and reset return or clear
     * this same object, so a caller holding it sees later changes.
     */
    val variantSelectionState: VariantSelection = VariantSelection()

    /**
     * The order of steps matters here: the draft's component list is overwritten first, and only
     * then is a new OrderComposition built from the draft and resolver. Availability, the
     * required-customization signal and the view model's price update all follow from that new
     * composition.
     */
    fun applyComponents(components: List<ProductComponent?>?) {
        val draft = this.componentDraft
        if (draft != null) {
            // The cast only changes the static type and checks no element. toMutableList copies
            // the list, so later changes to the argument do not reach the draft.
            @Suppress("UNCHECKED_CAST")
            draft.productComponents = (components as List<ProductComponent>?)?.toMutableList()
        }
        this.orderSelection = OrderComposition(this.componentDraft, this.componentResolver)
        this.refreshAvailability()

        val view = this.view
        view?.let { emitSignal(it.customizationRequiredEvent) }

        // The price update reads the selection, opt set, menu item and sequence number held by the
        // view model's placardDetailsModel, not this presenter's fields.
        if (view != null) {
            val comboSelection = view.placardDetailsModel.orderSelection
            val optSet = view.placardDetailsModel.optSet
            val menuItemId = view.placardDetailsModel.menuItemId
            val sequenceNum = view.placardDetailsModel
                .sequenceNum
            view.cartItemPricingHelper
                .updatePrice(comboSelection, optSet, menuItemId, true, sequenceNum)
        }
    }

    /**
     * The candidate item ids are null when there is no draft and empty when the draft has no
     * components. Otherwise there is one id per component, with 0 for a component that has no
     * variant. For example, components whose variants are item 11 and none give [11, 0].
     */
    fun refreshAvailability() {
        val candidateIds: ArrayList<Long>?
        val draft = this.componentDraft
        if (draft == null) {
            candidateIds = null
        } else {
            val productComponents = draft.productComponents
            candidateIds = if (productComponents != null) ArrayList<Long>(
                productComponents.map { component ->
                    (component as ProductComponent).variant?.itemId ?: 0L
                }
            ) else ArrayList<Long>()
        }

        val resolvedAvailability = this.availabilityResolver.resolveAvailabilityWithStockedOutItems(
            this.optSet,
            candidateIds,
            this.stockout,
            this.placardSource
        )
        this.availability = resolvedAvailability
        // The stocked-out group names are recomputed only for assortments that have a stocked-out
        // list. In every other case the previous names stay as they were.
        if (this.optSet?.menuItemType == MenuItemType.ASSORTMENT && resolvedAvailability?.stockedOutItemIds != null) {
            val stockedOutIds = resolvedAvailability.stockedOutItemIds!!
            val customizationInfo = this.customizationInformation
            val groupNames = this.stockedOutGroupNames
            groupNames.clear()
            if (customizationInfo != null && customizationInfo.modifierGroups != null) {
                for (group in customizationInfo.modifierGroups!!) {
                    if (group.modifierItems != null) {
                        for (item in group.modifierItems) {
                            // For example, stocked-out ids {5} and a group "Breads" that holds
                            // item 5 add "breads". A second stocked-out item in the same group
                            // adds "breads" again.
                            if (stockedOutIds.contains(item.modItemId)) {
                                val groupName = group.name
                                val locale = Locale.getDefault()
                                groupNames.add(groupName.lowercase(locale))
                            }
                        }
                    }
                }
            }
        }

        if (this.view != null) {
            // The result is posted even when it is null, so observers also see a cleared
            // availability.
            this.view.availabilityLiveData.value = resolvedAvailability
        }
    }

    /**
     * Rebuilds the whole customization from new customization information. It resolves the side,
     * makes a fresh resolver and draft, picks the starting components, reads the palette groups
     * and the protein upsell, and auto-adds replacements for stocked-out defaults. It then runs
     * applyComponents, and only after all of that does it invoke the callback, on the caller's
     * thread.
     */
    fun applyCustomizations(
        customizationInformation: CustomizationInformation?,
        callback: () -> Unit
    ) {
        this.customizationInformation = customizationInformation
        // Side handling runs only when the information has sides. Without sides, sideItem and
        // sideSelectionValid keep their previous values.
        if (customizationInformation != null && customizationInformation.hasSides()) {
            if (this.sideItemId != 0L && customizationInformation.containsSideForSideId(this.sideItemId)) {
                this.sideItem = customizationInformation.getSideById(this.sideItemId)
                // A side id carried over from the cart item is kept only when it is AVAILABLE. Any
                // other state replaces it with the default that selectDefaultSide picks from the
                // current sides and marks the selection invalid.
                if (this.sideItemId.availabilityFor(this.stockout) != ProductAvailability.AVAILABLE
                ) {
                    this.sideItem =
                        this.customizationInformation?.sideItems.selectDefaultSide(this.stockout)
                    this.sideSelectionValid = false
                } else {
                    this.sideSelectionValid = true
                }
            } else {
                val currentSide = this.sideItem
                if (currentSide == null || !customizationInformation.containsSide(
                        currentSide
                    )
                ) {
                    // This fallback is computed before the try block, so the catch below can use
                    // it as well.
                    val fallbackSide: SideItem? =
                        this.customizationInformation?.sideItems.selectDefaultSide(this.stockout)
                    try {
                        val defaultSide = customizationInformation.getDefaultSideItem()
                        // Only the stocked-out-side state rules the default out. Any other
                        // non-available state still counts as a valid default.
                        val hasValidDefault = defaultSide != null && defaultSide.itemId.availabilityFor(this.stockout) != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE
                        val userHasOverriddenDefault =
                            this.sideItem != null && this.sideItem!!.isDefaultSideFromParentSides()

                        // Reached only when the current side is missing or not offered. A missing
                        // side takes a valid default, which is valid, or else the fallback, which
                        // is invalid. A side flagged by isDefaultSideFromParentSides is kept as
                        // valid. Any other side that is not offered is kept but marked invalid.
                        if (this.sideItem == null && hasValidDefault) {
                            this.sideItem = defaultSide
                            this.sideSelectionValid = true
                        } else if (this.sideItem != null && userHasOverriddenDefault) {
                            this.sideSelectionValid = true
                        } else if (this.sideItem == null) {
                            this.sideItem = fallbackSide
                            this.sideSelectionValid = false
                        } else if (!customizationInformation.containsSide(this.sideItem)) {
                            this.sideSelectionValid = false
                        }
                    } catch (ex: Exception) {
                        // Any exception from the default-side lookup falls back to
                        // selectDefaultSide, and that choice is treated as valid.
                        this.sideItem = fallbackSide
                        this.sideSelectionValid = true
                    }
                }
            }

            val view = this.view
            // This signal fires whenever the information has sides, even when the side did not
            // change.
            view?.let { emitSignal(it.sideItemChangedEvent) }
        }

        // A new resolver and draft replace the old ones, so components from the previous draft are
        // dropped unless a pending source supplies them again.
        this.componentResolver = CustomizationComponentMapper(customizationInformation)
        this.componentDraft = CustomizationState(customizationInformation)

        // Components come from, in order: persisted components, product components, the cart item, or the defaults.
        val persistedComponents = this.pendingComponents
        // Each source is cleared once used, so a later call falls through to the next one. When
        // persisted components win, any pending product components or cart item stay set.
        val resolvedComponents = when {
            persistedComponents != null -> {
                this.componentResolver?.fromPersistedComponents(persistedComponents)
                    .also { this.pendingComponents = null }
            }
            else -> {
                val productComponents = this.pendingProductComponents
                when {
                    productComponents != null && !productComponents.isEmpty() -> {
                        this.componentResolver?.fromPersistedComponents(productComponents)
                            .also { this.pendingProductComponents = null }
                    }
                    else -> {
                        val cartItem = this.pendingCartItem
                        when {
                            cartItem == null -> this.componentResolver?.getDefaultComponents()
                            else -> {
                                this.componentResolver?.buildComponents(cartItem)
                                    .also { this.pendingCartItem = null }
                            }
                        }
                    }
                }
            }
        }
        // A null result from the resolver becomes an empty selection.
        this.selectedComponents = resolvedComponents ?: ArrayList<ProductComponent?>()

        val modifierGroups = customizationInformation?.modifierGroups ?: mutableListOf()
        for (group in modifierGroups) {
            if (group.actionPalette != null) {
                val paletteGroup = group.actionPalette?.group
                // The prepared item ends up as the last group item whose name matches some
                // resolved component. When there are no resolved components, it is the last
                // default item instead. If components exist but none match, the previous value
                // stays.
                if (paletteGroup == "prepared") {
                    this.preparedModifierItems = group.modifierItems
                    for (item in group.modifierItems) {
                        if (resolvedComponents != null && resolvedComponents.isNotEmpty()) {
                            for (component in resolvedComponents) {
                                if (component?.productComponentName == item.name) {
                                    this.preparedModifierItem = item
                                }
                            }
                        } else if (item.isDefault) {
                            this.preparedModifierItem = item
                        }
                    }
                } else if (paletteGroup == "spreads") {
                    // In the spreads group, the resolved components named like the group's default
                    // item are appended to variantCandidates. Each call adds to the list rather
                    // than replacing it.
                    val defaultItem = group.modifierItems.find { it.isDefault }
                    if (resolvedComponents != null && resolvedComponents.isNotEmpty()) {
                        for (component in resolvedComponents) {
                            if (component?.productComponentName == defaultItem?.name) {
                                this.variantCandidates.add(component)
                            }
                        }
                    }
                }
            }
        }

        // The first upsell item fills the selected slot when it is AVAILABLE, does not sit in a
        // choice-disabled group and the resolver finds its variant. The second item goes to the
        // selected slot if that slot is still empty, and to the other slot otherwise. Slots are
        // not cleared here, so a skipped item leaves earlier values in place.
        val proteinUpsell = customizationInformation?.proteinUpsell
        var hasProteinChoice = false
        if (proteinUpsell != null) {
            val firstStockout = AvailabilityChecker2.getItemAvailability(
                proteinUpsell.upsellItem1Id,
                this.stockout
            )
            val available = ProductAvailability.AVAILABLE
            if (firstStockout == available && !this.isDisabledChoiceItem(proteinUpsell.upsellItem1Id)) {
                val variant = this.componentResolver?.findVariant(proteinUpsell.upsellItem1Id)
                if (variant != null) {
                    // A slot counts as enabled when the resolved components contain a component
                    // equal to this variant with quantity 1, compared with ProductComponent's
                    // equals.
                    val enabled = resolvedComponents?.contains(
                        ProductComponent(
                            variant,
                            1
                        )
                    ) == true
                    this.variantSelectionState.selectedVariant = variant
                    this.variantSelectionState.selectedLabel = variant.name
                    this.variantSelectionState.selectedEnabled = enabled
                    hasProteinChoice = true
                }
            }

            if (AvailabilityChecker2.getItemAvailability(
                    proteinUpsell.upsellItem2Id,
                    this.stockout
                ) == available && !this.isDisabledChoiceItem(proteinUpsell.upsellItem2Id)
            ) {
                val variant = this.componentResolver?.findVariant(proteinUpsell.upsellItem2Id)
                // Here the enabled flag is computed before the null check on the variant, so it is
                // only applied once a variant exists.
                val enabled = resolvedComponents?.contains(
                    ProductComponent(
                        variant,
                        1
                    )
                ) == true
                if (variant != null) {
                    if (!hasProteinChoice) {
                        this.variantSelectionState.selectedVariant = variant
                        this.variantSelectionState.selectedLabel = variant.name
                        this.variantSelectionState.selectedEnabled = enabled
                    } else {
                        this.variantSelectionState.otherVariant = variant
                        this.variantSelectionState.otherLabel = variant.name
                        this.variantSelectionState.otherEnabled = enabled
                    }
                }
            }
        }

        // For groups whose choice is disabled, replace a stocked-out default (or a missing side) with the first available item.
        val autoAddedComponents = ArrayList<ProductComponent?>()
        val modifierGroupsForChoiceCheck = this.customizationInformation?.modifierGroups
        if (modifierGroupsForChoiceCheck != null) {
            // Both maps are keyed by modifier group name and nothing in this class clears them, so
            // a group that already got a replacement in an earlier call is skipped later.
            for (group in modifierGroupsForChoiceCheck.filter { it.isChoiceDisabled }) {
                if (group.modifierItems != null) {
                    for (modItem in group.modifierItems) {
                        val itemAvailability = AvailabilityChecker2.getItemAvailability(
                            modItem.modItemId,
                            this.stockout
                        )
                        // A default item whose ingredient is stocked out records its group's name
                        // in stockedOutIngredients. parentModifierGroup must be non-null, or the
                        // assertions below throw.
                        val shouldAutoAdd = modItem.isDefault &&
                            itemAvailability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
                        if (shouldAutoAdd) {
                            this.stockedOutIngredients[modItem.parentModifierGroup!!.name] = modItem.name
                        }

                        val hasStockedOutIngredient = !this.stockedOutIngredients[modItem.parentModifierGroup!!.name].isNullOrEmpty()
                        val alreadyAdded = !this.addedIngredients[modItem.parentModifierGroup!!.name].isNullOrEmpty()
                        val isSideGroup = group.name == "Side"
                        val shouldHandleSideAutoAdd = this.sideItem == null && isSideGroup

                        // Items are scanned in group order, so only available items after the
                        // stocked-out default can replace it. For example, [A default stocked out,
                        // B available, C available] adds B and skips C. With [B available, A
                        // default stocked out], nothing is added. A "Side" group with no side
                        // chosen takes its first available item.
                        if ((hasStockedOutIngredient || shouldHandleSideAutoAdd) && !alreadyAdded && itemAvailability == ProductAvailability.AVAILABLE) {
                            this.addedIngredients[modItem.parentModifierGroup!!.name] = modItem.name
                            val componentToAdd = if (this.componentResolver != null) {
                                ProductComponent(modItem.defaultVariant, modItem.defaultQuantity)
                            } else {
                                null
                            }
                            if (componentToAdd != null) {
                                autoAddedComponents.add(componentToAdd)
                            }
                        }
                    }
                }
            }
        }

        val baseComponents = resolvedComponents ?: mutableListOf()
        // The auto-added components come after the resolved ones in the list the draft receives.
        this.applyComponents(baseComponents + autoAddedComponents)
        callback.invoke()
    }

    fun buildCartItem(quantity: Int): CartItem {
        val selection = this.orderSelection
        val builtCartItem: CartItem
        // Without a composition, the cart item is built only from the opt set, text fields and
        // allergens, and no savings pricing is done.
        if (selection == null) {
            builtCartItem = CartItemFactory.fromOptSetWithDetails(
                this.resolveOptSet(),
                quantity,
                this.specialInstructions,
                this.preparedFor,
                this.allergenItems)
            builtCartItem.setSequenceNum(this.sequenceNum)
        } else {
            // The recipe path carries the composition's model, matched roots and composition,
            // together with the side, selectable allergens and sequence number.
            builtCartItem = CartItemFactory.fromOptSetWithRecipe(
                this.resolveOptSet(),
                quantity,
                this.specialInstructions,
                this.preparedFor,
                this.allergenItems,
                selection.model,
                selection.matchedRoots,
                selection.composition,
                this.sideItem,
                this.selectableAllergens,
                this.sequenceNum
            )
            builtCartItem.setCalories(this.nutritionAndPriceInformationModel.totalCalories)
            builtCartItem.setTotalPrice(this.nutritionAndPriceInformationModel.totalPrice)
            // The override, when set, is the base for savings. Otherwise the total price that was
            // just copied from the pricing helper is used, and that total must be non-null.
            val basePrice = if (this.priceOverride != null)
                this.priceOverride!!
            else
                builtCartItem.getTotalPrice()!!
            // The savings calculation uses the presenter's quantity field, while the factory above
            // receives the quantity parameter.
            val quantityValue = BigDecimal.valueOf(this.quantity.toLong())
            var isEldaVoSelected: Boolean
            run {
                // The Elda-Vo flag is set when the selected offer's item id equals the resolved
                // opt set's item id.
                val eldaVoOptSetId: Long? = EldaVoCartOffer.selectedOfferItemId
                val resolvedOptSet = this.resolveOptSet()
                isEldaVoSelected = eldaVoOptSetId == resolvedOptSet?.itemId
            }
            // Only an opening from the cart counts as the dialog origin.
            val isDialogOrigin = this.placardSource == PlacardSource.CART
            val priceInfo = PriceBuilderInfo(
                basePrice,
                this.quantityFactor,
                this.sideItem,
                quantityValue,
                isEldaVoSelected,
                this.sequenceNum,
                isDialogOrigin
            )
            val priceCalculator = ItemPriceCalculator(this.nutritionAndPriceInformationModel, this.resolveOptSet())
            val priceResult = priceCalculator.calculatePrice(priceInfo)
            // The first value of the pair becomes the price before savings and the second the
            // price after savings. Both are cast to BigDecimal?.
            val adjustedPrices = priceResult
            builtCartItem.setTotalPriceBeforeSavings(adjustedPrices.first as BigDecimal?)
            builtCartItem.setTotalPriceAfterSavings(adjustedPrices.second as BigDecimal?)
        }

        // The i_2.I call below is skipped for assortments.
        if (this.resolveOptSet()?.menuItemType != MenuItemType.ASSORTMENT) {
            i_2.I(builtCartItem, this.selectableAllergens)
        }
        return builtCartItem
    }

    fun buildPlacardMessage(): CaffeineWarningMessage? {
        val currentPlacard = this.placardState
        // Without a placard there is no message. The caffeine and ice flags come from the tag ids
        // of the optSet field as it stands, with 0 when it is null. resolveOptSet is called only
        // for the last argument.
        if (currentPlacard != null) {
            val itemId = this.optSet?.itemId ?: 0L
            val tagResolver = this.productTagsHelper
            val tags = tagResolver.getTagIdsForOptSet(itemId)
            val containsCaffeine = tags != null && tags.contains("CAFFEINE_IN_PLACARD")
            val iceTags = tagResolver.getTagIdsForOptSet(this.optSet?.itemId ?: 0L)
            return p_2.o(
                currentPlacard,
                containsCaffeine,
                iceTags != null && iceTags.contains("CONTAINSICE"),
                this.resolveOptSet()
            )
        }
        return null
    }

    /**
     * Builds one cart item per unit, each with quantity 1. The sequence number at the same index
     * is used, and 0 when the list is missing or too short. For example, quantity 3 with
     * sequenceNumbers [7, 8] gives 7, 8 and 0.
     */
    fun buildCartItems(quantity: Int): ArrayList<CartItem> {
        val result = ArrayList<CartItem>()
        for (index in 0 until quantity) {
            // Each item is a separate buildCartItem call with the presenter's quantity field, so
            // it is priced from the full current state before its quantity is overwritten.
            val builtCartItem = this.buildCartItem(this.quantity)
            builtCartItem.setSequenceNum(
                this.sequenceNumbers?.getOrNull(index) ?: 0L
            )
            builtCartItem.setQuantity(1)
            result.add(builtCartItem)
        }
        return result
    }

    fun collectAllergenSummary(): AllergenSummary {
        // Only the menu allergens whose group the user selected take part, taken once per id. Both
        // result lists keep the order of this filtered list.
        val selectedAllergens = this.selectableAllergens.filter { it.isSelected }
        val selectedGroups = selectedAllergens.map { it.group }
        val menuAllergens = this.menuModel.findSelectableAllergens(this.menuItemId)
        val selectedSummaryAllergens: List<SelectableAllergen> =
            menuAllergens.filter { selectedGroups.contains(it.group) }.distinctBy { it.id }

        // The first set collects allergens that only some choices bring in, and the second
        // collects allergens that are certain. The side's names are gathered separately.
        val regularAllergens = LinkedHashSet<SelectableAllergen>()
        val allergenPropertyMap = LinkedHashSet<SelectableAllergen>()

        val defaultModifiers = this.customizationInformation?.defaultModifierItems
        val optSet = this.resolveOptSet()
        val defaultItems = optSet?.defaultItems

        // When the opt set lists default items, their allergens count as certain, except for items
        // that also appear as default modifier items, which the composition step below handles.
        // Without default items, the opt set's aggregated allergens are used.
        val shouldUseOptSetDefaults = defaultItems != null && defaultItems.isNotEmpty()
        if (shouldUseOptSetDefaults) {
            val defaultModifierIds = defaultModifiers?.map { it.itemId } ?: emptyList()
            val itemsNotInModifiers = defaultItems!!.filter { !defaultModifierIds.contains(it.itemId) }
            val allergenContents = itemsNotInModifiers.flatMap { it.allergens }
            val allergens = allergenContents.flatMap { it.getAllergens() }
            val allergenIds = allergens.map { it.allergenId }
            allergenPropertyMap.addAll(selectedSummaryAllergens.filter { allergenIds.contains(it.allergenId) })
        } else {
            val optSetAllergens = optSet?.optSetAllergenContent?.allergens
            if (optSetAllergens != null) {
                for (allergenData in optSetAllergens) {
                    val matchedAllergen = selectedSummaryAllergens.firstOrNull {
                        it.allergenId == allergenData.allergenId
                    }
                    if (matchedAllergen != null) {
                        allergenPropertyMap.add(matchedAllergen)
                    }
                }
            }
        }

        // With no allergen items in the composition, the opt set's aggregated allergens are added
        // as certain, but only when the composition also has no remaining components.
        val defaultComponents = this.orderSelection?.allergenItems
        if (defaultComponents == null || defaultComponents.isEmpty()) {
            val remainingComponents = orderSelection?.remainingComponents
            val shouldUseRemainingDefaults = remainingComponents == null || remainingComponents.isEmpty()
            if (shouldUseRemainingDefaults) {
                val aggregatedAllergens = this.resolveOptSet()?.optSetAllergenContent?.allergens
                if (aggregatedAllergens != null) {
                    for (aggregateAllergen in aggregatedAllergens) {
                        if (selectedSummaryAllergens.map { it.allergenId }.contains(aggregateAllergen!!.allergenId)) {
                            if (!regularAllergens.map { it.allergenId }.contains(aggregateAllergen.allergenId)) {
                                val matchedAggregate = selectedSummaryAllergens.find { it.allergenId == aggregateAllergen.allergenId }
                                if (matchedAggregate != null) {
                                    allergenPropertyMap.add(matchedAggregate)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Each allergen item maps to the selected allergens it carries. The item's parent
            // group must be non-null.
            for (modifierItem in defaultComponents.filterNotNull()) {
                val modifierAllergenIds = modifierItem.getAllergens().filterNotNull().map { modifierAllergenContent ->
                    modifierAllergenContent.allergens.mapNotNull { it.allergenId }
                }
                val specialAllergens = ArrayList<SelectableAllergen>()
                for (idGroup in modifierAllergenIds) {
                    val filteredAllergens = selectedSummaryAllergens.filter { idGroup.contains(it.allergenId) }
                    specialAllergens.addAll(filteredAllergens)
                }
                if (specialAllergens.isNotEmpty()) {
                    // In an optional group, minimum 0, the item's allergens are added as not
                    // certain, unless every one of them is already in one of the two sets.
                    if (modifierItem.parentModifierGroup!!.getMinAllowed() == 0) {
                        if (!regularAllergens.containsAll(specialAllergens) &&
                            !allergenPropertyMap.containsAll(specialAllergens)
                        ) {
                            regularAllergens.addAll(specialAllergens)
                        }
                    } else {
                        // In a required group the allergen is certain only if no other item of the group lacks it.
                        for (special in specialAllergens) {
                            // For example, in a required bread group of White and Rye that both
                            // have wheat, wheat is certain. Adding a gluten-free item that lacks
                            // wheat makes wheat not certain.
                            var matched = false
                            for (defaultModifierItem in modifierItem.parentModifierGroup!!.modifierItems) {
                                val ids = defaultModifierItem.getAllergens().filterNotNull().map { allergenUnit ->
                                    allergenUnit.allergens.map { it.allergenId }
                                }.flatten()
                                if (!ids.contains(special.allergenId) &&
                                    defaultModifierItem != modifierItem
                                ) {
                                    matched = true
                                    break
                                }
                            }
                            if (matched) {
                                regularAllergens.add(special)
                            } else {
                                allergenPropertyMap.add(special)
                            }
                        }
                    }
                }
            }
        }

        // Removing the certain set from the other one makes an allergen listed as certain never
        // appear in both lists.
        regularAllergens.removeAll(allergenPropertyMap)
        regularAllergens.removeAll(allergenPropertyMap)
        val regularAllergenNames = selectedSummaryAllergens.filter { it in regularAllergens }
        val allergenPropertyNames = selectedSummaryAllergens.filter { it in allergenPropertyMap }
        val sideItemAllergenNames = LinkedHashSet<String>()
        // Side allergens are reported by i18nName and only for ids among the selected allergens.
        // Entries without a name are skipped.
        val sideAllergenInfos = this.sideItem?.allergens?.map { it.allergens }?.flatten()
        if (sideAllergenInfos != null) {
            for (allergenProps in sideAllergenInfos) {
                val i18nName = allergenProps.i18nName
                if (i18nName != null && selectedSummaryAllergens.mapNotNull { it.allergenId }
                        .contains(allergenProps.allergenId)
                ) {
                    sideItemAllergenNames.add(i18nName)
                }
            }
        }

        return AllergenSummary(regularAllergenNames, allergenPropertyNames, sideItemAllergenNames.toList())
    }

    /**
     * Returns true when the id is the modItemId of an item in any choice-disabled group, and stops
     * at the first match. With no customization information or no groups, it returns false.
     */
    fun isDisabledChoiceItem(l: Long): Boolean {
        var isDisabled = false
        if (this.customizationInformation?.modifierGroups != null) {
            for (group in this.customizationInformation!!.modifierGroups!!) {
                if (!group.isChoiceDisabled) continue
                var index = 0
                while (true) {
                    if (index >= group.modifierItems.size) break
                    if (group.modifierItems!![index]!!.modItemId == l) {
                        isDisabled = true
                        break
                    }
                    ++index
                }
                if (isDisabled) break
            }
        }
        return isDisabled
    }

    /**
     * Lists the variant names of the draft components that filterOutOfStockComponents keeps.
     * Components without a variant name are skipped.
     */
    fun getComponentNames(): MutableList<String?> {
        val labels = ArrayList<String?>()
        val draft = this.componentDraft
        if (draft == null) return labels
        // With no stockout data, no names are returned, even when the draft has components.
        if (this.stockout == null) return mutableListOf()
        val visibleComponents = draft.filterOutOfStockComponents(
            this.availabilityResolver,
            this.stockout!!
        )
        for (component in visibleComponents) {
            val variantName = component.variant?.name
            if (variantName != null) {
                labels.add(variantName)
            }
        }
        return labels
    }

    /**
     * Writes each side's availability in place, then returns a new list ordered by
     * SideItemAvailabilityComparator. The customization information keeps its own order.
     */
    fun getSortedSideItems(): List<SideItem> {
        val sideItems = this.customizationInformation?.sideItems
        for (side in sideItems ?: emptyList()) {
            side.availability = side.itemId.availabilityFor(this.stockout)
        }
        return sideItems?.sortedWith(SideItemAvailabilityComparator()) ?: emptyList()
    }

    /**
     * Recomputes both enabled flags from the current composition's components. A component
     * matching the selected variant enables that slot; otherwise a match with the other variant
     * enables the other slot. Without a composition or components, the flags stay as they are.
     */
    fun getVariantSelection(): VariantSelection {
        val selection = this.orderSelection
        if (selection != null) {
            val components = selection.components
            if (components != null) {
                this.variantSelectionState.selectedEnabled = false
                this.variantSelectionState.otherEnabled = false
                for (component in components) {
                    if (component.variant == this.variantSelectionState.selectedVariant) {
                        variantSelectionState.selectedEnabled = true
                    } else if (component.variant == this.variantSelectionState.otherVariant) {
                        variantSelectionState.otherEnabled = true
                    }
                }
            }
        }
        return this.variantSelectionState
    }

    /**
     * Builds the contains, may-contain and equipment texts from the opt set's allergen content
     * with formatAllergenNames, skipping any empty list.
     */
    fun loadAllergenTexts() {
        val allergenContent = (if (this.optSet == null) null else this.optSet!!.optSetAllergenContent)
        val containValues = if (allergenContent?.contains == null) null else allergenContent.contains
        if (containValues != null && !containValues.isEmpty()) {
            this.containsAllergenText = formatAllergenNames(containValues)
        }

        val possibleCross = if (allergenContent?.mayContain == null) null else allergenContent.mayContain
        if (possibleCross != null && !possibleCross.isEmpty()) {
            this.mayContainAllergenText = formatAllergenNames(possibleCross)
        }

        val equipmentValues = if (allergenContent?.equipment == null) null else allergenContent.equipment
        if (equipmentValues != null && !equipmentValues.isEmpty()) {
            this.equipmentAllergenText = formatAllergenNames(equipmentValues)
        }

        // True only when an opt set exists and reports no nutrients. With no opt set, it is false.
        this.nutrientsMissing = this.optSet?.hasNutrients() == false

        val view = this.view
        view?.let { emitSignal(it.allergenTextsLoadedEvent) }
    }

    /**
     * Loads an edited cart line into pending state. Blank text becomes null, and the cart item
     * becomes the component source for the next applyCustomizations, unless pending product
     * components are set. The placard comes from the menu repository's opt set for the cart item's
     * id, and placardId is 0 when no placard is found.
     */
    fun loadFromCartItem(cartItem: CartItem?) {
        val model = this.menuModel
        if (cartItem != null) {
            this.preparedFor = if (TextUtils.isEmpty(cartItem.preparedFor)) null else cartItem.preparedFor
            this.specialInstructions = if (TextUtils.isEmpty(cartItem.specialInstructions)) null else cartItem.specialInstructions
            this.allergenItems = cartItem.allergens
            this.pendingCartItem = cartItem
            // The cart quantity is used only when no quantity was set before. After
            // loadFromSequenceNumbers, quantity is already the list size.
            if (this.quantity < 1) {
                this.quantity = cartItem.quantity.toInt()
            }
            this.optSetId = cartItem.itemId
            this.sideItemId = cartItem.sideItem?.itemId ?: 0L
            this.pendingComponents = null
            val optSetId = this.optSetId
            val resolvedOptSet = model.findOptSet(optSetId)
            this.placardState = resolvedOptSet?.placard
            this.placardId = if (this.placardState != null) this.placardState!!.placardId else 0L
            cartAllergenItems.clear()
            cartAllergenItems.addAll(cartItem.selectedAllergens)
            this.sequenceNum = cartItem.sequenceNum
        }

        // This runs whether or not a cart item was given.
        this.menuItemId = model.cafeIdProvider.currentCafeId
    }

    /**
     * The list must be non-empty with a non-null first element, or this throws. For example, [41,
     * 42, 43] sets sequenceNum 41 and quantity 3, and loads the first cart item whose sequence
     * number is 41.
     */
    fun loadFromSequenceNumbers(sequenceNumberList: ArrayList<Long?>, source: PlacardSource?) {
        this.sequenceNumbers = sequenceNumberList
        this.placardSource = source
        this.sequenceNum = sequenceNumberList[0]!!
        val targetSequenceNum = this.sequenceNum
        var matchedCartItem: CartItem? = null
        val cart = this.cartModel.cart
        if (cart != null && !cart.items.isEmpty()) {
            val filtered = cart.items.filter {
                it.sequenceNum == targetSequenceNum
            }
            // When no cart item matches, editedCartItem is null, so loadFromCartItem copies
            // nothing and sets only menuItemId.
            matchedCartItem = filtered.firstOrNull()
        }

        this.editedCartItem = matchedCartItem
        this.quantity = sequenceNumberList.size
        this.sequenceCount = sequenceNumberList.size
        this.loadFromCartItem(this.editedCartItem)
    }

    /**
     * Clears the customization model and the variant slots. The side, allergen, pending and
     * stockout fields are kept.
     */
    fun reset() {
        this.customizationInformation = null
        this.nutritionAndPriceInformationModel.priceInfo = null
        this.componentDraft = null
        this.orderSelection = null
        this.componentResolver = null
        // orderSelection is already null at this point, so getVariantSelection only returns the
        // shared object without recomputing its flags.
        val selection = this.getVariantSelection()
        selection.selectedVariant = null
        selection.selectedLabel = null
        selection.selectedEnabled = false
        selection.otherVariant = null
        selection.otherLabel = null
        selection.otherEnabled = false
    }

    fun setOptSet(optSet: OptSet?) {
        // When the stored is_product_customizes flag is true, the preferences, the key and false
        // are passed to j0_2.A.
        if (this.comboItemHelper.preferences.getBoolean("is_product_customizes", false)) {
            j0_2.A(
                this.comboItemHelper.preferences,
                "is_product_customizes",
                false
            )
        }
        // Opt sets are compared with equals, and only a different one resets the customization
        // state.
        if (optSet != this.optSet) {
            this.reset()
        }

        this.pendingComponents = null
        this.optSet = optSet
        val viewModel = this.view

        // A null image key leaves the previous imageKey in place and sends no signal.
        if (optSet != null && optSet.imageKey != null) {
            this.imageKey = optSet.imageKey
            if (viewModel != null) {
                emitSignal(viewModel.imageKeyChangedEvent)
            }
        }

        viewModel?.dispatch(NoOpCallback(2))
    }

    /**
     * Starts a fresh product. It drops the cart item, opt set id, side id and persisted
     * components, so applyCustomizations falls back to the defaults unless product components are
     * pending.
     */
    fun setPlacardContext(placardId: Long, menuItemId: Long, source: PlacardSource?) {
        this.placardId = placardId
        this.menuItemId = menuItemId
        this.placardSource = source
        if (this.quantity < 1) {
            this.quantity = 1
        }

        this.pendingCartItem = null
        this.optSetId = 0L
        this.sideItemId = 0L
        this.pendingComponents = null
        // Runs after menuItemId is set, so the allergens are loaded for the new menu item.
        this.refreshAllergens()
    }

    /**
     * Rebuilds the selectable list from the menu item's parent allergens, one per id. isSelected
     * is set on the objects the repository returned.
     */
    fun refreshAllergens() {
        this.selectableAllergens.clear()
        val selectableAllergens = menuModel.findSelectableAllergens(menuItemId)
        val parentAllergens = selectableAllergens.filter {
            it.isParent
        }.distinctBy {
            it.id
        }
        if (parentAllergens.isNotEmpty()) {
            for (selectableAllergen in parentAllergens) {
                selectableAllergen.isSelected = false
                if (this.cartAllergenItems.isNotEmpty()) {
                    for (cartAllergenItem in this.cartAllergenItems) {
                        // An allergen is selected when its i18nName equals the name of any
                        // allergen taken from the edited cart item. With no cart allergens, all of
                        // them stay unselected.
                        if (selectableAllergen.i18nName == cartAllergenItem.name) {
                            selectableAllergen.isSelected = true
                        }
                    }
                }

                this.selectableAllergens.add(selectableAllergen)
            }
        }
        // allAllergens is appended to on every call and is never cleared here.
        allAllergens.addAll(this.selectableAllergens)
    }

    companion object {
        /**
         * Joins the names as " Milk, Soy.": each name gets a leading space and a trailing comma,
         * and the last comma becomes a period. Callers here pass only non-empty lists.
         */
        @JvmStatic
        fun formatAllergenNames(allergenDataList: List<OptSetAllergenData>): String {
            val builder = StringBuilder("")
            for (item in allergenDataList) {
                builder.append(" " + item.i18nName + ",")
            }
            builder.replace(builder.length - 1, builder.length, ".")
            return builder.toString()
        }
    }

    var showDietaryEducation: Boolean = false
    var showAddToCartMessage: Boolean = false

    /**
     * One sequence number per unit cart item, which buildCartItems reads by index.
     */
    var sequenceNumbers: ArrayList<Long?>? = null
    var sequenceCount: Int = 0

    var editedCartItem: CartItem? = null

    var preparedFor: String? = null

    var preparedModifierItems: List<ModifierItem>? = null

    var richTextSegment: String? = null
    var extraText: String? = null

    var nutrientsMissing: Boolean = false

    @JvmField
    var optSet: OptSet? = null
    var alternateOptSet: OptSet? = null
    var placardState: Placard? = null
    /** The loaded placard's opt sets (its sizes), which the product page lists. */
    var optSets: List<OptSet>? = null

    var menuItemId: Long = 0
    var productId: Long = 0
    var sideItemId: Long = 0
    var sideItem: SideItem? = null
    var displayItems: List<Any?>? = null

    var priceOverride: BigDecimal? = null
    var unusedPrice: BigDecimal? = null
    val variantCandidates = ArrayList<ProductComponent?>()

    var sideSelectionValid: Boolean = true
    var zeroPrice: BigDecimal = BigDecimal.ZERO

    var preparedModifierItem: ModifierItem? = null
    var quantityFactor: Double = 0.0

    val allAllergens = ArrayList<SelectableAllergen>()
    val selectableAllergens = ArrayList<SelectableAllergen>()

    val stockedOutIngredients = LinkedHashMap<String?, String?>()
    val addedIngredients = LinkedHashMap<String?, String?>()

    /**
     * Lazily fills optSet from the placard: the opt set with optSetId when that id is non-zero and
     * found, and the placard's default otherwise. Once optSet is non-null it is returned as it is,
     * even if optSetId changes later.
     */
    fun resolveOptSet(): OptSet? {
        if (optSet == null && placardState != null) {
            optSet = if (optSetId != 0L && placardState!!.getOptSetById(optSetId) != null) {
                placardState?.getOptSetById(optSetId)
            } else {
                placardState?.getDefaultOptSet()
            }
            // The view is notified only when the opt set was just filled in.
            if (view != null) {
                view.dispatch(NoOpCallback(2))
            }
        }
        return optSet
    }

    // Members the product page fragment reads under these names.

    /** Whether the current composition differs from the product's defaults. */
    val isCustomized: Boolean get() = orderSelection?.modified == true

    /** The price before add-ons: the override when one is set, else the opt set's price. */
    val basePrice: BigDecimal? get() = priceOverride ?: optSet?.price

    /** Whether the allergen section shows its special messaging (no loader sets it in this version). */
    var hasAllergenSpecialMessaging: Boolean = false

    /** Set when the page was opened from the You Pick Two category. */
    var isFavoritesYouPickTwo: Boolean = false

    /** The cafe the mix-and-match item was saved at. */
    var cafeId: Long = 0

    /** The placard's description as last fetched for the selected opt set. */
    var description: String? = null

    /** Formats the page's prices. */
    val localizationHelper = PriceLocalizer()

    /** An assortment that is unavailable as it stands has to be customized before it is added. */
    val requiresCustomization: Boolean
        get() = optSet?.menuItemType == MenuItemType.ASSORTMENT && availability?.isAvailable == false

    /** Whether the product is itself a side. */
    val isSideOnly: Boolean get() = optSet?.menuItemType == MenuItemType.SIDE
}

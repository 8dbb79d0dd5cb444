/*
 * Holds the state of one product's customization screen and applies the user's choices to the
 * current order item. buildModifierItemUiModels reads currentOrderItem, stock-out data, quantity
 * limits and allergens to build one view per modifier item. toggleModifierItem and selectVariant
 * change the item's modifier items and product components, then call finish. The
 * free-customization checks compare the item against a cap that comes from global config when the
 * cap test is on, and from the current cafe otherwise. The injected fields are filled in init, but
 * customizationInformation and currentOrderItem must be set by the caller before items are built
 * or edited.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.availability.AvailabilityChecker2
import app.availability.ModifierCapValidator
import app.availability.QuantityLimitCalculator
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.Variant
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.ModifierPricing
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CustomizationState
import com.telneto.bread.order.OrderComposition
import com.telneto.bread.order.OrderScheduleRepository
import app.orderui.ComposeUtils
import app.ui.typography.ColorParser
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Constructor injection only makes the class constructible; its dependencies are lateinit fields
 * filled by the app component in init.
 */
class CustomizationsManager @Inject constructor() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var availabilityResolver: AvailabilityChecker2

    @Inject
    lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var customizationsUtil: ModifierCapValidator

    @Inject
    lateinit var quantityRulesHelper: QuantityLimitCalculator

    init {
        // Runs on every construction, so the lateinit fields are set before any method can read
        // them; reading one earlier would throw UninitializedPropertyAccessException.
        TelnetoApp.getAppComponent().injectCustomizations(this)
    }

    /**
     * Supplies the groups searched by findModifierItem and feeds the component mapper used by the
     * modifier-cap check.
     */
    var customizationInformation : CustomizationInformation? = null
    /** The screen's modifier groups, each with its items' views, in the groups' order. */
    val modifierGroups = LinkedHashMap<ModifierGroupView, List<ModifierItemView>>()
    /**
     * Every selection change goes through this item with safe calls, so while it is null, toggles
     * and variant choices change nothing and items build as unselected.
     */
    var currentOrderItem: CustomizationState? = null
    /** The order item's components when it was last sent for pricing. */
    var originalProductComponents: List<ProductComponent>? = null
    var modifierItems: List<ModifierItem>? = null
    var variantItems: List<Variant>? = null
    var nutritionAndPriceInformation: NutritionAndPriceInformation? = null
    val selectionsById = mutableMapOf<Any, Any>()

    /**
     * The allergens each modifier item is checked against when its conflict tag is built.
     */
    var allergens: List<String> = emptyList()

    /**
     * When the cap test is off or the item is pending, the free count from the price data is
     * compared with getMaxCustomizations, and a null count gives null. Otherwise the decision goes
     * to the modifier-cap validator, which gets a composition of the current item and the current
     * stock-out schedule. Example with a max of 5: a free count of 5 passes either way, while a
     * count of 4 fails with checkMax but passes without it.
     */
    fun checkFreeCustomizations(data: NutritionAndPriceInformation, checkMax: Boolean): Boolean? {
        return if (currentCafeModel.isModifierCapTestEnabled != true || currentOrderItem?.pending == true) {
            // With checkMax the free customizations must equal the maximum allowed,
            // otherwise they must not exceed it.
            data.numberOfFreeCustomizations?.let { hasFreeCustomizations ->
                if (checkMax) hasFreeCustomizations == getMaxCustomizations()
                else hasFreeCustomizations <= getMaxCustomizations()
            }
        } else {
            val orderComposition =
                OrderComposition(currentOrderItem,CustomizationComponentMapper(customizationInformation))

            customizationsUtil.isWithinModifierCap(
                availabilityResolver,
                orderComposition,
                schedulesAndQuantityRulesModel.scheduleAndStockout,
                false,
                checkMax
            )
        }
    }

    /**
     * Uses the stored price information with checkMax off; missing information and a null check
     * result both count as false.
     */
    fun isWithinFreeCustomizations(): Boolean {
        return nutritionAndPriceInformation?.let {
            checkFreeCustomizations(it, false)
        } ?: false
    }

    /**
     * Each item's selection, quantity, variants, stock-out, limits and allergen conflict are
     * worked out from the current order item, and the resulting views are ordered by
     * SelectedAvailableComparator.
     */
    fun buildModifierItemUiModels(
        modifierItems: List<ModifierItem>
    ): List<ModifierItemView> {
        return modifierItems.map { modifierItem ->
            val imageKey = modifierItem.imageKey() ?: ""
            val imageData = AsyncImageData(
                uri = imageLoader.buildImageUri(imageKey, imageLoader.ingredientImageUri),
                contentDescription = "Image of ingredient",
                fallbackResId = R.drawable.missing_image_ingredients
            )

            // An item counts as selected exactly when the current order item holds a root product
            // component for it.
            val isSelected = currentOrderItem?.let { modifierItem.getRootProductComponent(it.productComponents) } != null
            val quantity: Int? =
                if (modifierItem.isModItemBasisQuantity) {
                    // Only quantity-based items carry a quantity, 0 when unselected; other items
                    // get null.
                    currentOrderItem?.let { modifierItem.getRootProductComponent(it.productComponents) }?.quantity ?: 0
                } else null

            // The price text is for at least one unit, so a null or zero quantity is priced as 1,
            // while a quantity of 3 is priced as 3.
            val variantText = ComposeUtils.toState<String?>(
                getVariantDisplayText(
                    modifierItem.variants.orEmpty().toList(),
                    modifierItem,
                    if (quantity == null || quantity == 0) 1 else quantity
                )
            )

            // Variants of type "No" get no chip; the rest are sorted by weight before mapping.
            val variants =
                modifierItem.variants.orEmpty()
                    .filterNot { it.variantType == "No" }
                    .sortedWith(SortWeightComparator())
                    .map { variant ->
                        val price = variant.price ?: BigDecimal.ZERO
                        val netPrice = ModifierPricing.netPrice(price = price, modifierItem = variant.parentModifierItem)
                        val signedPrice = PriceFormatter.formatPrice(netPrice)
                        // Only a positive net price gets a label, the formatted price prefixed by
                        // "+"; a zero or negative net price shows no price.
                        val displayPrice = if (netPrice > BigDecimal.ZERO) "+$signedPrice" else null

                        // A variant is marked selected only when the item is selected and its root
                        // component's variant has the same id.
                        val isVariantSelected = if (isSelected) {
                            val selected = currentOrderItem
                                ?.let { modifierItem.getRootProductComponent(it.productComponents) }
                                ?.variant
                                ?.itemId == variant.itemId
                            ComposeUtils.toState(selected)
                        } else {
                            ComposeUtils.toState(false)
                        }

                        ModifierItemVariantView(
                            name = variant.buttonLabel,
                            id = variant.itemId,
                            price = displayPrice,
                            isSelected = isVariantSelected,
                            variantType = variant.variantType,
                            modifierItemId = modifierItem.itemId
                        )
                    }

            val storeAvailability = schedulesAndQuantityRulesModel.scheduleAndStockout
            // Only the stocked-out-ingredient state marks the item out of stock; other
            // availability states leave it available here.
            val isOutOfStock =
                AvailabilityChecker2.getItemAvailability(modifierItem.itemId, storeAvailability) ==
                        ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT

            val stockedOutText = if (isOutOfStock) {
                StringResource(R.string.out_of_stock)
            } else { null }

            val conflictingAllergenNames = modifierItem.getConflictingAllergenNames(allergens)
            // A selected quantity item with a positive quantity shows its count first, for example
            // "(2) " before the name; a missing name becomes an empty string.
            val displayName = modifierItem.name?.let { name ->
                if (isSelected && modifierItem.isModItemBasisQuantity && (quantity ?: 0) > 0) {
                    "($quantity) $name"
                } else {
                    name
                }
            } ?: ""

            // The tag text is "Allergens Conflict: " followed by the conflicting names joined with
            // ", ".
            val conflictText = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = ColorParser.textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.2).em,
                        textDecoration = TextDecoration.None
                    )
                ) {
                    append("Allergens Conflict: ")
                }
                withStyle(
                    SpanStyle(
                        color = ColorParser.textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.2).em,
                        textDecoration = TextDecoration.None
                    )
                ) {
                    append("${conflictingAllergenNames?.joinToString(", ")}")
                }
            }

            val currentCount = quantity ?: 0
            // The limit is reached when no count remains at the item's current quantity.
            val isOutOfMaxQuantity = quantityRulesHelper.computeQuantityLimit(
                currentCount,
                modifierItem.itemId
            ).remainingCount <= 0

            // Asking with a count of 0 gives the item's full limit, independent of what is already
            // chosen.
            val excludeItemLimit = quantityRulesHelper.computeQuantityLimit(0, modifierItem.itemId)
            val maxItemLimit = excludeItemLimit.quantityLimit

            // When the item's limit is below the current count, the shown quantity is capped at the
            // limit. For example, a count of 7 with a limit of 5 shows 5, while a count of 3 with
            // a limit of 5 shows 3.
            val itemQuantity: MutableIntState =
                if (maxItemLimit < currentCount) mutableIntStateOf(maxItemLimit)
                else mutableIntStateOf(currentCount)

            // The item's parent modifier group is required here; an item without one throws a
            // NullPointerException.
            ModifierItemView(
                name = ComposeUtils.toState(displayName),
                id = modifierItem.itemId,
                asyncImageData = imageData,
                price = variantText,
                isSelected = ComposeUtils.toState(isSelected),
                modifierGroupId = modifierItem.parentModifierGroup!!.modGroupId,
                variants = if (
                    variants.size > 1 && !modifierItem.isModItemBasisQuantity && !isOutOfStock)
                    ComposeUtils.toState(variants)
                else ComposeUtils.toState(emptyList()),
                isModItemBaseQuantity = modifierItem.isModItemBasisQuantity,
                quantity = itemQuantity as h2_2,
                defaultVariant = variants.firstOrNull{ it.variantType == "Regular" },
                maxAllowedQuantity = modifierItem.maxAllowed,
                isOutOfStock = isOutOfStock,
                hasAllergenConflict = !conflictingAllergenNames.isNullOrEmpty(),
                availabilityMessage = stockedOutText,
                allergensConflictTag = ComposeUtils.toState(conflictText.text),
                isQuantityLimitReached = ComposeUtils.toState(isOutOfMaxQuantity)
            )
        }.sortedWith(SelectedAvailableComparator())
    }

    /**
     * With the cap test on, the global modifier cap applies; otherwise the current cafe's maximum
     * is used, and 5 when there is no cafe or it has no maximum.
     */
    fun getMaxCustomizations(): Int {
        return if (currentCafeModel.isModifierCapTestEnabled == true) {
            globalConfigModel.modifierCap
        } else {
            currentCafeModel.currentCafe?.maxAllowedCustomizations ?: 5
        }
    }

    /**
     * Searches only the group with the given id and returns the item of that id (the item views
     * hand their modItemId) or the item that owns a variant with that id, or null if there is none.
     */
    fun findModifierItem(groupId: Long, variantId: Long): ModifierItem? {
        return customizationInformation
            ?.modifierGroups
            ?.firstOrNull { it.modGroupId == groupId }
            ?.modifierItems
            ?.firstOrNull { item -> item.itemId == variantId || item.variants.orEmpty().any { variant ->
                variant.itemId == variantId } }
    }

    /**
     * A selected item is removed unless its group is a single-item group, and is recorded as the
     * last modifier item. An unselected item is added with one unit of a starting variant, and
     * finish runs whenever the order item exists.
     */
    fun toggleModifierItem(modifierItem: ModifierItem){
        val existingRootComponent = currentOrderItem?.let { modifierItem.getRootProductComponent(it.productComponents) }
        if (existingRootComponent != null) {
            // Components of a single item group stay selected
            if (currentOrderItem != null && existingRootComponent.modifierGroup?.isSingleItemGroup() != true) {
                currentOrderItem?.modifierItems?.remove(modifierItem)
                currentOrderItem?.lastModifierItem = modifierItem
                currentOrderItem?.removeProductComponent(existingRootComponent)
                currentOrderItem?.finish()
            }
        } else {
            val parentModifierGroup = modifierItem.parentModifierGroup
            // A quantity-based item in a group that does not allow free items is treated as paid.
            val isPaidQuantityItem = parentModifierGroup != null && !parentModifierGroup.freeAllowedFlag &&
                    modifierItem.isModItemBasisQuantity
            val defaultVariant = modifierItem.defaultVariant
            // True only when the item has a default variant and it is the same as the item's free
            // variant.
            val isDefaultFree = defaultVariant != null && defaultVariant == modifierItem.freeVariant
            val defaultVariantComponent = if(isPaidQuantityItem && isDefaultFree) {
                // A paid quantity item whose default variant is the free one starts with the regular variant
                modifierItem.regularVariant?.let {
                    ProductComponent(it, 1)
                }
            } else {
                modifierItem.defaultVariant?.let {
                    ProductComponent(it, 1)
                }
            }
            // The item is added to the order's modifier items before its component, and even when
            // no starting variant exists.
            currentOrderItem?.addModifierItem(modifierItem, false)
            defaultVariantComponent?.let {
                currentOrderItem?.addProductComponent(defaultVariantComponent)
            }
            currentOrderItem?.finish()
        }
    }

    fun selectVariant(
        modifierItem: ModifierItem,
        variantId: Long,
        quantity: Int?
    ) {
        // An id that matches no variant leaves variant null, and the new component is built with
        // that null variant.
        val variant = modifierItem.variants?.firstOrNull { it.itemId == variantId }
        val existingRootComponent = currentOrderItem?.let { modifierItem.getRootProductComponent(it.productComponents) }
        // For quantity-based items the old root component, if any, is replaced by one with the new
        // quantity, defaulting to 1. The new component is added even when none existed before.
        if (modifierItem.isModItemBasisQuantity) {
            val newComponent = ProductComponent(variant, quantity ?: 1)
            // Replace the old root component with one of the new quantity
            existingRootComponent?.let {
                currentOrderItem?.removeProductComponent(it)
            }
            currentOrderItem?.addProductComponent(newComponent)
            currentOrderItem?.finish()
        } else {
            // Other items always take one unit of the chosen variant.
            val newComponent = ProductComponent(variant, 1)
            val oldVariantModItem = existingRootComponent?.variant?.parentModifierItem
            val newVariantModItemId = newComponent
                .variant
                ?.parentModifierItem
            // Swap parent modifier item for new component candidate if applicable
            newVariantModItemId?.let {
                val group = newVariantModItemId.parentModifierGroup
                currentOrderItem?.addModifierItem(newVariantModItemId, true)
                // The parent group of the new variant's item is required. When that group allows
                // other than exactly one item, the previous variant's parent item is dropped from
                // the order's modifier items; with a maximum of 1 it stays.
                if (group!!.maxAllowed != 1) oldVariantModItem?.let {
                    currentOrderItem?.modifierItems?.remove(it)
                }
            }
            // The new component is only added, and finish only called, when the item already had a
            // root component. The old component is removed unless the new component's group allows
            // exactly one.
            existingRootComponent?.let {
                currentOrderItem?.addProductComponent(newComponent)
                val newGroup = newComponent.modifierGroup
                if (newGroup == null || newGroup.maxAllowed != 1) currentOrderItem?.removeProductComponent(it)
                currentOrderItem?.finish()
            }
        }
    }

    companion object {
        /**
         * Retrieves the display text for the regular variant of a modifier item.
         *
         * @param variants The list of variants to search for the regular one.
         * @param modifierItem The modifier item the text is built for.
         * @param quantity The quantity to be applied to the display text.
         * @return The formatted display text for the regular variant.
         */
        @JvmStatic
        fun getVariantDisplayText(
            variants: List<Variant>,
            modifierItem: ModifierItem,
            quantity: Int
        ): String {
            // Need to make sure that we are using regular variant price even
            // if this is a free modifier!
            val variant = variants.firstOrNull { it.isVariantTypeRegular() }
            // When there is no regular variant, null is passed on, and a null result from the
            // formatter becomes an empty string, so callers always get text.
            return ModifierPricing.formatPlusPrice(variant, modifierItem, quantity) ?: ""
        }
    }
}

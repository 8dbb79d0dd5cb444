/*
 * Describes one tile of the menu's product grid as an immutable data class whose mutable parts are
 * limited to two Compose state holders for the add-to-cart progress and failure flags. Callers
 * either pass fields directly or build a tile from an OptSet through the secondary constructor,
 * which fills the name, price text, cart action and combo flag. The grid-availability flag is
 * derived from the availability field when the tile is created.
 */
package com.telneto.bread.features.menu.productgrid

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.caffeine.CaffeineWarningMessage
import app.pricing.ComboConversionCta
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CategoryMerchandisingCard
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.features.menu.ProductCardStyle
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Every parameter except placardId has a default, so a tile needs at least a placardId.
 * contentDescription defaults to the resolved name, including the name the secondary constructor
 * picks, since that constructor leaves it unset. copy() hands the same MutableState objects to the
 * new tile, so the copy and the original share add-to-cart progress and failure. In the secondary
 * constructor, a null price with an entity price of 4.5 gives the text "$4.50". Without a placard,
 * placardId falls back to the entity's itemId.
 */
data class ProductGridItem(
    val name: String = "",
    val contentDescription: StringResource = StringResource(name),
    val imageData: AsyncImageData = AsyncImageData(Uri.EMPTY, ""),
    val description: PriceText? = null,
    val discountedPriceAdaText: StringResource? = null,
    val isSubscriptionEligible: Boolean = false,
    val secondaryDescription: StringResource? = null,
    val unavailabilityMessage: StringResource? = null,
    val placardId: Long,
    val cafeId: Long? = null,
    val subCategoryName: String = "",
    val availability: ProductAvailability? = null,
    val caffeineMessage: CaffeineWarningMessage = CaffeineWarningMessage(),
    val addToCartAction: ProductGridCartAction? = null,
    val customizeAction: StringResource? = null,
    val exploreMoreAction: StringResource? = null,
    val isAddToCartInProgress: MutableState<Boolean> = mutableStateOf(false),
    val isAddItemFailed: MutableState<Boolean> = mutableStateOf(false),
    val highSodium: Boolean = false,
    val hasHighSugar: Boolean = false,
    val hasIceWarning: Boolean = false,
    val isRetired: Boolean = false,
    val categoryName: String = "",
    val isCombo: Boolean = false,
    val retiredReasonBadgeText: String? = null,
    val productBadge: ProductBadge? = null,
    val productCardStyle: ProductCardStyle? = null,
    val productBadgeImageData: AsyncImageData? = null,
    val redirectCategory: RedirectCategory? = null,
    val merchandisingCard: CategoryMerchandisingCard? = null,
    val optSets: List<*> = emptyList<Nothing>(),
    val comboConversionCta: ComboConversionCta? = null,
    val isSelected: Boolean = false
) {
    /**
     * A tile for one opt set of the menu: named by its short name when there is one, priced by the
     * dynamic pricing rules' price when they give one (else the opt set's own price), a combo tile
     * for a combo item. A subscriber's tile is subscription eligible when pricing rules are in
     * force; an ordering-disabled user gets no add-to-cart action. The favourite has no field on
     * this version's tile.
     */
    constructor(
        entity: OptSet,
        price: BigDecimal?,
        hasPricingRules: Boolean,
        isSubscriber: Boolean,
        isOrderDisabled: Boolean,
        favorite: FavoriteCartItem?,
        itemType: MenuItemType?,
        shortName: String?
    ) : this(
        name = shortName ?: entity.name.orEmpty(),
        description = (price ?: entity.price)?.let { PriceText(NumberFormat.getCurrencyInstance(Locale.US).format(it)) },
        isSubscriptionEligible = isSubscriber && hasPricingRules,
        placardId = entity.placard?.placardId ?: entity.itemId,
        cafeId = entity.cafeId,
        addToCartAction = if (isOrderDisabled) null else ProductGridCartAction(
            StringResource(R.string.add), StringResource(R.string.added), R.drawable.add_confirm_check
        ),
        isCombo = itemType == MenuItemType.COMBO,
        optSets = listOf(entity)
    )

    // This is computed once, when the tile is built, and is null when availability is null. copy()
    // recomputes it from the copied availability.
    val availableOnProductGrid = availability?.isAvailableOnProductGrid()
}

package com.telneto.bread.features.menu.productgrid

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.caffeine.CaffeineWarningMessage
import app.pricing.ComboConversionCta
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CategoryMerchandisingCard
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.features.menu.ProductCardStyle
import androidx.compose.ui.text.AnnotatedString as PriceText

/**
 * Only placardId has no default, so every item must name one. contentDescription defaults to the
 * given name. copy() shares the same MutableState objects for the add-to-cart flags, so a change
 * made through a copy is seen by the original.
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
    // Declared in the body, so it is left out of equals, hashCode, copy and toString. It is
    // evaluated once at construction and is null when availability is null.
    val availableOnProductGrid = availability?.isAvailableOnProductGrid()
}

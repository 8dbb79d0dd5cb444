package com.adobe.marketing.mobile.internal.util

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.Lifecycle
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.HorizontalSpacer
import com.telneto.bread.common.composables.layout.OverlayLayout
import com.telneto.bread.common.composables.layout.RemoteImage
import com.telneto.bread.common.composables.layout.ShowLoading
import com.telneto.bread.common.extensions.setTestTag
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeListRow
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationEmptyState
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchPromosSection
import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.views.BackPressedFunction
import com.telneto.bread.features.profile.views.ProfileView
import com.telneto.bread.features.profile.views.UpdateStateFunction
import app.ui.typography.AppDimens
import app.theme.TextStyles
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedHashMap

@Composable
fun ImageTextRow(
    leftImage: AsyncImageData,
    text: String,
    rightImage: AsyncImageData,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacingLarge),
    ) {
        RemoteImage(
            leftImage,
            Modifier,
        )
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyles.titleLarge,
            modifier = Modifier.padding(horizontal = AppDimens.spacingSmall).weight(1f),
        )
        RemoteImage(
            rightImage,
            Modifier,
        )
    }
}

@Composable
fun RapidPickUpTitle(
    icon: Painter,
    text: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .setTestTag("rapid_pickUp_title")
                .padding(top = AppDimens.spacingMedium, bottom = AppDimens.spacingSmall),
    ) {
        Image(
            painter = icon,
            contentDescription = null,
        )
        HorizontalSpacer(6)
        androidx.compose.material.Text(
            text = text,
            style = TextStyles.labelLarge,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun ColumnScope.SearchContent(
    viewState: CafeSearchViewState,
) {
    ContentColumn {
        SearchPromosSection(searchPromotions = viewState.searchPromotions)

        LazyColumn(
            modifier = with(this@SearchContent) { Modifier.weight(1f) },
        ) {
            val resultList = viewState.scheduledLocations
            val hasSearchResult = viewState.hasSearchResult
            val hasMessage = viewState.hasMessage
            val isLocationAvailable = viewState.isLocationAvailable
            val formattedAddress = viewState.formattedAddress

            // The empty state appears only when there is neither a result nor a message. Otherwise
            // the list renders, even if it is empty.
            if (!hasSearchResult && !hasMessage) {
                item {
                    LocationEmptyState(
                        isLocationAvailable = isLocationAvailable,
                        formattedAddress = formattedAddress
                    )
                }
            } else {
                items(resultList) { location ->
                    CafeListRow(location)
                }
            }
        }
    }
}

@Composable
fun ProfileContent(
    viewModel: ProfilePreferencesViewModel,
    backPressedFunction: BackPressedFunction?,
    isUpdateAvailableFunction: UpdateStateFunction?,
) {
    val isSavingApi = mutableStateOf(false)
    OverlayLayout(
        {
            ProfileView(
                preferencesViewModel = viewModel,
                backPressedFunction = backPressedFunction,
                isUpdateAvailableFunction = isUpdateAvailableFunction
            )
        },
        {
            ShowLoading()
        },
        viewModel.isSaving,
    )
}

fun CartItem.addSelectedAllergenChildren(selectableAllergens: List<SelectableAllergen>) {
    selectableAllergens.forEach { selectedAllergen ->
        if (!getChildItems().any { it.name == selectedAllergen.getI18nName() }) {
            if (selectedAllergen.isSelected()) {
                val allergenItem = CartItem(selectedAllergen.getI18nName())
                addChildItem(allergenItem)
            }
        }
    }
}

fun AnnotatedString.Builder.appendStyledText(
    text: String,
    color: Color,
    textDecoration: TextDecoration,
) {
    withStyle(
        SpanStyle(
            color = color,
            textDecoration = textDecoration,
        )
    ) {
        append(text)
    }
}

/**
 * Computes a Fowler-Noll-Vo (FNV-1a 32-bit) hash for the given properties map.
 * If an array of property names is specified, only those properties will be included in the hash,
 * in sorted name order.
 * If the array is empty or null, all properties with non-null and non-empty values will be used,
 * in sorted key order.
 *
 * @param properties Map of analytics properties to hash
 * @param propertyNames Array of specific property names to include, or null/empty for all
 * @return Long representation of the FNV-1a hash, or -1 when properties is null
 */
fun computeFnv1a32Hash(
    properties: Map<String, Any?>?,
    propertyNames: Array<String>?,
): Long {
    // Only a null map returns -1. An empty map builds an empty string and so returns 0.
    if (properties == null) {
        return -1
    }

    val flatMap = flattenMap("", properties)
    val sb = StringBuilder()

    // An empty array falls through to the all-properties branch, the same as null.
    val sortedNames = propertyNames?.takeIf { it.isNotEmpty() }

    if (sortedNames != null) {
        // Only hash specified properties
        sortedNames.sortedArray().forEach { propName ->
            if (propName.isNotEmpty() &&
                flatMap[propName] != null &&
                !(flatMap[propName] is String && (flatMap[propName] as String).isEmpty())
            ) {
                // Pairs are joined with no separator, so "a"=1 and "b"=2 hash the text "a:1b:2". A
                // name listed twice is appended twice.
                sb.append(propName).append(":").append(flatMap[propName].toString())
            }
        }
    } else {
        // Use all properties with non-null and non-empty values
        flatMap.toSortedMap().forEach { (key, value) ->
            if (value != null && !(value is String && value.isEmpty())) {
                sb.append(key).append(":").append(value.toString())
            }
        }
    }

    val stringToHash = sb.toString()

    // FNV-1a 32-bit hash algorithm; a blank input starts from zero instead of the offset basis
    var hash = if (stringToHash.trim { it <= ' ' }.isEmpty()) 0 else -2128831035 // FNV-1a 32-bit offset basis

    // The bytes come from the platform default charset, so non-ASCII keys or values can hash
    // differently where that charset differs.
    for (element in stringToHash.toByteArray(Charset.defaultCharset())) {
        // Masking with 0xff stops negative bytes from sign-extending. The Int multiply wraps on
        // overflow, which gives the required modulo 2^32 arithmetic.
        hash = (hash xor (0xff and element.toInt())) * 0x1000193 // FNV-1a 32-bit prime
    }

    // Integer.toHexString reads the Int as unsigned, so the result always lies in 0..4294967295
    // and is never negative; for example a hash of -1 gives "ffffffff", which is 4294967295.
    return (Integer.toHexString(hash)).toLong(radix = 16)
}

fun formatItemWithDetails(
    childItem: CartItem,
    formatter: CartItemFormatter,
): String? {
    // A null description from the formatter throws NullPointerException here. An empty one returns
    // null.
    val ingredients = formatter.describeIngredients(childItem)!!
    return if (ingredients.isNotEmpty()) {
        "${childItem.name} - $ingredients"
    } else {
        null
    }
}

fun CartItem.isSameItem(
    item2: CartItem?,
): Boolean {
    val product1List =
        childItems.map { childItem ->
            "${childItem.name}${childItem.customizationType?.name}"
        }
    val product2List =
        item2
            ?.childItems
            ?.map { childItem -> "${childItem.name}${childItem.customizationType?.name}" }
    // A null item2 gives a null list, so the result is false. Child lists must match in order as
    // well as in content.
    val isSameProduct = product1List == product2List
    val isSameDish = name == item2?.name
    return isSameDish && isSameProduct
}

fun List<String>.buildTrackingParams(
    selectedSlot: List<String>?,
): String =
    "${joinToString(",") { number -> if (selectedSlot.isNullOrEmpty()) number else "$number;" }}${
        if (selectedSlot.isNullOrEmpty()) {
            ""
        } else {
            "|eVar125=${selectedSlot.joinToString("|") { it.trim() }}"
        }
    }"

fun CartItem.getProductChildItems(): List<CartItem> =
    childItems?.filter { it.type == MenuItemType.PRODUCT } ?: emptyList()

fun CartItem?.isComboItem(): Boolean = this?.type == MenuItemType.COMBO

fun CartItem.hasStockedOutIngredients(): Boolean {
    // Only INGREDIENT children count; either the stocked-out flag or the stocked-out availability
    // marks them.
    val stockedOutIngredients =
        childItems
            .filter { childItems ->
                childItems.type == MenuItemType.INGREDIENT &&
                        (childItems.isStockedOut ||
                                childItems.availability ==
                                ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT)
            }.map { it.name }

    return if (stockedOutIngredients.isNotEmpty()) {
        stockedOutIngredients
            .any { ingredient ->
                // Only counts when the removed-ingredient list is known and lacks this ingredient
                val isStockedOut =
                    composition
                        ?.ingredientNamesRemoved
                        ?.map { it.name }
                        ?.contains(ingredient) == false
                isStockedOut
            }
    } else {
        false
    }
}

fun CartItem.hasUnavailableItems(): Boolean {
    // Combos are judged by their product children, each checked for its own stock-out or
    // stocked-out ingredients. Other items check only their own ingredients.
    return if (isComboItem()) {
        val unAvailableProduct =
            getProductChildItems().any {
                it.isStockedOut || it.hasStockedOutIngredients()
            }
        unAvailableProduct
    } else {
        hasStockedOutIngredients()
    }
}

/**
 * All four conditions must hold; any single one makes the item unavailable.
 */
fun CartItem.isItemAvailable(): Boolean =
    availability.isAvailable &&
            !availability.isUnAvailableInTime &&
            !availability.isOutOfStock &&
            !isUnavailable

fun CartItem.buildComboNavigation(
    destination: Class<*>,
    selectedSlot: Long?,
    sequenceNumberList: LongArray?,
): NavigationData {
    val comboBundle =
        Bundle().apply {
            // ITEM_ID is written only when a slot is given, so the receiver must handle its
            // absence.
            selectedSlot?.let {
                putLong("ITEM_ID", it)
            }
            sequenceNumberList?.let { putLongArray("EXTRA_SEQUENCE_NUMBER_LIST", it) }
            putLong("COMBO_ID", itemId)
            putParcelable("CART_ITEM", this@buildComboNavigation)
            putSerializable("PLACARD_SOURCE", PlacardSource.CART)
            putBoolean("FROM_CART_SUMMARY", true)
        }
    return NavigationData(
        screen = destination,
        data = mutableMapOf("COMBO_BUNDLE" to comboBundle)
    )
}

/**
 * Returns null when the item or its discounts are null, and an empty list when there are no
 * discounts.
 */
fun CartItem?.collectDiscountPromoCodes(): ArrayList<String>? =
    this?.discounts?.mapTo(ArrayList()) {
        it.promoCode
    }

fun List<CartItem?>.collectSelectedAllergenNames(): List<String> {
    val allergenNames =
        flatMap {
            // Null items and null allergen lists contribute nothing; distinct keeps the first
            // occurrence order.
            it?.selectedAllergens?.map { allergen -> allergen.name }?.toMutableList() ?: mutableListOf()
        }
    // Remove duplicates and return
    return allergenNames.distinct()
}

fun ArrayList<CartItem>.mergeDuplicateItems(): List<CartItem> {
    // The LinkedHashMap keeps first-seen order. For ids 5(qty 1), 7(qty 2), 5(qty 3) the result is
    // 5(qty 4), 7(qty 2).
    val items = LinkedHashMap<Long, CartItem>()
    this.forEach {
        if (items.containsKey(it.itemId)) {
            // This adds to the quantity of the first occurrence in place, so that CartItem object
            // from the receiver list is changed too.
            items[it.itemId]?.apply { this.quantity += it.quantity }?.also { cartItem ->
                items[it.itemId] = cartItem
            }
        } else {
            items[it.itemId] = it
        }
    }
    return items.values.toList()
}

fun Collection<Reward>.hasQualifyingReward(): Boolean =
    any { isOrderLevelDiscount(it) }

fun ComponentActivity.isActivityResumed(): Boolean {
    // Window focus is required as well, so a resumed activity without focus reports false.
    if (!isFinishing && !isDestroyed && hasWindowFocus()) {
        return this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
    return false
}

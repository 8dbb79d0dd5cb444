/*
 * Collects cart, reward and navigation helpers together with Compose screens and widgets for cafe
 * search, profile, upsell, payment, date picking and the product grid. Cart checks build on one
 * another: hasUnavailableItems relies on isComboItem, getProductChildItems and
 * hasStockedOutIngredients, and both appliesToCartItems and hasQualifyingReward rest on
 * isOrderLevelDiscount. On the UI side, UpsellScreen hands off to UpsellContent, which draws each
 * entry through BakeryUpsellItem; SelectDateDialog drives two SnappingItemPickers; and
 * ProductGridScreen uses ObserveVisibleItems and scrollToItemWithId, which calls scrollToIndex. No
 * state is shared at file level: each composable keeps its own remembered state or works on what
 * its caller passes in.
 */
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
import com.telneto.bread.common.extensions.withTestTag as setTestTag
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
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.layout2.PlanCard as AnnualPlanHeader
import callbacks.ActionCallback
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemComposable
import com.telneto.bread.common.composables.layout.AnimatedButtonColors
import com.telneto.bread.common.composables.layout.AnimatedButtonIcons
import com.telneto.bread.common.composables.layout.AnimationState as AnimatedButtonState
import com.telneto.bread.common.composables.layout.ButtonSize
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.models.DiscountItemType
import com.telneto.bread.common.models.DiscountScope
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PromoCodeAction
import com.telneto.bread.views.orderconfirmation.recovery.painter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import links.ClickableLabel
import promo2.PricingTier
import theme.AppColors
import app.theme.TextStyles as AppTextStyles
import app.cart.ui.AddItemState
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageFull
import com.adobe.marketing.mobile.internal.util.BakeryUpsellItem as UpsellItemCard
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.VerticalSpacer as StandardSpacer
import androidx.compose.foundation.clickable as clickableModifier
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.views.OnboardingOverlay
import kotlinx.coroutines.flow.StateFlow
import texts.TaggedText
import theme.Dimens
import app.cart.ui.BakeryCartUpsellCarouselData
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import androidx.compose.material.Scaffold
import com.telneto.bread.features.cart.rewards.OfferCardState
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.com.telneto.bread.views.accounthub.AccountHubStringCallback
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ChallengePrimaryClickRef
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationPermissionRequest
import app.challenge.ChallengeData
import app.challenge.DataCard
import app.cart.ui.Upsell as UpsellCard
import app.ui.typography.ColorParser
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.em
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PaymentMethodUiData
import notice.NoticeText
import pricetext.AnnotatedPriceText
import retry.RetryHandler
import retry.RetrySnackbar
import theme.Fonts
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.draw.clip
import coil.util.k_2
import com.telneto.bread.common.composables.layout.ButtonWithPadding
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.features.menu.productgrid.ActivityResultRef
import com.telneto.bread.features.menu.productgrid.AddItemToCartRef
import com.telneto.bread.features.menu.productgrid.AddMealToCartRef
import com.telneto.bread.features.menu.productgrid.CancelAddToOrderRef
import com.telneto.bread.features.menu.productgrid.CheckQuantityAndAddReference
import com.telneto.bread.features.menu.productgrid.CloseNotificationRef
import com.telneto.bread.features.menu.productgrid.ComboConversionCtaPressReference
import com.telneto.bread.features.menu.productgrid.CompleteRef
import com.telneto.bread.features.menu.productgrid.CustomizeCtaPressRef
import com.telneto.bread.features.menu.productgrid.FetchDataReference
import com.telneto.bread.features.menu.productgrid.LazyColumnContent
import com.telneto.bread.features.menu.productgrid.OnHeroPressRef
import com.telneto.bread.features.menu.productgrid.OnProductPressRef
import com.telneto.bread.features.menu.productgrid.OpenSigninDrawerReference
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import com.telneto.bread.features.menu.productgrid.RedeemOfferCtaPressReference
import com.telneto.bread.features.menu.productgrid.ShowUpsellRef
import com.telneto.bread.features.menu.productgrid.TrackMerchCardCtaTapReference
import productgrid.ProductGridViewState
import app.ui.typography.AppTypography
import transitions.ExpandingVisibility as AnimatedSection
import widgets.TrailingActions
import androidx.compose.foundation.focusable
import androidx.compose.foundation.n0_2
import androidx.compose.foundation.layout.wrapContentWidth
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.planDetailCompositeModifier
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader
import kotlinx.coroutines.CoroutineScope
import theme.Colors
import widgets.PrimaryText

/**
 * Lays out a full-width row with a remote image at each end. The weight of 1 on the centred text
 * gives it all the width the two images leave, so long text wraps between them instead of pushing
 * the right image off the row.
 */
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
        androidx.compose.material3.Text(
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

/**
 * Shows an icon, a 6 dp gap and a label in a row tagged "rapid_pickUp_title". The icon has no
 * content description, so screen readers hear only the label, and the label's weight gives it the
 * rest of the row's width.
 */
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
        HorizontalSpacer(6.dp)
        androidx.compose.material.Text(
            text = text,
            style = TextStyles.labelLarge,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Renders the promotions section above a weighted list of cafes, or an empty state when the view
 * state holds no cafes.
 */
@Composable
fun ColumnScope.SearchContent(
    viewState: CafeSearchViewState,
) {
    ContentColumn {
        // This version's view state carries no search promotions.
        SearchPromosSection(searchPromotions = emptyList())

        // ContentColumn's lambda has no ColumnScope, so the weight comes from this function's own
        // ColumnScope receiver; it lets the list take the height left below the promotions.
        LazyColumn(
            modifier = with(this@SearchContent) { Modifier.weight(1f) },
        ) {
            val resultList = viewState.cafes
            val hasSearchResult = viewState.cafes.isNotEmpty()
            val hasMessage = viewState.cafes.any { it.cafeMessage.isNotEmpty() }
            val isLocationAvailable = viewState.hasLocationPermissions
            val formattedAddress = viewState.searchText.value

            // hasMessage is computed over the cafes themselves, so with an empty cafe list it is
            // also false. In practice the empty state shows exactly when there are no cafes, and
            // any cafe at all, with or without a message, produces the list.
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

/**
 * Hosts ProfileView inside OverlayLayout. ShowLoading is passed as the second slot and the view
 * model's isSaving value as the third argument. The back and update callbacks go straight through
 * to ProfileView and may be null.
 */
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

/**
 * Adds one child item, named by the allergen's i18nName, for each selected allergen that has no
 * child of that name yet. Unselected allergens are skipped and no child is ever removed. The name
 * check reads the live child list, so an allergen repeated in the input is added only once: for
 * two selected "Soy" entries, the first adds the child and the second finds it already there.
 */
fun CartItem.addSelectedAllergenChildren(selectableAllergens: List<SelectableAllergen>) {
    selectableAllergens.forEach { selectedAllergen ->
        if (!getChildItems().any { it.name == selectedAllergen.i18nName }) {
            if (selectedAllergen.isSelected) {
                val allergenItem = CartItem(selectedAllergen.i18nName)
                addChildItem(allergenItem)
            }
        }
    }
}

/**
 * Appends text inside a span with the given colour and decoration. withStyle pops the style after
 * the block, so text the caller appends later keeps the builder's earlier style.
 */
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
    // A null map short-circuits to -1. The hash below cannot produce that value, because its
    // result is always read as an unsigned number from 0 to 4294967295.
    if (properties == null) {
        return -1
    }

    // The map is passed through h_2.N with an empty string as the first argument. Every lookup,
    // filter and sort below works on the map that call returns, not on properties directly.
    val flatMap = h_2.N("", properties)
    val sb = StringBuilder()

    // An empty name array is treated like null, so both fall through to hashing every usable
    // property.
    val sortedNames = propertyNames?.takeIf { it.isNotEmpty() }

    // Names are sorted, so the caller's order doesn't matter: ["b","a"] and ["a","b"] build the
    // same string. A name given twice is appended twice. Names that are empty, absent from the
    // map, mapped to null or mapped to an empty string are skipped.
    if (sortedNames != null) {
        // Only hash specified properties
        sortedNames.sortedArray().forEach { propName ->
            if (propName.isNotEmpty() &&
                flatMap[propName] != null &&
                !(flatMap[propName] is String && (flatMap[propName] as String).isEmpty())
            ) {
                // Entries are concatenated with no separator between them. For example, a=1 and
                // b="x" build "a:1b:x". Each value is rendered with its toString.
                sb.append(propName).append(":").append(flatMap[propName].toString())
            }
        }
    } else {
        // Use all properties with non-null and non-empty values
        flatMap.toSortedMap().forEach { (key, value) ->
            if (value != null && !(value is String && value.isEmpty())) {
                // Keys arrive in natural String order here, so the map's insertion order doesn't
                // change the result. A null value or an empty String is dropped, while an empty
                // list or a 0 is kept, because only String emptiness is tested.
                sb.append(key).append(":").append(value.toString())
            }
        }
    }

    // Every appended entry contains a colon, so this string is blank only when nothing was
    // appended. That is the case the blank test below turns into a starting hash of 0, and with no
    // bytes to mix the function then returns 0.
    val stringToHash = sb.toString()

    // FNV-1a 32-bit hash algorithm; a blank input starts from zero instead of the offset basis
    var hash = if (stringToHash.trim { it <= ' ' }.isEmpty()) 0 else -2128831035 // FNV-1a 32-bit offset basis

    // Bytes come from the platform default charset. ASCII keys and values therefore hash the same
    // everywhere, but other characters can yield different bytes, and so different hashes, under
    // different defaults.
    for (element in stringToHash.toByteArray(Charset.defaultCharset())) {
        // Masking with 0xff uses each byte's unsigned value before the xor, so byte -61 becomes
        // 195. The multiplication overflows and wraps in 32-bit Int arithmetic, which keeps the
        // running state at 32 bits.
        hash = (hash xor (0xff and element.toInt())) * 0x1000193 // FNV-1a 32-bit prime
    }

    // toHexString prints the Int as unsigned hex, so a negative state such as -1 becomes
    // "ffffffff" and parses to 4294967295. Non-negative states come back unchanged.
    return (Integer.toHexString(hash)).toLong(radix = 16)
}

/**
 * Builds "name - ingredients" from the text CartItemFormatter.describeIngredients returns for the
 * child, e.g. "Latte - Oat Milk". An empty description gives null. A null description throws
 * NullPointerException at the !!.
 */
fun formatItemWithDetails(
    childItem: CartItem,
    formatter: CartItemFormatter,
): String? {
    val ingredients = CartItemFormatter.describeIngredients(childItem)!!
    return if (ingredients.isNotEmpty()) {
        "${childItem.name} - $ingredients"
    } else {
        null
    }
}

/**
 * Two items match when their names are equal and their child lists give the same sequence of
 * name-plus-customization keys. Order matters, so the same children in another order do not match.
 * A null customization type contributes the text "null", e.g. "Baconnull". A null item2 always
 * gives false, because its key list is null while this item's is a list.
 */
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
    val isSameProduct = product1List == product2List
    val isSameDish = name == item2?.name
    return isSameDish && isSameProduct
}

/**
 * Joins the receiver's numbers with commas. When selectedSlot has entries, each number gets a
 * trailing semicolon, and the trimmed slots follow after "|eVar125=", joined by "|". Example:
 * ["101","102"] with [" A ","B"] gives "101;,102;|eVar125=A|B", while a null or empty slot list
 * gives "101,102".
 */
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

/**
 * Keeps only children of type PRODUCT. A null child list yields an empty list rather than null, so
 * callers can iterate without a null check.
 */
fun CartItem.getProductChildItems(): List<CartItem> =
    childItems?.filter { it.type == MenuItemType.PRODUCT } ?: emptyList()

/**
 * Defined on a nullable receiver, so a null item is never a combo.
 */
fun CartItem?.isComboItem(): Boolean = this?.type == MenuItemType.COMBO

/**
 * Collects the names of ingredient children that are stocked out, either by flag or by
 * NOT_AVAILABLE_STOCKEDOUT_INGREDIENT availability. It then reports true if any of those names is
 * still present in the item, i.e. not in the composition's removed-ingredient names.
 */
fun CartItem.hasStockedOutIngredients(): Boolean {
    val stockedOutIngredients =
        childItems
            .filter { childItems ->
                childItems.type == MenuItemType.INGREDIENT &&
                        (childItems.isStockedOut ||
                                childItems.availability ==
                                ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT)
            }.map { it.name }

    return if (stockedOutIngredients.isNotEmpty()) {
        // Example: a stocked-out "Tomato" with removed list ["Tomato"] gives false, and with
        // removed list ["Onion"] gives true. With no composition or no removed list, the
        // comparison with false fails and the ingredient is not reported.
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

/**
 * For a combo, only the product children are checked, each by its own stock flag or its
 * stocked-out ingredients; the combo's own flag is not read. A plain item is checked only through
 * its ingredients, so a plain item with isStockedOut set but no stocked-out ingredients returns
 * false here.
 */
fun CartItem.hasUnavailableItems(): Boolean {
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
 * All four conditions must hold: the availability says available, not unavailable for the time,
 * not out of stock, and the item itself is not flagged unavailable. Any single one failing makes
 * the item unavailable.
 */
fun CartItem.isItemAvailable(): Boolean =
    availability.isAvailable &&
            !availability.isUnAvailableInTime &&
            !availability.isOutOfStock &&
            !isUnavailable

/**
 * Packs the combo into a Bundle stored under "COMBO_BUNDLE" in the navigation extras for the given
 * destination class. The combo's itemId goes under "COMBO_ID" and the whole item, as a Parcelable,
 * under "CART_ITEM". The placard source is fixed to CART and "FROM_CART_SUMMARY" is set to true.
 */
fun CartItem.buildComboNavigation(
    destination: Class<*>,
    selectedSlot: Long?,
    sequenceNumberList: LongArray?,
): NavigationData {
    val comboBundle =
        Bundle().apply {
            // The selected slot and the sequence list are optional. When either is null its key is
            // left out of the bundle rather than stored with a default, so a getLong on a missing
            // "ITEM_ID" returns the Bundle default of 0.
            selectedSlot?.let {
                putLong("ITEM_ID", it)
            }
            sequenceNumberList?.let { putLongArray("EXTRA_SEQUENCE_NUMBER_LIST", it) }
            putLong("COMBO_ID", itemId)
            // this@buildComboNavigation names the cart item, because a plain this inside apply
            // would be the Bundle.
            putParcelable("CART_ITEM", this@buildComboNavigation)
            putSerializable("PLACARD_SOURCE", PlacardSource.CART)
            putBoolean("FROM_CART_SUMMARY", true)
        }
    return NavigationData(
        destination = destination,
        parcelableExtras = mutableMapOf("COMBO_BUNDLE" to comboBundle)
    )
}

/**
 * Returns null when the item or its discount list is null. Otherwise it returns a new ArrayList
 * holding each discount's promo code in order, with duplicates kept.
 */
fun CartItem?.collectDiscountPromoCodes(): ArrayList<String>? =
    this?.discounts?.mapTo(ArrayList()) {
        it.promoCode
    }

/**
 * Null items, and items without selected allergens, add nothing. Names from all items are merged,
 * and distinct keeps the first occurrence of each: ["Milk","Soy"] and ["Soy","Egg"] give
 * ["Milk","Soy","Egg"].
 */
fun List<CartItem?>.collectSelectedAllergenNames(): List<String> {
    val allergenNames =
        flatMap {
            it?.selectedAllergens?.map { allergen -> allergen.name }?.toMutableList() ?: mutableListOf()
        }
    // Remove duplicates and return
    return allergenNames.distinct()
}

/**
 * Merges entries that share an itemId by adding their quantities into the first entry with that
 * id. The LinkedHashMap keeps first-seen order, so [A(id 1, qty 1), B(id 2, qty 2), A'(id 1, qty
 * 3)] gives [A with qty 4, B]. The stored object is the same CartItem as in the receiver list, so
 * that list's first entry sees the new quantity too.
 */
fun ArrayList<CartItem>.mergeDuplicateItems(): List<CartItem> {
    val items = LinkedHashMap<Long, CartItem>()
    this.forEach {
        if (items.containsKey(it.itemId)) {
            items[it.itemId]?.apply { this.quantity += it.quantity }?.also { cartItem ->
                items[it.itemId] = cartItem
            }
        } else {
            items[it.itemId] = it
        }
    }
    return items.values.toList()
}

/**
 * True when at least one reward is order-level by either of its two scope fields. An empty
 * collection gives false.
 */
fun Collection<Reward>.hasQualifyingReward(): Boolean =
    any { it.isOrderLevelDiscount() }

/**
 * Requires the activity to be neither finishing nor destroyed, and to hold window focus, before it
 * asks the lifecycle. An activity that is RESUMED while another window has focus therefore returns
 * false.
 */
fun ComponentActivity.isActivityResumed(): Boolean {
    if (!isFinishing && !isDestroyed && hasWindowFocus()) {
        return this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
    return false
}

/**
 * True if any eligible item has item type COMBO or the eligible-combo list has entries. The ==
 * true comparisons turn a null list into false instead of a null result.
 */
fun Reward.hasComboItems(): Boolean
{
    return eligibleItems?.any { it.itemType == DiscountItemType.COMBO } == true ||
            eligibleComboItems?.isNotEmpty() == true
}

/**
 * Draws the plan header inside a column with a 2 dp rounded border. Only when promoAction is given
 * does a promo row appear under the header, with an icon and a label. Taps on the row and on its
 * label both call onActionTapped.
 */
@Composable
fun AnnualPlanSection(
    pricingTier: PricingTier,
    promoAction: PromoCodeAction?,
)
{
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(2.dp, AppColors.PlanBorder), RoundedCornerShape(10.dp))
            .padding(bottom = AppDimens.SectionPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnnualPlanHeader(pricingTier)

        promoAction?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppDimens.SectionPadding)
                    .clickableWithInteraction(onClick = { it.onActionTapped() }),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.ItemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = androidx.compose.ui.res.painterResource(it.imgResId),
                    contentDescription = null
                )
                stringResource(it.textResId).apply {
                    ClickableLabel(this, { it.onActionTapped() })
                }
            }
        }
    }
}

// Function to determine if a reward applies to any items in the cart
fun Reward.appliesToCartItems(cartItems: List<CartItem>): Boolean {
    // The trailing || isOrderLevelDiscount() makes any order-level reward apply, even to an empty
    // cart. For any other reward, a cart item must match an eligible item or eligible combo item
    // by itemId, and the reward's discountScope must be ITEM_LEVEL. Combo cart items are matched
    // through their product children, not their own id: a combo holding product 7 matches an
    // eligible item 7.
    return cartItems.any { cartItem ->
        (eligibleItems + eligibleComboItems).any { eligibleItem ->
            val cartItemMatches = if (cartItem.isComboItem()) {
                cartItem.getProductChildItems().any { childItem ->
                    eligibleItem.itemId == childItem.itemId
                }
            } else {
                cartItem.itemId == eligibleItem.itemId
            }

            // Additional check for different discount application types
            cartItemMatches &&
                    when (discountScope) {
                        DiscountScope.ITEM_LEVEL -> true
                        else -> isOrderLevelDiscount()
                    }
        }
    } || isOrderLevelDiscount()
}

/**
 * A pill button that shows a static icon and label, and can switch to an animated icon and hint
 * text. Colours arrive as packed Long values and are turned back into Color through toULong, the
 * inverse of the .value.toLong() used by the defaults. buttonState is seeded once from state;
 * later changes to the state argument don't reach it. A non-INITIAL state runs a 500 ms colour
 * animation and then calls onLongClick.
 */
@Composable
fun AddItemButton(
    modifier: Modifier = Modifier,
    initialText: StringResource,
    hintText: StringResource? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
    enabled: Boolean = false,
    readOnly: Boolean = true,
    size: ButtonSize = ButtonSize.SMALL,
    state: AnimatedButtonState = AnimatedButtonState.INITIAL,
    active: Boolean = false,
    singleLine: Boolean = false,
    icons: AnimatedButtonIcons = AnimatedButtonIcons(
        static = R.drawable.plus_add_item,
        animated = R.drawable.add_confirm_check
    ),
    colors: AnimatedButtonColors = AnimatedButtonColors(
        AppColors.ButtonContent.value.toLong(),
        AppColors.ButtonBackground.value.toLong(),
        AppColors.ButtonText.value.toLong(),
        AppColors.ErrorBackground.value.toLong()
    ),
    isError: Boolean = false,
    keepVisible: Boolean = false
) {
    // Style customizations based on size
    val textStyle = AppTextStyles.Disclaimer.copy(
        color = Color(colors.animatedForegroundColor.toULong()),
        fontSize = size.textSize
    )

    // The animated label keeps the static label's foreground colour, but takes the SelectionButton
    // base style and the size's animatedTextSize.
    val animatedTextStyle = AppTextStyles.SelectionButton.copy(
        color = Color(colors.animatedForegroundColor.toULong()),
        fontSize = size.animatedTextSize
    )

    val staticIcon = icons.static?.painter()
    // On error the animated background colour replaces the normal one. backgroundAnimatable takes
    // this value as its start only on first composition, and afterwards only through snapTo or
    // animateTo.
    val buttonBg =
        if (isError) {
            Color(colors.animatedBackgroundColor.toULong())
        } else {
            Color(colors.backgroundColor.toULong())
        }
    val contentColor = AppColors.ButtonContent
    val animatedIcon = icons.animated?.painter()
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val buttonState = remember { mutableStateOf(state) }
    val backgroundAnimatable = remember { Animatable(buttonBg) }
    val contentAnimatable = remember { Animatable(contentColor) }
    // Animation needs the button to be enabled, read-only and not single-line. Otherwise the
    // static icon and the initial label always show, whatever the state.
    val animate = enabled && readOnly && !singleLine

    // A tap only acts in the INITIAL state, so a tap during the non-INITIAL phase does nothing.
    val handleClick = {
        if (buttonState.value == AnimatedButtonState.INITIAL) {
            onClick()
        }
    }
    val animationDuration = 500L

    // Each change of enabled snaps both colour holders to their targets, without a tween, when
    // animation is on. It always resets the state to INITIAL.
    LaunchedEffect(enabled) {
        if (animate) {
            scope.launch { backgroundAnimatable.snapTo(buttonBg) }
            scope.launch { contentAnimatable.snapTo(contentColor) }
        }
        buttonState.value = AnimatedButtonState.INITIAL
    }
    // Keyed on the state: every change starts 500 ms tweens of both colours toward the current
    // targets. For a non-INITIAL state it then waits the same 500 ms, so onLongClick fires as the
    // tween ends. A newer state cancels this effect, along with its pending delay and onLongClick.
    LaunchedEffect(buttonState.value) {
        scope.launch { backgroundAnimatable.animateTo(buttonBg, tween(animationDuration.toInt())) }
        scope.launch { contentAnimatable.animateTo(contentColor, tween(animationDuration.toInt())) }
        if (buttonState.value != AnimatedButtonState.INITIAL) {
            delay(animationDuration)
            onLongClick()
        }
    }

    // active stretches the caller's modifier to full width. The fixed height from the size is
    // applied before it.
    val widthModifier = if (active) modifier.fillMaxWidth() else modifier
    Button(
        // While enabled the button swallows clicks
        onClick = if (enabled) ({}) else handleClick,
        modifier = Modifier.height(size.buttonHeight).then(widthModifier),
        enabled = true,
        elevation = elevation,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isError) Color(colors.animatedBackgroundColor.toULong()) else buttonBg,
            contentColor = contentAnimatable.value,
            disabledBackgroundColor = AppColors.DisabledButton,
            disabledContentColor = AppColors.DisabledButton
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp)
    ) {
        val showAnimated = animate && buttonState.value != AnimatedButtonState.INITIAL
        val icon = if (showAnimated) animatedIcon else staticIcon
        // On error the icon is hidden unless keepVisible is set. A null painter, from a null
        // drawable id, also hides it.
        if (icon != null && (!isError || keepVisible)) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(size.buttonHeight / 2)
            )
        }
        // In the animated phase the hint text replaces the label, falling back to initialText when
        // no hint is given. maxLines of 1 keeps the pill to a single line of text.
        Text(
            text = k_2.R(if (showAnimated) hintText ?: initialText else initialText, context),
            style = if (showAnimated) animatedTextStyle else textStyle,
            maxLines = 1
        )
    }
}

/**
 * True when either the application type or the scope field is ITEM_LEVEL. If the two fields hold
 * different scopes, the same reward can pass both this check and isOrderLevelDiscount.
 */
fun Reward.isItemLevelDiscount(): Boolean {
    return discountApplicationType == DiscountScope.ITEM_LEVEL ||
            discountScope == DiscountScope.ITEM_LEVEL
}

/**
 * Frames one upsell entry in a flat card with 0 dp elevation and a 1 dp outline. It hands the
 * item, the current Context and the refresh callback on to BakeryUpsellItemComposable.
 * UpsellContent reaches this function through the UpsellItemCard import alias.
 */
@Composable
fun BakeryUpsellItem(item: AddItemState, cartRefresh: ActionCallback) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(AppDimens.CardCornerRadius),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.CardBorder
        ),
        elevation = 0.dp,
        content = {
            BakeryUpsellItemComposable(item, context, cartRefresh)
        }
    )
}

// Function to check if a reward is an order-level discount
fun Reward.isOrderLevelDiscount(): Boolean {
    // Counterpart of isItemLevelDiscount for ORDER_LEVEL: either field set to ORDER_LEVEL is
    // enough. It is the test behind hasQualifyingReward and appliesToCartItems.
    return discountApplicationType == DiscountScope.ORDER_LEVEL ||
            discountScope == DiscountScope.ORDER_LEVEL
}

/**
 * Draws nothing when the data is null or its item list is null or empty. Otherwise it draws a
 * title bar, the subcopy and a horizontal row of item cards that all share data.cartRefresh.
 */
@Composable
fun UpsellContent(dataToShow: BakeryCartUpsellCarouselData?) {
    dataToShow?.let { data ->
        data.items?.takeIf { it.isNotEmpty() }?.let { items ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.headerBackground)
                        .heightIn(min = 40.dp)
                        .padding(horizontal = 15.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.title,
                        modifier = Modifier
                            .withTestTag("round_out_your_meal_title")
                            .fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = TextStyles.headingSmall.copy(color = AppColors.accent),
                    )
                }
                StandardSpacer()
                TaggedText(
                    modifier = Modifier.padding(start = 15.dp),
                    text = data.subcopy,
                    textAlign = TextAlign.Left,
                    color = AppColors.bodyText,
                    fontWeight = FontWeight.Light,
                    fontSize = Dimens.bodyFontSize,
                    testTag = "round_out_your_meal_title_body"
                )
                StandardSpacer()
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 15.dp, end = 15.dp, bottom = 20.dp)
                ) {
                    // Each item is cast to AddItemState, so an item of any other type throws
                    // ClassCastException here.
                    items(items) { item ->
                        UpsellItemCard(item as AddItemState, data.cartRefresh)
                    }
                }
            }
        }
    }
}

/**
 * Takes non-null data and defers all drawing to UpsellContent.
 */
@Composable
fun UpsellScreen(dataToShow: BakeryCartUpsellCarouselData) {
    UpsellContent(dataToShow)
}

// Builds an overlay model from a full in-app message of the given type that has at least two buttons.
fun IInAppMessage?.toMessageModel(messageType: String?): OnboardingOverlay? {
    // A null receiver fails the is check and returns null as well. extras.get returns null for a
    // missing key, so a null messageType matches a message that has no "messageType" extra.
    return if (this is InAppMessageFull && this.extras.get("messageType") == messageType && this.messageButtons.count() >= 2) {
        // Button 0 supplies the call-to-action text and uri, and button 1 the link text and uri.
        // The count check above guarantees both indices exist.
        OnboardingOverlay(
            title = StringResource(header),
            body = StringResource(message),
            bodyTextLink = null,
            ctaText = StringResource(messageButtons[0].text),
            ctaUri = messageButtons[0].uri,
            textLinkUri = messageButtons[1].uri,
            linkButtonText = StringResource(messageButtons[1].text),
            backgroundImage = imageUrl?.let {
                // The background image is set only when imageUrl is non-null. Its second argument
                // is the "imageADA" extra, or null when that extra is absent.
                AsyncImageData(
                    Uri.parse(it), extras["imageADA"] as String?
                )
            },
            bodyHexColor = ColorParser.toHex(Color(messageTextColor)),
            titleHexColor = ColorParser.toHex(Color(headerTextColor)),
            backgroundHexColor = ColorParser.toHex(Color(backgroundColor)),
            useFullScreenBackground = false,
            strokeText = this.extras["strokeText"] as String?
        )
    } else {
        null
    }
}

/**
 * snapshotFlow emits the first visible index at start and again whenever it changes, so
 * onVisibleItem sees each new top index once per change rather than on every scroll frame. The
 * effect restarts only when a different list state is passed. A new onVisibleItem lambda alone
 * does not restart it, so the lambda captured at start keeps receiving the indices.
 */
@Composable
fun ObserveVisibleItems(listState: LazyListState, onVisibleItem: (Int) -> Unit) {
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { onVisibleItem(it) }
    }
}

/**
 * Collects the picker view state and shows month and day wheels side by side over one highlight
 * bar, reporting each wheel's choice through the view state's callbacks. The close icon only hides
 * the sheet. The date is confirmed only by the Select button, which invokes onDateSelected inside
 * a coroutine.
 */
@Composable
fun SelectDateDialog(viewState: StateFlow<BirthdayPickerViewState>, state: ModalBottomSheetState) {

    val coroutineScope = rememberCoroutineScope()
    val data by viewState.collectAsState()
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.select_date),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = TextStyles.headingMedium,
            )
            Image(
                painter = painterResource(R.drawable.close_x),
                contentDescription = null,
                modifier = Modifier
                    .withTestTag("close_button")
                    .padding(end = Dimens.iconEndPadding)
                    .clickableModifier(onClick = { coroutineScope.launch { state.hide() } })
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // Highlight behind the selected row of both pickers
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.9f)
                    .height(40.dp)
                    .background(AppColors.accent, RoundedCornerShape(8.dp))
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(64.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // indexOf gives -1 when the selected month is not in the list, and that value
                    // is passed to the picker unchanged. Each newly centred month is reported
                    // through onMonthSelected.
                    SnappingItemPicker(
                        items = data.months,
                        initialIndex = data.months.indexOf(data.selectedMonth),
                        onItemSelected = {
                            data.onMonthSelected.invoke(it)
                        }
                    )
                }
                Box(contentAlignment = Alignment.Center) {
                    // Works like the month wheel, using daysInMonth and reporting each newly
                    // centred day through onDaySelected.
                    SnappingItemPicker(
                        items = data.daysInMonth,
                        initialIndex = data.daysInMonth.indexOf(data.selectedDay),
                        onItemSelected = {
                            data.onDaySelected.invoke(it)
                        }
                    )
                }
            }
        }
        ButtonWithStyle(
            modifier = Modifier.fillMaxWidth(0.9f),
            text = stringResource(R.string.select),
            onClick = { coroutineScope.launch { data.onDateSelected.invoke() } },
            enabled = true,
        )
    }
}

/**
 * Maps 0 to null and keeps any other value. A null receiver stays null, since null != 0L passes
 * the test and takeIf returns the null.
 */
fun Long?.nonZeroOrNull() = takeIf { it != 0L }

/**
 * A full-width column with the shared horizontal content padding. Its content gets no ColumnScope,
 * so callers that need weight use their own scope, as SearchContent does.
 */
@Composable
fun ContentColumn(content: @Composable () -> Unit) {
  Column(
    modifier =
      Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    content()
  }
}

/**
 * Draws a bonus-points section: a header whose count is the number of offers plus challenges, then
 * the offer cards, then the challenge cards only when there are any. For example, 2 offers and 3
 * challenges show 5.
 */
@Composable
internal fun OffersAndChallenges(
  offers: List<OfferCardState>,
  talonOneChallenges: List<ChallengeData>,
  onPrimaryCtaClick: ChallengePrimaryClickRef,
  onChallengeClick: AccountHubStringCallback
) {

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = AppDimens.itemSpacing)
      .background(ColorParser.sectionBackground, RectangleShape)
      .padding(top = AppDimens.contentPadding, bottom = AppDimens.bottomPadding)
  ) {
    SectionCard(
      title =
        stringResource(
          R.string.bonus_points_title_count,
          offers.size + talonOneChallenges.size),


      subtitle = stringResource(R.string.bonus_points_body)
    )
    Column(
      modifier = Modifier.fillMaxWidth().padding(top = AppDimens.itemSpacing).padding(horizontal = AppDimens.listPadding),
      verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
      horizontalAlignment = Alignment.Start
    ) {
      offers.forEach { RewardCard(state = it) }
    }
    if (talonOneChallenges.isNotEmpty()) {
      Column(
        modifier =
          Modifier.fillMaxWidth().padding(start = AppDimens.listPadding, top = AppDimens.itemSpacing, end = AppDimens.listPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
      ) {
        // Each challenge card gets two separate handlers. A challenge without a campaignId reaches
        // onChallengeClick as null.
        talonOneChallenges.forEach {
          // The primary CTA hands on the challenge; a tap on the card hands on its campaign id.
          DataCard(
            data = it,
            modifier = Modifier.fillMaxWidth().clickableModifier(onClick = {
              onChallengeClick.invoke(it.campaignId?.toString())
            }),
            onClick = {
              onPrimaryCtaClick.invoke(it)
            }
          )
        }
      }
    }
  }
}


/**
 * Wraps the cafe search content in a Scaffold. It passes the scaffold's inner padding, the
 * nullable callback and the location-permission request on to CafeSearchContent.
 */
@Composable
fun CafeSearchScreen(
  viewState: CafeSearchViewState,
  callback: CafeSearchCallback?,
  locationRequest: LocationPermissionRequest?
) {
  Scaffold(
    content = @Composable { innerPadding ->
      CafeSearchContent(viewState, innerPadding, callback, locationRequest)
    }
  )
}

/**
 * Shows the upsell header bar over a card holding an 88 dp item image, a one-line title that ends
 * in an ellipsis, an optional HTML description and an optional button that runs the card's action.
 */
@Composable
internal fun CartUpsell(data: UpsellCard) {
  val context = LocalContext.current
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    UpsellHeaderBar()
    Card(
      shape = RoundedCornerShape(8.dp),
      elevation = AppDimens.itemSpacing,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 10.dp, top = 18.dp, end = 10.dp, bottom = 16.dp)
    ) {
      Column(
        modifier =
          Modifier.fillMaxWidth().padding(12.dp).padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
          ) {
            // Image Box
            OrderImage(
              imageUrl = data.imageData.uri.toString(),
              modifier = Modifier.size(88.dp),
              contentDescription = k_2.R(data.title, context),
              koupIconSize = DpSize(28.dp, 38.dp),
              contentScale = ContentScale.Inside,
            )

            Column(
              modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.Start
            ) {
              // Title
              Text(
                text = k_2.R(data.title, context),
                modifier = Modifier
                  .padding(bottom = 4.dp)
                  .fillMaxWidth(),
                style = TextStyles.titleStyle.copy(
                  color = ColorParser.titleText
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
              )

              // The description block is composed only when the value k_2.R yields for the
              // description is neither null nor empty. It is then rendered as HTML under the
              // default prominent markdown styles.
              if (!k_2.R(data.description, context).isNullOrEmpty()) {
                CompositionLocalProvider(
                  LocalProminentMarkdownStyles provides ProminentMarkdownStyles.default
                ) {
                  TextHtml(
                    html = k_2.R(data.description, context),
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyles.bodyStyle.copy(
                      fontWeight =FontWeight.Normal,
                      letterSpacing = 0.sp,
                      color = ColorParser.bodyText,
                    )
                  )
                }
              }
            }
          }
          Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
          ) {
            // The button runs the card's action.
            val deeplink = data.action
            // With no action there is no button at all, and the card only displays the item.
            if (deeplink != null) {
              androidx.compose.material3.Button(
                modifier =
                  Modifier.width(184.dp).padding(top = 16.dp),
                onClick = {
                  deeplink.onClick()
                },
                shape = RoundedCornerShape(20.dp),
                contentPadding = PaddingValues(0.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                  containerColor = ColorParser.buttonBackground,
                  contentColor = ColorParser.buttonText,
                )
              ) {
                Text(
                  text = "Add Item To Meal",
                  modifier =
                    Modifier.padding(vertical = 16.dp).padding(end = 16.dp),
                  textAlign = TextAlign.Center
                )
              }
            }
          }
        }
      }
    }
  }
}

/**
 * A header strip at least 40 dp tall with the cart_upsell_header string aligned to the start. Both
 * the bar and its title carry test tags.
 */
@Composable
fun UpsellHeaderBar() {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(
        ColorParser.upsellHeaderBackground,
        RectangleShape
      )
      .heightIn(min = 40.dp)
      .padding(horizontal = 20.dp, vertical = 10.dp)
      .withTestTag("upsell_header_bar"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Text
    Text(
      text = stringResource(R.string.cart_upsell_header),
      modifier = Modifier
        .withTestTag("upsell_header_bar_title")
        .fillMaxWidth(),
      style = TextStyles.headerStyle.copy(color = ColorParser.upsellHeaderText),

      textAlign = TextAlign.Start

    )
  }
}

/** Text field that requests focus on start and widens by one character width per typed character. */
@Composable
fun AutoSizeTextField(
    modifier: Modifier,
    textState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit = {},
    enabled: Boolean = true,
    textStyle: TextStyle,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    maxLength: Int?,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: CornerBasedShape = MaterialTheme.shapes.small.copy(
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    ),
    colors: TextFieldColors
) {
    // Approximate width of one character for the current font size
    val charWidth = with(LocalDensity.current) { (textStyle.fontSize / 1.4f).toDp() }
    // The width starts at one character, whatever text textState already holds, and is recomputed
    // only when the user edits. With a 14 sp font at font scale 1, charWidth is 10 dp: typing
    // "abc" sets 30 dp, and clearing the field sets 10 dp through coerceAtLeast(1).
    val fieldWidth = remember { mutableStateOf(charWidth) }
    val focusRequester = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current

    TextField(
        value = textState.value,
        onValueChange = { newValue ->
            if (maxLength == null || newValue.text.length <= maxLength) {
                // An edit that would exceed maxLength is dropped entirely, so the text, the width
                // and the callback stay unchanged and the field keeps its old value. A null
                // maxLength means no limit.
                fieldWidth.value = charWidth * newValue.text.length.coerceAtLeast(1)
                textState.value = newValue
                onValueChange(newValue)
            }
        },
        modifier = Modifier
            .width(fieldWidth.value)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Each time the field gains focus, the software keyboard is asked to show. The
                // call is skipped when no keyboard controller is available.
                if (it.isFocused) {
                    keyboardController?.show()
                }
            }
            .then(modifier),
        enabled = enabled,
        textStyle = textStyle,
        label = null,
        placeholder = null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )

    // Focus is requested once, after the first composition. Through the focus listener above, that
    // also brings up the keyboard.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Shows the error as a snackbar at the bottom of a full-size box while showError is true, and
 * resets the flag once the snackbar is done.
 */
@Composable
fun ErrorMessageWithRetry(
    snackbarHostState: SnackbarHostState,
    errorMessageRes: Int?,
    retryHandler: RetryHandler,
    showError: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (showError.value) {
            // A null resource id falls back to the generic retry message.
            val errorMessage = stringResource(id = errorMessageRes ?: R.string.generic_error_with_retry)
            LaunchedEffect(showError.value) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the flag
                // is cleared only afterwards. Setting it true again later shows a new snackbar.
                snackbarHostState.showSnackbar(message = errorMessage)
                showError.value = false
            }
        }

        // Every snackbar in this host is drawn by RetrySnackbar, with the retry handler and the
        // original, possibly null, resource id.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .align(Alignment.BottomCenter),
            snackbar = { snackbarData ->
                RetrySnackbar(
                    snackbarData = snackbarData,
                    retryHandler = retryHandler,
                    messageRes = errorMessageRes
                )
            }
        )
    }
}

/**
 * A tappable row holding the payment label, the card icon with the price and last-four text plus
 * any notice, and a trailing caret, sharing the width in weights 0.3, 0.6 and 0.1.
 */
@Composable
fun PaymentMethodRow(priceAndLastFour: AnnotatedString, paymentMethod: PaymentMethodUiData, onCreditCardTap: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .withTestTag("payment_card_method")
            .semantics(mergeDescendants = false) {
                // The row's spoken description is the sub-text, or the payment label when the
                // sub-text is null or empty.
                contentDescription = paymentMethod.subText.orEmpty().ifEmpty { context.getString(R.string.payment_label) }
            }
            .fillMaxWidth()
            .clickableWithInteraction(onClick = remember(onCreditCardTap) { { onCreditCardTap() } })
            .padding(vertical = Dimens.rowVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.payment_label),
            modifier = Modifier.weight(0.3f),
            style = TextStyles.Title5
        )

        Row(
            modifier = Modifier
                .align(Alignment.Top)
                .wrapContentHeight()
                .padding(vertical = Dimens.contentPadding)
                .weight(0.6f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The card icon is drawn only when the payment method has one.
            paymentMethod.icon?.let { icon ->
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = Dimens.contentPadding)
                )
            }

            Column(modifier = Modifier.weight(1f)) {
                AnnotatedPriceText(
                    modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                    text = priceAndLastFour,
                    color = AppColors.priceText,
                    fontFamily = Fonts.primary,
                    fontSize = 13.sp,
                    lineHeight = 21.sp
                )

                val badge = paymentMethod.paymentMethodExpiringData
                // The expiry badge takes precedence over the default card's notice, so at most one
                // of the two is shown under the price.
                if (paymentMethod.isDefault && !paymentMethod.subText.isNullOrEmpty() && badge == null) {
                    NoticeText(
                        text = paymentMethod.subText,
                        color = AppColors.noticeText,
                        fontSize = 13.sp
                    )
                }

                // The expiry badge text, when present, is drawn under the price in smaller, light
                // type with tighter letter spacing.
                if (badge != null) {
                    Text(
                        text = badge,
                        color = AppColors.badgeText,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = Fonts.primary,
                        letterSpacing = (-0.2).em,
                        lineHeight = 13.sp
                    )
                }
            }
        }

        Image(
            painter = painterResource(id = R.drawable.right_caret),
            contentDescription = null,
            modifier = Modifier.weight(0.1f)
        )
    }
}

/**
 * A 210 dp snapping wheel that reports the item under its highlight. The list is padded with three
 * blank rows on each side, and the item three rows below the first visible row counts as selected,
 * so paddedItems[first + 3] equals items[first]. Example: ["Jan","Feb","Mar"] with initialIndex 1
 * starts with padded row 1 at the top, then reports and bolds "Feb".
 */
@Composable
fun SnappingItemPicker(items: List<String>, initialIndex: Int, onItemSelected: (String) -> Unit) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val centeredItemIndex = remember {
        derivedStateOf {
            // Before the first layout there are no visible items, so the starting index stands in
            // for the scroll position.
            if (listState.layoutInfo.visibleItemsInfo.isEmpty()) initialIndex else listState.firstVisibleItemIndex
        }
    }
    // Three blank rows on each side let the first and last item reach the center.
    val paddedItems = listOf("", "", "") + items + listOf("", "", "")

    // Runs whenever the centred index changes, including at start, so the initial item is reported
    // too. getOrNull returns null for an index outside the padded list, and then nothing is
    // reported.
    LaunchedEffect(centeredItemIndex.value) {
        paddedItems.getOrNull(centeredItemIndex.value + 3)?.let(onItemSelected)
    }

    LazyColumn(
        modifier = Modifier.height(210.dp),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    ) {
        itemsIndexed(paddedItems) { index, item ->
            Text(
                text = item,
                fontWeight = if (index == centeredItemIndex.value + 3) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * Draws a badge as a rounded, coloured label followed by a height spacer. A null badge draws
 * nothing, and a null displayText draws and announces an empty label.
 */
@Composable
fun ProductItemButton(badge: ProductBadge?) {
    badge?.let {
        val displayText = badge.displayText ?: ""

        Text(
            text = displayText,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(badge.backgroundColor, RectangleShape)
                .padding(horizontal = 5.dp, vertical = 2.dp)
                .semantics { contentDescription = badge.displayText.orEmpty() },
            style = AppTypography.badgeLabel.copy(color = badge.textColor)
        )
        addHeightSpacer()
    }
}

/**
 * Hosts the product grid: a subcategory tab row, an optional cart-status banner, the product list,
 * a notification overlay and a sign-up button. Tab selection and list scrolling drive each other
 * through selectedSubcategoryIndex and the two list states, with product row i paired to tab i.
 * The callbacks handed to LazyColumnContent are unwrapped with !!, so addItemToCart,
 * onCustomizeCtaPress, addMealToCart and the other unwrapped callbacks must be non-null when the
 * list composes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductGridScreen(
    viewState: ProductGridViewState,
    navigationChannel: NavigationManager,
    bottomSheetChannel: EventChannelManager<*>?,
    subscribeBottomSheetState: ModalBottomSheetState,
    openSigninDrawer: OpenSigninDrawerReference?,
    onHeroPress: OnHeroPressRef,
    onItemPress: OnProductPressRef,
    closeNotification: CloseNotificationRef,
    onActivityResult: ActivityResultRef,
    complete: CompleteRef,
    addItemToCart: AddItemToCartRef?,
    onCustomizeCtaPress: CustomizeCtaPressRef?,
    addMealToCart: AddMealToCartRef?,
    cancelAddToOrder: CancelAddToOrderRef?,
    showUpsell: ShowUpsellRef?,
    productEventChannel: EventChannelManager<*>?,
    checkQuantityAndAdd: CheckQuantityAndAddReference?,
    restoreScrollPosition: Number?,
    fetchData: FetchDataReference?,
    onComboConversionCtaPress: ComboConversionCtaPressReference?,
    onRedeemOfferCtaPress: RedeemOfferCtaPressReference?,
    trackMerchCardCtaTap: TrackMerchCardCtaTapReference?,
    useCartStatus: String?,
    onSipsBannerPress: ProductGridCallback
) {
    val context: Context = LocalContext.current
    // Pages opened from the grid are started for a result, and each result is delivered to
    // onActivityResult.
    val cartActivityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = onActivityResult
        )

    val productListState = rememberLazyListState()
    val scrollCoroutineScope = rememberCoroutineScope()
    val subcategoryListState = rememberLazyListState()
    val subcategoryTabs = remember { mutableStateOf(emptyList<Pair<Any, Long>>()) }
    // Nullable to match scrollToIndex's parameter type. It is later cast to MutableState<Int> for
    // LazyColumnContent.
    val selectedSubcategoryIndex = remember { mutableStateOf<Int?>(2) }
    // An id of 0 means no pending jump. A non-zero id is consumed below and then reset to 0.
    val selectedSubcategoryId = remember { mutableStateOf(0L) }

    // Any change of restoreScrollPosition scrolls the product list back to the first item. The
    // value itself serves only as the effect's key.
    LaunchedEffect(restoreScrollPosition) {
        scrollCoroutineScope.launch {
            productListState.scrollToItem(0)
        }
    }

    // Keyed on the hash, so the tab list is copied into local state again whenever the
    // subcategories' contents change.
    LaunchedEffect(viewState.subCategories.hashCode()) {
        subcategoryTabs.value = viewState.subCategories
    }

    // Keeps the active tab in view in the tab row whenever the active index changes.
    LaunchedEffect(viewState.activeTabIndex.value) {
        scrollCoroutineScope.launch {
            subcategoryListState.animateScrollToItem(viewState.activeTabIndex.value)
        }
    }

    if (subcategoryTabs.value.isNotEmpty()) {
        // The first visible product-list index selects the tab with the same index, but only while
        // that index is a valid tab. Rows beyond the tab count leave the selection unchanged.
        ObserveVisibleItems(productListState) { visibleIndex ->
            if (visibleIndex in subcategoryTabs.value.indices) {
                selectedSubcategoryIndex.value = visibleIndex
            }
        }

        // Jumps to the tab whose id matches, then clears the id so the jump is not repeated on the
        // next recomposition.
        if (selectedSubcategoryId.value != 0L) {
            scrollToItemWithId(
                subcategoryTabs,
                scrollCoroutineScope,
                selectedSubcategoryIndex,
                productListState,
                selectedSubcategoryId.value
            )
            selectedSubcategoryId.value = 0L
        }
    }

    // A page to open starts its class for a result (a product page with its bundle as the
    // "PLACARD_BUNDLE" extra), which reaches onActivityResult through the launcher; any other
    // navigation state (no destination) ends the flow through complete().
    navigationChannel.onCallback { state ->
        val destination = (state as? NavigateToState)?.data?.destination ?: (state as? NavigateWithBundleState)?.destination
        if (destination == null) {
            complete()
        } else {
            val intent = Intent(context, destination)
            (state as? NavigateWithBundleState)?.let { intent.putExtra("PLACARD_BUNDLE", it.bundle) }
            cartActivityResultLauncher.launch(intent)
        }
    }

    // Every event on the bottom-sheet channel opens the subscribe sheet. The event's value is
    // ignored.
    bottomSheetChannel?.collect {
        scrollCoroutineScope.launch {
            subscribeBottomSheetState.show()
        }
    }

    // Every product event triggers a data fetch when fetchData is given, and is ignored otherwise.
    productEventChannel?.collect { _ ->
        fetchData?.invoke()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The tab row appears only when there are at least two subcategories.
            AnimatedSection(subcategoryTabs.value.size > 1, 0) {
                LazyRow(state = subcategoryListState) {
                    itemsIndexed(subcategoryTabs.value) { index, tab ->
                        Text(
                            text = tab.first.toString(),
                            modifier = Modifier.clickable {
                                // A tab tap selects that tab and scrolls the product list to the
                                // row with the same index.
                                selectedSubcategoryIndex.value = index
                                scrollCoroutineScope.launch {
                                    productListState.animateScrollToItem(index)
                                }
                            }
                        )
                    }
                }
            }

            // The banner is composed only for a non-blank status and is given onSipsBannerPress.
            if (!useCartStatus.isNullOrBlank()) {
                ClickableIconText(useCartStatus, onSipsBannerPress)
            }

            // The hero, each category's section of products, then the footer.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(state = productListState, content = LazyColumnContent(
                viewState, onHeroPress, onItemPress, addItemToCart!!, onCustomizeCtaPress!!, addMealToCart!!,
                onComboConversionCtaPress!!, onRedeemOfferCtaPress!!, trackMerchCardCtaTap!!, scrollCoroutineScope,
                selectedSubcategoryIndex as MutableState<Int>, productListState
            ))
        }

        // Shown while the flag is set: the notification's title over its description.
        AnimatedSection(viewState.isNotificationVisible, 0) {
            // Title and description are each resolved and joined on separate lines. A tap anywhere
            // on the text calls closeNotification.
            Text(
                text = listOf(viewState.notificationTitle, viewState.notificationDescription).joinToString("\n") { k_2.R(it, context) },
                modifier = Modifier.clickable { closeNotification() }
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(modifier = Modifier.weight(0.8f)) {
                // The sign-up button shows only when its data is present. It is never shown in a
                // loading state and is always enabled.
                viewState.signupForTorsaDexButtonData?.let { signUpCTA ->
                    val signUpText = k_2.R(signUpCTA.text, context)
                    PrimaryButton(
                        modifier = Modifier
                            .withTestTag("signup_for_sip_club_button")
                            .align(Alignment.Start),
                        text = signUpText,
                        onClick = signUpCTA.onClick,
                        loading = false,
                        enabled = true
                    )
                }
            }

            Column(horizontalAlignment = Alignment.End) {
                TrailingActions(null)
            }
        }
    }
}

/**
 * Animates the list to the index and, 100 ms after the scroll finishes, records the index as
 * current. The launch returns at once, so the caller does not wait for either step.
 */
fun scrollToIndex(
    coroutineScope: CoroutineScope,
    currentScrollingIndex: MutableState<Int?>,
    listState: LazyListState,
    index: Int
) {
    coroutineScope.launch {
        listState.animateScrollToItem(index)
        delay(100L)
        currentScrollingIndex.value = index
    }
}

fun scrollToItemWithId(
    orderFeedItems: MutableState<List<Pair<Any, Long>>>,
    coroutineScope: CoroutineScope,
    currentScrollingIndex: MutableState<Int?>,
    listState: LazyListState,
    id: Long
) {
    // Tabs are matched by the Long in each pair's second slot: tabs [(Bagels, 11), (Pastries, 42)]
    // with id 42 give index 1. An unknown id returns without scrolling.
    val index = orderFeedItems.value.indexOfFirst { it.second == id }
    if (index == -1) return
    scrollToIndex(
        coroutineScope = coroutineScope,
        currentScrollingIndex = currentScrollingIndex,
        listState = listState,
        index = index
    )
}

/**
 * Places a 4 dp spacer, then a centred full-width row with an optional warning icon and the
 * tappable california_prop_65_header text.
 */
@Composable
fun Prop65DisclaimerHeader(
    prop65Disclaimer: Prop65Disclaimer?,
    imageLoader: ImageLoader,
    tapProp65Disclaimer: () -> Unit,
) {
    addHeightSpacer(4.dp)
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .wrapContentWidth()
        .fillMaxWidth(1f)) {
        // The icon appears only when there is a disclaimer and it yields a warning icon through
        // the given image loader.
        prop65Disclaimer?.warningIcon(imageLoader)?.let { warningIcon ->
            RemoteImage(
                data = warningIcon,
                modifier = Modifier
                    .wrapContentHeight()
                    .size(14.dp)
            )
        }
        PrimaryText(
            text = stringResource(id = R.string.california_prop_65_header),
            onClick = tapProp65Disclaimer
        )
    }
}

/**
 * Draws the add and remove controls for one modifier item. An item that is neither selected nor
 * out of stock gets a single add icon. Every other item gets a row with a remove icon and the
 * quantity when it is selected, followed by an add icon that is enabled only within the limits.
 */
@Composable
fun ModifierItemButton(
    modifierGroupView: ModifierGroupView?,
    modifierItem: ModifierItemView,
    modifierItemVariantView: ModifierItemVariantView,
    variantSelectRef: VariantSelectRef?,
    onTapOfModifierItem: ModifierItemPressHandler
) {
    val isSelected = modifierItem.isSelected.value
    val hasAllergenConflict = modifierItem.hasAllergenConflict
    val isOutOfStock = modifierItem.isOutOfStock
    val accessibilityAdd = "Add"
    val accessibilityRemove = "Remove"
    val accessibilityDisabled = "Add disabled"
    // Holds the item's maxAllowedQuantity, which is compared against the group's total below. With
    // 3 allowed and a group total of 3 the limit flag is true; with a total of 2 it is false. A
    // null group counts as a total of 0.
    val itemSelectedMinimumLimit = modifierItem.maxAllowedQuantity
    // The group's total selected quantity has reached this item's allowed quantity
    val itemSelectedMaximumLimit = itemSelectedMinimumLimit <= (modifierGroupView?.totalQuantityOfAllItems?.value ?: 0)
    when {
    (!isSelected && !isOutOfStock) -> {
    // Grey wins over red: an item at the limit shows grey even with an allergen conflict, while a
    // conflicting item below the limit shows red.
    val painter = if (itemSelectedMaximumLimit) painterResource(id = R.drawable.plus_add_item_grey) else if (hasAllergenConflict) painterResource(
        id = R.drawable.plus_add_item_red
    ) else painterResource(id = R.drawable.plus_add_item_light)
    // At the limit a tap is ignored. Otherwise it calls variantSelectRef with the variant view,
    // the item, null and true, and does nothing when no ref is given.
    Image(
        painter = painter,
        contentDescription = if (isOutOfStock || itemSelectedMaximumLimit) accessibilityDisabled else accessibilityAdd,
        modifier = Modifier
            .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                if (itemSelectedMaximumLimit) return@planDetailCompositeModifier
                variantSelectRef?.let { it(modifierItemVariantView, modifierItem, null, true) }
            })
            .padding(start = Dimens.iconSpacing)
    )
    }

    else -> {
    // Reached when the item is selected or out of stock. Merged semantics let the icons and the
    // quantity be read as one group.
    Row(modifier = Modifier
        .semantics(mergeDescendants = true) {}) {
        // The remove icon is red on an allergen conflict or when out of stock, and green
        // otherwise.
        val selectedItemImage = if (hasAllergenConflict || isOutOfStock) painterResource(id = R.drawable.minus_remove_red) else painterResource(
            id = R.drawable.minus_remove_green
        )
        if (modifierItem.isSelected.value == true) {
            Image(
                painter = selectedItemImage,
                contentDescription = accessibilityRemove,
                modifier = Modifier
                    .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                        onTapOfModifierItem(modifierItem)
                    })
                    .padding(end = Dimens.iconSpacing)
            )

            // A null quantity state renders the text "null", because toString on a null value
            // gives that string.
            val quantityText = modifierItem.quantity?.value.toString()
            Text(
                text = quantityText,
                modifier = n0_2.c(
                    15,
                    Modifier
                        .align(Alignment.CenterVertically)
                        .semantics {
                            this.contentDescription = quantityText
                        }
                        .focusable(),
                    null,
                    {},
                    false
                ),
                style = TextStyles.quantity.copy(
                    color = if (!hasAllergenConflict && !isOutOfStock) Colors.Green else Colors.Red
                )
            )
        }
        // Add is enabled only below the group limit, while in stock, and with the item's own
        // quantity-limit flag explicitly false.
        val isAddEnabled = !itemSelectedMaximumLimit &&
            isOutOfStock == false &&
            modifierItem.isQuantityLimitReached.value == false
        val painter = if (isAddEnabled) {
            if (hasAllergenConflict) painterResource(id = R.drawable.plus_add_item_red) else painterResource(
                id = R.drawable.plus_add_item_light
            )
        } else {
            painterResource(id = R.drawable.plus_add_item_grey)
        }
        // A tap on a disabled add icon does nothing. An enabled one calls onTapOfModifierItem with
        // the item, the same call the remove icon makes.
        Image(
            painter = painter,
            contentDescription = if (!isAddEnabled) "Add Disabled" else accessibilityAdd,
            modifier = Modifier
                .planDetailCompositeModifier(enableAccessibility = false, onClick = {
                    if (isAddEnabled) onTapOfModifierItem(modifierItem)
                })
                .padding(start = Dimens.iconSpacing)
        )
    }
    }

}
}

package com.adobe.marketing.mobile.internal.util

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.Modifier
import app.cart.ui.AddItemState
import com.telneto.bread.common.composables.layout.AnimatedButtonColors
import com.telneto.bread.common.composables.layout.AnimatedButtonIcons
import com.telneto.bread.common.composables.layout.ButtonSize
import com.telneto.bread.common.extensions.StringResource
import callbacks.ActionCallback
import com.braze.models.inappmessage.IInAppMessage
import com.telneto.bread.account.views.emailsentconfirmation.BackPressedReference
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.BirthdayPickerViewState
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.SelectableAllergen
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.OnboardingOverlay
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.UpdateDrawerState
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchCallback
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.LocationPermissionRequest
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel
import com.telneto.bread.features.profile.views.BackPressedFunction
import com.telneto.bread.features.profile.views.UpdateStateFunction
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The functions of this package's files (i_2.kt, CartItemUtilsKt.kt) under the shrunk names their
 * callers use. Composables are reachable in both forms: with their own arguments,
 * and in the compiled form that also passes the composer and the changed flags, which the Compose
 * stand-in does not need.
 */
object i_2 {
    /**
     * The Account Hub's bonus-points section: each bonus-points offer by name, a tap handing its offer
     * id to [onClick]; then, while [enabled], the bonus-points challenges by headline.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun h(
        offers: List<com.telneto.bread.features.cart.rewards.CartRewardData>, challenges: List<app.challenge.ChallengeData>,
        enabled: Boolean, onClick: (String?) -> Unit, composer: Composer?, changed: Int
    ) = g_2.s(offers, challenges, enabled, onClick, composer, changed)

    /**
     * The analytics "&&products" value of [items]: ";item id;quantity;total price" for each item, joined
     * with ","; the cart's [discounts] add no entry of their own.
     */
    @JvmStatic
    fun N(items: List<CartItem>, discounts: List<*>?): String =
        items.joinToString(",") { ";${it.itemId};${it.quantity};${it.totalPrice ?: ""}" }

    // Cart item and reward helpers (CartItemUtilsKt.kt).

    @JvmStatic
    fun I(item: CartItem, selectableAllergens: List<SelectableAllergen>) = item.addSelectedAllergenChildren(selectableAllergens)

    @JvmStatic
    fun J(builder: AnnotatedString.Builder, text: String, color: Color, textDecoration: TextDecoration) =
        builder.appendStyledText(text, color, textDecoration)

    @JvmStatic
    fun K(properties: Map<String, Any?>?, propertyNames: Array<String>?): Long = computeFnv1a32Hash(properties, propertyNames)

    @JvmStatic
    fun L(childItem: CartItem, formatter: CartItemFormatter): String? = formatItemWithDetails(childItem, formatter)

    @JvmStatic
    fun M(item: CartItem, other: CartItem?): Boolean = item.isSameItem(other)

    @JvmStatic
    fun P(activity: ComponentActivity): Boolean = activity.isActivityResumed()

    @JvmStatic
    fun Q(items: ArrayList<CartItem>): List<CartItem> = items.mergeDuplicateItems()

    @JvmStatic
    fun R(item: CartItem, destination: Class<*>, selectedSlot: Long?, sequenceNumbers: LongArray?): NavigationData =
        item.buildComboNavigation(destination, selectedSlot, sequenceNumbers)

    @JvmStatic
    fun S(item: CartItem): List<CartItem> = item.getProductChildItems()

    @JvmStatic
    fun T(item: CartItem?): ArrayList<String>? = item.collectDiscountPromoCodes()

    @JvmStatic
    fun U(items: List<CartItem?>): List<String> = items.collectSelectedAllergenNames()

    @JvmStatic
    fun V(item: CartItem): Boolean = item.hasStockedOutIngredients()

    @JvmStatic
    fun W(rewards: Collection<Reward>): Boolean = rewards.hasQualifyingReward()

    @JvmStatic
    fun X(item: CartItem): Boolean = item.isItemAvailable()

    @JvmStatic
    fun Y(item: CartItem?): Boolean = item.isComboItem()

    @JvmStatic
    fun Z(reward: Reward): Boolean = reward.hasComboItems()

    @JvmStatic
    fun a0(reward: Reward, cartItems: List<CartItem>): Boolean = reward.appliesToCartItems(cartItems)

    @JvmStatic
    fun b0(reward: Reward): Boolean = reward.isItemLevelDiscount()

    @JvmStatic
    fun c0(reward: Reward): Boolean = reward.isOrderLevelDiscount()

    @JvmStatic
    fun d0(message: IInAppMessage?, messageType: String?): OnboardingOverlay? = message.toMessageModel(messageType)

    // Composables of i_2.kt.

    @JvmStatic
    fun B(text: String, onClick: ProductGridCallback) = com.adobe.marketing.mobile.internal.util.B(text, onClick)

    @JvmStatic
    fun B(text: String, onClick: ProductGridCallback, composer: Composer?, changed: Int) = B(text, onClick)

    @JvmStatic
    fun C(state: UpdateDrawerState, onCloseClick: SheetActionLambda, onSecondaryCtaClick: SheetActionLambda) =
        com.adobe.marketing.mobile.internal.util.C(state, onCloseClick, onSecondaryCtaClick)

    @JvmStatic
    fun C(state: UpdateDrawerState, onCloseClick: SheetActionLambda, onSecondaryCtaClick: SheetActionLambda, composer: Composer?, changed: Int) =
        C(state, onCloseClick, onSecondaryCtaClick)

    @JvmStatic
    fun m(onBackPressed: BackPressedReference, uiState: EmailSentState) = com.adobe.marketing.mobile.internal.util.m(onBackPressed, uiState)

    @JvmStatic
    fun m(onBackPressed: BackPressedReference, uiState: EmailSentState, composer: Composer?, changed: Int) = m(onBackPressed, uiState)

    /** A plan card's line item: its label and value in one row; a tap hands the item to [onClick]. */
    @JvmStatic
    fun s(
        label: StringResource,
        item: com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PlanLineItem,
        onClick: (com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PlanLineItem?) -> Unit,
        composer: Composer?,
        changed: Int
    ) = androidx.compose.foundation.layout.Row(Modifier.clickable { onClick(item) }) {
        androidx.compose.material.Text(coil.util.k_2.R(label, androidx.compose.ui.platform.LocalContext.current))
        androidx.compose.material.Text(item.value)
    }

    @JvmStatic
    fun n() = com.adobe.marketing.mobile.internal.util.n()

    @JvmStatic
    fun n(composer: Composer?, changed: Int) = n()

    @JvmStatic
    fun p(selections: List<Any?>, onBack: () -> Unit) = com.adobe.marketing.mobile.internal.util.p(selections, onBack)

    @JvmStatic
    fun p(selections: List<Any?>, onBack: () -> Unit, composer: Composer?, changed: Int) = p(selections, onBack)

    // Composables of CartItemUtilsKt.kt.

    @JvmStatic
    fun E(leftImage: AsyncImageData, text: String, rightImage: AsyncImageData) = ImageTextRow(leftImage, text, rightImage)

    @JvmStatic
    fun E(leftImage: AsyncImageData, text: String, rightImage: AsyncImageData, composer: Composer?, changed: Int) = E(leftImage, text, rightImage)

    @JvmStatic
    fun F(icon: Painter, text: String) = RapidPickUpTitle(icon, text)

    @JvmStatic
    fun F(icon: Painter, text: String, composer: Composer?, changed: Int) = F(icon, text)

    @JvmStatic
    fun G(scope: ColumnScope, viewState: CafeSearchViewState) = scope.SearchContent(viewState)

    @JvmStatic
    fun G(scope: ColumnScope, viewState: CafeSearchViewState, composer: Composer?, changed: Int) = G(scope, viewState)

    @JvmStatic
    fun H(viewModel: ProfilePreferencesViewModel, backPressed: BackPressedFunction?, updateState: UpdateStateFunction?) =
        ProfileContent(viewModel, backPressed, updateState)

    @JvmStatic
    fun H(viewModel: ProfilePreferencesViewModel, backPressed: BackPressedFunction?, updateState: UpdateStateFunction?, composer: Composer?, changed: Int) =
        H(viewModel, backPressed, updateState)

    /**
     * The animated add-to-cart button ([AddItemButton]) in its compiled form: [inProgress] swallows taps,
     * [animate] lets the confirmation play, [fillWidth] stretches it; a null size, icons or colours keeps
     * the button's own. The composer, changed flags and defaults are not needed by the stand-in.
     */
    @JvmStatic
    fun b(
        modifier: androidx.compose.ui.w_2?, initialText: StringResource, animatedText: StringResource?,
        onClick: () -> Any?, onLongClick: (() -> Any?)?, inProgress: Boolean, singleLine: Boolean, size: ButtonSize?,
        keepVisible: Boolean, isError: Boolean, icons: AnimatedButtonIcons?, colors: AnimatedButtonColors?,
        animate: Boolean, fillWidth: Boolean, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) {
        val onTap: () -> Unit = { onClick() }
        val onDone: () -> Unit = { onLongClick?.invoke() }
        if (icons != null && colors != null) {
            AddItemButton(modifier as? Modifier ?: Modifier, initialText, animatedText, onTap, onDone, inProgress,
                animate, size ?: ButtonSize.SMALL, active = fillWidth, singleLine = singleLine, icons = icons,
                colors = colors, isError = isError, keepVisible = keepVisible)
        } else if (icons != null) {
            AddItemButton(modifier as? Modifier ?: Modifier, initialText, animatedText, onTap, onDone, inProgress,
                animate, size ?: ButtonSize.SMALL, active = fillWidth, singleLine = singleLine, icons = icons,
                isError = isError, keepVisible = keepVisible)
        } else if (colors != null) {
            AddItemButton(modifier as? Modifier ?: Modifier, initialText, animatedText, onTap, onDone, inProgress,
                animate, size ?: ButtonSize.SMALL, active = fillWidth, singleLine = singleLine, colors = colors,
                isError = isError, keepVisible = keepVisible)
        } else {
            AddItemButton(modifier as? Modifier ?: Modifier, initialText, animatedText, onTap, onDone, inProgress,
                animate, size ?: ButtonSize.SMALL, active = fillWidth, singleLine = singleLine,
                isError = isError, keepVisible = keepVisible)
        }
    }

    @JvmStatic
    fun c(item: AddItemState, cartRefresh: ActionCallback) = BakeryUpsellItem(item, cartRefresh)

    @JvmStatic
    fun c(item: AddItemState, cartRefresh: ActionCallback, composer: Composer?, changed: Int) = c(item, cartRefresh)

    @JvmStatic
    fun e0(listState: LazyListState, onVisibleItem: (Int) -> Unit) = ObserveVisibleItems(listState, onVisibleItem)

    /** Compiled form: callers hand any one-argument function (the combo screen a multi-kind callback). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e0(listState: LazyListState, onVisibleItem: Function1<*, *>, composer: Composer?, changed: Int) =
        e0(listState, onVisibleItem as (Int) -> Unit)

    @JvmStatic
    fun f(viewState: StateFlow<BirthdayPickerViewState>, state: ModalBottomSheetState) = SelectDateDialog(viewState, state)

    @JvmStatic
    fun i(viewState: CafeSearchViewState, callback: CafeSearchCallback?, locationRequest: LocationPermissionRequest?) =
        CafeSearchScreen(viewState, callback, locationRequest)

    @JvmStatic
    fun i(viewState: CafeSearchViewState, callback: CafeSearchCallback?, locationRequest: LocationPermissionRequest?, composer: Composer?, changed: Int) =
        i(viewState, callback, locationRequest)

    @JvmStatic
    fun k() = UpsellHeaderBar()

    @JvmStatic
    fun k(composer: Composer?, changed: Int) = k()

    @JvmStatic
    fun u(badge: ProductBadge?) = ProductItemButton(badge)

    @JvmStatic
    fun u(badge: ProductBadge?, composer: Composer?, changed: Int) = u(badge)

    @JvmStatic
    fun w(coroutineScope: CoroutineScope, currentScrollingIndex: MutableState<Int?>, listState: LazyListState, index: Int) =
        scrollToIndex(coroutineScope, currentScrollingIndex, listState, index)

    @JvmStatic
    fun y(disclaimer: Prop65Disclaimer?, imageLoader: ImageLoader, onTap: () -> Unit) = Prop65DisclaimerHeader(disclaimer, imageLoader, onTap)

    @JvmStatic
    fun y(disclaimer: Prop65Disclaimer?, imageLoader: ImageLoader, onTap: () -> Unit, composer: Composer?, changed: Int) =
        y(disclaimer, imageLoader, onTap)

    @JvmStatic
    fun z(
        group: ModifierGroupView?,
        item: ModifierItemView,
        variant: ModifierItemVariantView,
        variantSelect: VariantSelectRef?,
        onTap: ModifierItemPressHandler,
    ) = ModifierItemButton(group, item, variant, variantSelect, onTap)
}

/** The same as [i_2.P], for callers that import it by name. */
fun P(activity: ComponentActivity): Boolean = activity.isActivityResumed()

/** The same as [i_2.d0], for callers that import it by name. */
fun IInAppMessage?.d0(messageType: String?): OnboardingOverlay? = toMessageModel(messageType)

/** The same as [i_2.S], as the property its callers read. */
val CartItem.productChildItems: List<CartItem>
    get() = getProductChildItems()

/** The same as [i_2.J], under the name its callers import. */
fun AnnotatedString.Builder.appendDecoratedText(text: String, color: Color, textDecoration: TextDecoration) =
    appendStyledText(text, color, textDecoration)

/** The same as [i_2.e0], for callers that import it by name. */
fun e0(listState: LazyListState, onVisibleItem: (Int) -> Unit) = ObserveVisibleItems(listState, onVisibleItem)

/** The same as [i_2.E], for callers that import it by name. */
fun E(leftImage: AsyncImageData, text: String, rightImage: AsyncImageData) = ImageTextRow(leftImage, text, rightImage)

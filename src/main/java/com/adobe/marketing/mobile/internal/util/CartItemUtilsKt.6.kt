package com.adobe.marketing.mobile.internal.util

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.common.composables.layout.ButtonWithPadding
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.withTestTag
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
import com.telneto.bread.features.menu.productgrid.OnHeroPressRef
import com.telneto.bread.features.menu.productgrid.OnProductPressRef
import com.telneto.bread.features.menu.productgrid.OpenSigninDrawerReference
import com.telneto.bread.features.menu.productgrid.ProductBadge
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import com.telneto.bread.features.menu.productgrid.RedeemOfferCtaPressReference
import com.telneto.bread.features.menu.productgrid.ShowUpsellRef
import com.telneto.bread.features.menu.productgrid.TrackMerchCardCtaTapReference
import kotlinx.coroutines.launch
import productgrid.ProductGridViewState
import typography.AppTypography
import visibility.AnimatedSection
import widgets.TrailingActions

@Composable
fun SnappingItemPicker(items: List<String>, initialIndex: Int, onItemSelected: (String) -> Unit) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val centeredItemIndex = remember {
        derivedStateOf {
            // Before the first layout there is no visible item info. Falling back to initialIndex
            // keeps the effect from reporting items[0] on the first frame.
            if (listState.layoutInfo.visibleItemsInfo.isEmpty()) initialIndex else listState.firstVisibleItemIndex
        }
    }
    // Three blank rows on each side let the first and last item reach the center.
    val paddedItems = listOf("", "", "") + items + listOf("", "", "")

    LaunchedEffect(centeredItemIndex.value) {
        // paddedItems starts with three blanks, so index first-visible + 3 is the real item at
        // first-visible. For example, a first visible row of 0 gives paddedItems[3], which is
        // items[0]. getOrNull skips the callback when that index runs past the end.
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

@Composable
fun ProductItemButton(badge: ProductBadge?) {
    // A null badge draws nothing, not even the spacer below.
    badge?.let {
        // The visible text and the content description both fall back to an empty string when
        // displayText is null.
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductGridScreen(
    viewState: ProductGridViewState,
    navigationChannel: NavigationManager,
    bottomSheetChannel: EventChannelManager?,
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
    productEventChannel: EventChannelManager?,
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
    val cartActivityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = onActivityResult
        )

    val productListState = rememberLazyListState()
    val scrollCoroutineScope = rememberCoroutineScope()
    val subcategoryListState = rememberLazyListState()
    val subcategoryTabs = remember { mutableStateOf(emptyList<String>()) }
    val selectedSubcategoryIndex = remember { mutableStateOf(2) }
    // 0L means no scroll is pending. The value is reset right after scheduling, so each request
    // scrolls only once.
    val selectedSubcategoryId = remember { mutableStateOf(0L) }

    // This runs again each time restoreScrollPosition changes, including from null. Each run
    // returns the product list to its first item.
    LaunchedEffect(restoreScrollPosition) {
        scrollCoroutineScope.launch {
            productListState.scrollToItem(0)
        }
    }

    // The key is the list's hash, so a new list with equal contents does not re-run this. Equal
    // lists have equal hashes.
    LaunchedEffect(viewState.subcategories.hashCode()) {
        subcategoryTabs.value = viewState.subcategories
    }

    LaunchedEffect(viewState.subcategoryScrollIndex.value) {
        scrollCoroutineScope.launch {
            subcategoryListState.animateScrollToItem(viewState.subcategoryScrollIndex.value)
        }
    }

    if (subcategoryTabs.value.isNotEmpty()) {
        ObserveVisibleItems(productListState) { visibleIndex ->
            if (visibleIndex in subcategoryTabs.value.indices) {
                selectedSubcategoryIndex.value = visibleIndex
            }
        }

        if (selectedSubcategoryId.value != 0L) {
            scrollToItemWithId(
                subcategoryTabs,
                scrollCoroutineScope,
                selectedSubcategoryIndex,
                productListState,
                selectedSubcategoryId.value
            )
            // This reset must follow the call. Otherwise every recomposition would repeat the
            // scroll.
            selectedSubcategoryId.value = 0L
        }
    }

    // A null destination ends the flow through complete(). Any other class starts for a result,
    // which reaches onActivityResult through the launcher.
    navigationChannel.collect { destination: Class<*>? ->
        if (destination == null) {
            complete()
        } else {
            cartActivityResultLauncher.launch(Intent(context, destination))
        }
    }

    // show() suspends, so it runs in the remembered scope and not in the collector.
    bottomSheetChannel?.collect {
        scrollCoroutineScope.launch {
            subscribeBottomSheetState.show()
        }
    }

    productEventChannel?.collect { _ ->
        fetchData?.invoke()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The tab row is shown only when there are at least two subcategories. A single tab
            // would have nothing to switch to.
            AnimatedSection(subcategoryTabs.value.size > 1, 0) {
                LazyRow(state = subcategoryListState) {
                    itemsIndexed(subcategoryTabs.value) { index, tab ->
                        Text(
                            text = tab,
                            modifier = Modifier.clickable {
                                selectedSubcategoryIndex.value = index
                                scrollCoroutineScope.launch {
                                    // The tab index doubles as the product list item index, which
                                    // relies on both lists being built from the same
                                    // subcategories.
                                    productListState.animateScrollToItem(index)
                                }
                            }
                        )
                    }
                }
            }

            // A null, empty or whitespace-only status hides the banner.
            if (!useCartStatus.isNullOrBlank()) {
                ClickableIconText(useCartStatus, onSipsBannerPress)
            }

            LazyColumn(state = productListState) {
                itemsIndexed(viewState.subcategories) { index, subcategory ->
                    Text(
                        text = subcategory,
                        modifier = Modifier.clickable {
                            selectedSubcategoryIndex.value = index
                        }
                    )
                }
            }
        }

        // This needs both the flag and at least one message. An empty list with the flag set shows
        // nothing.
        AnimatedSection(viewState.showNotification && viewState.notifications.isNotEmpty(), 0) {
            Text(
                text = viewState.notifications.joinToString("\n"),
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
            // The weighted column gets the width left after the unweighted trailing column is
            // measured.
            Column(modifier = Modifier.weight(0.8f)) {
                viewState.torsaDexSignup?.let { signUpCTA ->
                    val signUpText = k_2.R(signUpCTA.label, context)
                    ButtonWithPadding(
                        modifier = Modifier
                            .withTestTag("signup_for_sip_club_button")
                            .align(Alignment.Start),
                        text = signUpText,
                        onClick = signUpCTA.onClick,
                        isLoading = false,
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

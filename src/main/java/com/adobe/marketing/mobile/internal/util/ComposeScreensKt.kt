/*
 * Jetpack Compose screens and helpers for pickup options, recents and favorites, rewards and
 * challenge offers, subscription registration, phone confirmation, product customization, bottom
 * navigation and cafe search, plus small non-UI utilities for window insets, nested-map
 * flattening, JSON printing and calorie labels. Most composables take a view-state or data object,
 * read its Compose state values during composition so that changes recompose them, and pass the
 * object's callbacks to clicks. Screens that open another activity register a handler on a
 * navigation manager during every composition, so the handler holds the current result launcher
 * and context. A returned result either reloads data or goes to a handler supplied by the caller.
 * Scroll positions, carousel indices and loading flags are kept in remembered state and pushed
 * outward through LaunchedEffect blocks keyed on the values they watch.
 */
package com.adobe.marketing.mobile.internal.util

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.m4_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telneto.bread.R
import com.telneto.bread.account.otp.PhoneConfirmationState
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsViewState
import com.telneto.bread.com.telneto.bread.features.customizations.IncludedIngredientCardTapRef
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.RemoveIncludedIngredientRef
import com.telneto.bread.com.telneto.bread.features.customizations.SaveCustomizationsHandler
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeCardData
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningState
import com.telneto.bread.common.composables.layout.ButtonColors
import com.telneto.bread.common.composables.layout.LocalNavigationBarPaddingEnabled
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.TelnetoScaffold
import com.telneto.bread.common.composables.layout.SnappingLazyRow
import com.telneto.bread.common.composables.layout.addHeightSpacerO
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall as addHeightSpacerSmall
import com.telneto.bread.common.composables.layout.addHeightSpacerC as addHeightSpacerTiny
import com.telneto.bread.common.composables.layout.HorizontalSpacerSmall as addWidthSpacerSmall
import com.telneto.bread.common.composables.managers.NavigationCallbacks
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.extensions.clickableWithoutRipple as withoutRippleClickable
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DisplayableItem
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.RecentsAndFavoritesDisclaimer
import com.telneto.bread.common.views.OpenUriFailureAction
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.common.views.bottomNav.NavItemClickHandler
import com.telneto.bread.common.views.bottomNav.ViewState
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationContent
import com.telneto.bread.feature__subscriptions.screens.registration.views.ActivityResultHandler
import com.telneto.bread.feature__subscriptions.screens.registration.views.CompleteHandler
import com.telneto.bread.feature__subscriptions.screens.registration.views.ResultOrBackAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.StartSubscriptionPressHandler
import com.telneto.bread.features.auth.twofactorauth.ConfirmPhoneNumberBack
import com.telneto.bread.features.auth.twofactorauth.DidEnableResultHandler
import com.telneto.bread.features.auth.twofactorauth.LoginErrorFunction
import com.telneto.bread.features.auth.twofactorauth.ToCodeEntryScreenFunction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewModel
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewState
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.TrackScreenViewFunction
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.filterBar as CafeSearchFilters
import com.telneto.bread.features.cart.rewards.ActivateOfferCardState as OptInOfferData
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.cart.rewards.ActivateOfferCardComposable
import com.telneto.bread.features.cart.rewards.CartRewardData as RewardCardData
import com.telneto.bread.features.confirmcafe.composables.DeliveryData
import com.telneto.bread.features.confirmcafe.composables.RapidPickUpData
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.recentsandfavorites.SelectTabAction
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.features.profile.viewmodels.ProfileSettingsViewState
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavsSource as RecentsAndFavoritesDisplayMode
import com.telneto.bread.features.recentsandfavorites.RecentsFavoritesType as RecentsAndFavoritesTab
import com.telneto.bread.features.recentsandfavorites.RecentsTab as RecentsAndFavoritesTabItem
import com.telneto.bread.features.recentsandfavorites.RecentsAndFavoritesViewModel
import com.telneto.bread.features.recentsandfavorites.RecentsFavoritesTab
import com.telneto.bread.features.recentsandfavorites.RecentsHasDataState
import com.telneto.bread.features.recentsandfavorites.FavoritesTab as RecentsUnavailableState
import com.telneto.bread.views.accounthub.RewardStoreCtaTapAction
import carttopbar.CartTopBarData
import com.telneto.bread.common.models.TalonOneChallenge
import challenges.TalonOneChallengeCard
import components.DisclaimerText
import components.TextAction
import floatingcart.FloatingCartButton
import kotlinx.coroutines.launch
import labels.TileSubtitleText
import labels.TileTitleText
import launcher.rememberResultLauncher
import org.json.JSONObject
import androidx.compose.ui.platform.LocalConfiguration
import app.paymentcard.ByPassPaymentInfoCardData as BypassPaymentInfoCardData
import app.extensions.PickYourPlanData
import recentcards.FavoriteItemCard
import app.cart.product.FavoritesCards
import theme.AppColors
import theme.AppFonts
import theme.Dimens
import app.ui.typography.AppTypography
import visibility.FadeVisibility
import java.util.Locale

/**
 * Lays out two numbered steps, the pickup method and then the pickup time, followed by the cafe
 * details. Each method option is shown only when its show flag in the data is set, so with all
 * three flags false step one is just its header. Every option passes the shared selection handler
 * from the data, so the option object itself is what tells the handler which choice was tapped.
 */
@Composable
fun PickupStepsSection(state: RapidPickUpData) {
    Column(
        modifier = Modifier.padding(start = Dimens.screenPadding, end = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StepHeader(painterResource(R.drawable.step_number_1), stringResource(R.string.pickup_method_title_pick_up))
        // In-cafe pickup gets no details text and no badge, unlike the curbside and drive-thru
        // options below.
        if (state.showInCafe) {
            PickupMethodOption(option = state.inCafe, onSelect = state.selectPickUpMethod)
        }
        if (state.showCurbside) {
            // Curbside is the only method that passes its minimum text as a details line under the
            // option.
            PickupMethodOption(
                option = state.curbside,
                details = state.curbside.curbsideMinText,
                onSelect = state.selectPickUpMethod,
            )
        }
        if (state.showDriveThru) {
            // Drive-thru passes the cafe's drive-thru pickup type as a badge, so the badge follows
            // whatever that type holds for the selected cafe.
            PickupMethodOption(
                option = state.driveThru,
                onSelect = state.selectPickUpMethod,
                badge = state.driveThruPickupType,
            )
        }
        StepHeader(painterResource(R.drawable.step_number_2), stringResource(R.string.pickup_time_title_rpu))
        // Reading subTextData.value here subscribes this composable to that state, so an updated
        // ASAP subtitle recomposes the row. Both time options are marked selectable and share one
        // handler; the test tags tell them apart in UI tests.
        PickupTimeOption(state.asap, state.asap.subTextData.value, true, state.selectFulfillmentTimeType, "pick_asap")
        // The later option has no subtitle argument at this call site, so it shows only its own
        // option content.
        PickupTimeOption(
            option = state.later,
            selectable = true,
            onSelect = state.selectFulfillmentTimeType,
            testTag = "pick_later_time",
        )
        // Cafe details sit under both steps inside the same padded column, so they share the
        // screen padding on the left and right.
        CafeDetails(state.cafeName, state.cafeAddress, state.cafePhone, state.cafeHours, state.prop65Disclaimer)
    }
}

/**
 * Shows a tab row for recents and favorites above a scrollable list for the active tab. The row,
 * divider and list are only filled when the state is RecentsHasDataState; any other state leaves
 * an empty background column.
 */
@Composable
fun RecentsAndFavoritesTabs(viewState: RecentsFavoritesTab) {
    // One scroll state is shared by the scrolling body and the tab click handlers, which is what
    // lets a tab switch reset the list position.
    val scrollState = rememberScrollState()
    // Coroutine scope tied to this composition, used to run the suspend scrollTo call from a plain
    // click lambda.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tabs are built only when data exists; in any other state the row stays empty but
            // keeps its padding.
            if (viewState is RecentsHasDataState) {
                val selectedTab = viewState.activeTab
                // A tab is active when activeTab holds its type. The index given to
                // SelectTabAction is 0 for recents and 1 for favorites, and that pairing has to
                // match whatever the action does with the index.
                val recentsTab = RecentsAndFavoritesTabItem(
                    R.string.recent_orders,
                    selectedTab.value == RecentsAndFavoritesTab.RECENTS,
                    SelectTabAction(viewState, 0),
                    "tab_recents",
                )
                val favoritesSelected = selectedTab.value == RecentsAndFavoritesTab.FAVORITES
                val tabs = listOf(
                    recentsTab,
                    RecentsAndFavoritesTabItem(
                        R.string.fav_title,
                        favoritesSelected,
                        SelectTabAction(viewState, 1),
                        "tab_favorites",
                    ),
                )
                // Tabs are drawn in list order, so recents always comes first and favorites
                // second.
                for (tab in tabs) {
                    val title = stringResource(tab.displayResiId)
                    // Selecting a tab also scrolls the list back to the top.
                    val onClick = {
                        tab.onClick()
                        scope.launch { scrollState.scrollTo(0) }
                        Unit
                    }
                    com.stripe.android.camera.p_2.i(null, title, tab.isActive, tab.id, onClick, currentComposer, 0, 1)
                    // A small horizontal spacer follows every tab, the last one included.
                    addWidthSpacerSmall()
                }
            }
        }
        // The divider and the gap under it appear only with data, matching the tab row above.
        if (viewState is RecentsHasDataState) {
            DividerLine()
            addHeightSpacerSmall()
        }
        // weight(1f) makes the list take all the height left under the tabs, and verticalScroll
        // attaches the shared scroll state that tab clicks reset to 0.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (viewState is RecentsHasDataState) {
                // Any active tab other than RECENTS shows favorites, so a tab type added later
                // would fall into the favorites branch.
                when (viewState.activeTab.value) {
                    RecentsAndFavoritesTab.RECENTS -> RecentsAndFavoritesList(viewState)
                    else -> FavoritesList(viewState)
                }
            }
        }
    }
}

/**
 * Screen host for recents and favorites that picks the unavailable or tabbed content from the view
 * model's account state and floats the cart button over it. Navigation requests from the view
 * model are routed to an activity-result launcher whose result triggers a reload of recents.
 */
@Composable
fun RecentsAndFavoritesScreen(
    viewModel: RecentsAndFavoritesViewModel = viewModel(),
    onBack: () -> Unit = {},
    onStart: () -> Unit = {},
    mode: RecentsAndFavoritesDisplayMode = RecentsAndFavoritesDisplayMode.STANDALONE,
) {
    val context = LocalContext.current
    // Whatever the launched activity returns, the result itself is ignored and recents are
    // reloaded, so returning from any page opened here refreshes the list.
    val lastLauncher = rememberResultLauncher(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.loadRecents()
    }
    // Keyed on Unit, this sets entryMode once when the screen enters composition. A different mode
    // passed on a later recomposition does not reach the view model.
    LaunchedEffect(Unit) {
        viewModel.entryMode = mode
    }
    // Registered during every composition so the handler always closes over the current launcher
    // and context. Any navigation data the manager forwards is launched for a result.
    viewModel.navigationManager.setHandler { navigationData -> lastLauncher.launch(context, navigationData) }

    // Only the standalone mode pads for the navigation bar; in other modes the host is left to
    // handle that inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(if (mode == RecentsAndFavoritesDisplayMode.STANDALONE) Modifier.navigationBarsPadding() else Modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        val viewState = viewModel.accountState
        // The unavailable state shows the fallback content wired to the back and start callbacks.
        // Every other state, including the data state, goes to the tabs composable.
        if (viewState.value is RecentsUnavailableState) {
            RecentsUnavailableContent(onBack, onStart)
        } else {
            RecentsAndFavoritesTabs(viewState.value)
        }
        // Declared after the content inside the Box, so the cart button is drawn on top, pinned to
        // the bottom-end corner with section and bottom spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .padding(end = Dimens.sectionSpacing, bottom = Dimens.bottomSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            FloatingCartButton()
        }
    }
}

/**
 * Lists recent orders as cards separated by spacers and closed by the disclaimer. When the list is
 * empty, the empty-state strings, image and explore-menu action are handed to a separate
 * empty-state call instead.
 */
@Composable
fun ColumnScope.RecentsAndFavoritesList(viewState: RecentsHasDataState) {
    // The disclaimer appears only in the non-empty branch, so an empty list shows no nutrition
    // text.
    if (viewState.recents.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (order in viewState.recents) {
                FavoritesCards(order)
                addHeightSpacerO()
            }
            RecentsDisclaimer(viewState.disclaimer)
        }
    } else {
        coil.util.k_2.p(
            this,
            R.string.usual_text,
            R.string.save_past_orders_desc,
            R.drawable.empty_recents,
            viewState.exploreMenu,
            currentComposer,
            6,
        )
    }
}

/**
 * Rewards card with a title that counts available rewards, an optional paged carousel, a list of
 * unlocked rewards or a no-rewards message, and a progress bar for non-points programs. The
 * rewards list is split twice: available leaves out applied rewards, and unlocked also leaves out
 * locked ones.
 */
@Composable
fun RewardsCard(
    isPointsBased: Boolean,
    rewardsDescription: StringResource,
    rewards: List<RewardCardData>,
    onBrowseRewards: () -> Unit,
    onRewardStoreCtaTap: RewardStoreCtaTapAction,
    onHistoryInfoTap: () -> Unit,
    carouselItems: List<Any?>?,
    progress: Pair<Int?, Int?>,
) {
    // Context is needed to turn the StringResource description into text for the header.
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Holds the index of the first visible carousel item and drives the page indicator under the
    // row.
    val currentIndex = remember { mutableIntStateOf(0) }
    // Example: rewards [applied, locked, open] gives available = [locked, open] and unlocked =
    // [open].
    val availableRewards = rewards.filter { !it.isApplied }
    val unlockedRewards = rewards.filter { !it.isLocked && !it.isApplied }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.itemSpacing)
            .background(AppColors.cardBackground, RectangleShape)
            .padding(top = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The count is taken among non-applied rewards that report isAvailable, so it can be
        // smaller than the list size; if every reward is applied the title without a count is
        // used.
        val title = if (availableRewards.isNotEmpty()) {
            stringResource(R.string.reward_card_title_count, availableRewards.count { it.isAvailable })
        } else {
            stringResource(R.string.reward_card_title)
        }
        CardHeader(null, title, coil.util.k_2.R(rewardsDescription, context))

        // The carousel and its indicator need a non-null, non-empty list; null and empty both skip
        // the whole block.
        if (carouselItems != null) {
            if (carouselItems.isNotEmpty()) {
                // Keyed on the list state, this collects firstVisibleItemIndex as it changes while
                // scrolling and copies it into currentIndex. It is cancelled when the carousel
                // leaves composition.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex }.collect { currentIndex.intValue = it }
                }
                SnappingLazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = Dimens.contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing, Alignment.CenterHorizontally),
                ) {
                    rewardsCarouselItems(carouselItems)
                }
                // The first locale of the current configuration is used, so the digits in the
                // indicator follow the user's locale.
                val locale: Locale = LocalConfiguration.current.locales[0]
                // Shows the position counted from 1 against the total, zero-padded to two digits.
                // Example: index 2 of 12 items prints 03/12; a count of 100 or more prints three
                // digits.
                val pageIndicator = String.format(locale, "%02d/%02d", currentIndex.intValue + 1, carouselItems.size)
                Text(
                    text = pageIndicator,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimens.sectionSpacing),
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption,
                )
            }
        }

        // Three outcomes: unlocked rewards are listed; with none unlocked and none locked a
        // message is shown; with only locked or applied rewards left, neither is shown.
        if (unlockedRewards.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.sectionSpacing, top = Dimens.itemSpacing, end = Dimens.sectionSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                for (reward in unlockedRewards) {
                    RewardCard(reward, Modifier.fillMaxWidth())
                }
            }
        } else if (rewards.none { it.isLocked }) {
            // Points-based programs get the points message, a body line and the reward-store
            // action; others get the plain message, no body, and the browse action.
            val message = stringResource(
                if (isPointsBased) R.string.no_rewards_available_points else R.string.no_rewards_available
            )
            val body = if (isPointsBased) stringResource(R.string.no_rewards_available_points_body) else null
            MessageWithLink(message, body, if (isPointsBased) onRewardStoreCtaTap else onBrowseRewards)
        }

        // The spacer is added in every branch, so the card keeps the same bottom gap above the
        // progress bar.
        addHeightSpacerO()

        // Only non-points programs show the progress bar. A null first or second value defaults to
        // 10, so with both null the bar shows 10 of 10 segments filled.
        if (!isPointsBased) {
            RangeProgressBar(
                modifier = Modifier.padding(start = Dimens.contentPadding, end = Dimens.contentPadding),
                segmentCount = progress.first ?: 10,
                filledCount = progress.second ?: 10,
                isEmbedded = true,
            )
        }
    }
}

/**
 * Scanning screen that reports whether its content has been scrolled past the top and renders the
 * scanning content inside the shared scaffold.
 */
@Composable
fun ScanningScreen(state: ScanningState) {
    val scrollState = rememberScrollState()
    // True once the content is scrolled down at all, false again at the very top.
    val showClearPopup = remember { mutableStateOf(false) }

    // The effect restarts on every change of scroll position, so onScrolled is called again for
    // each new offset, even when the reported flag stays true.
    LaunchedEffect(scrollState.value) {
        showClearPopup.value = scrollState.value > 0
        state.onScrolled(showClearPopup.value)
    }
    TelnetoScaffold(content = { ScanningContent(scrollState, state) })
}

/**
 * Wraps the error body, with its retry and dismiss callbacks and optional message, in the shared
 * scaffold.
 */
@Composable
fun ErrorStateContent(onRetry: () -> Unit, onDismiss: () -> Unit, message: String?) {
    TelnetoScaffold(content = { ErrorStateBody(onRetry, onDismiss, message) })
}

/**
 * Full-width bar with the surface background and padding, holding one primary button centered in
 * it. The modifier parameter is applied to the button, not to the outer bar.
 */
@Composable
fun TextActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface, RectangleShape)
            .padding(horizontal = Dimens.largePadding, vertical = Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimaryButton(
            modifier = modifier,
            text = text,
            onClick = onClick,
            enabled = enabled,
        )
    }
}

/**
 * Subscription registration screen that puts the plan data and callbacks into the registration
 * content inside the shared scaffold. Activity results go straight to onActivityResult, and the
 * navigation handler also decides when the whole flow completes.
 */
@Composable
fun SubscriptionRegistrationScreen(
    navigationChannel: NavigationManager,
    onBack: ResultOrBackAction,
    onStartSubscriptionPress: StartSubscriptionPressHandler,
    onActivityResult: ActivityResultHandler,
    complete: CompleteHandler,
    model: AnnualPlanModel?,
    title: PickYourPlanData,
    annualPlanSummaryCardData: AnnualPlanSummaryCardData,
    payInfo: String?,
    buttonText: String,
    enabled: Boolean,
    navigationHeaderText: String,
    planBanner: BypassPaymentInfoCardData?,
    enabledState: Boolean,
) {
    val context = LocalContext.current
    // Results from any launched activity are passed unchanged to the caller's onActivityResult
    // handler.
    val launcher = rememberResultLauncher(ActivityResultContracts.StartActivityForResult(), onActivityResult)
    val scrollState = rememberScrollState()
    // Set to whether the content is scrolled away from the top and passed into the registration
    // content, which decides what it shows.
    val showLoadingAnim = remember { mutableStateOf(false) }

    // Restarts on every scroll offset change and rewrites the flag, so it turns false again when
    // the user scrolls back to the top.
    LaunchedEffect(scrollState.value) {
        showLoadingAnim.value = scrollState.value > 0
    }
    // The handler is reset on every composition so it uses the current launcher and context. A page
    // opens for its result (onActivityResult); going back (after subscribing) completes the screen.
    navigationChannel.setHandler { navigationData ->
        if (navigationData == com.telneto.bread.common.composables.managers.NavigationState.DismissedResult) complete.invoke()
        else launcher.launch(context, navigationData)
    }
    // RegistrationContent returns a function that is run with the Column as receiver so the
    // content lays out inside that column. A null payInfo is passed on as an empty string.
    TelnetoScaffold(
        content = {
            Column { RegistrationContent(
                navigationHeaderText,
                onBack,
                scrollState,
                buttonText,
                onStartSubscriptionPress,
                enabled,
                showLoadingAnim,
                enabledState,
                title,
                model,
                planBanner,
                annualPlanSummaryCardData,
                payInfo.orEmpty(),
            )(this) }
        }
    )
}

/**
 * Thin vertical bar, 1dp wide and 10dp tall by default, filled with the divider color. The
 * caller's modifier is chained after size and background, so it adds to them rather than replacing
 * them.
 */
@Composable
fun SectionDivider(
    height: Dp = 10.dp,
    modifier: Modifier = Modifier,
    color: Color = AppColors.dividerColor,
) {
    Spacer(
        Modifier
            .width(1.dp)
            .height(height)
            .background(color, RectangleShape)
            .then(modifier)
    )
}

/**
 * Progress bar split into segments, drawn by the segment composable inside a Surface whose corners
 * and elevation depend on whether the bar is embedded. Embedded bars get no rounding and no
 * elevation; standalone bars get the theme corner radius and 10dp elevation.
 */
@Composable
fun RangeProgressBar(
    modifier: Modifier,
    segmentCount: Int,
    filledCount: Int,
    fillColor: Color = AppColors.surface,
    trackColor: Color = AppColors.textPrimary,
    shape: RoundedCornerShape = RoundedCornerShape(16.dp),
    isEmbedded: Boolean = false,
) {
    // A segment count of zero or less draws nothing, which also keeps the weight below from
    // dividing by zero or a negative number.
    if (segmentCount <= 0) return

    // Each segment's weight is 1 over one more than the count. Example: 10 segments gives 1/11,
    // about 0.0909 each.
    val segmentWeight = (1.0 / (segmentCount + 1)).toFloat()

    // The caller's modifier comes first, then full width and content height; mergeDescendants
    // makes the whole bar a single accessibility node.
    Surface(
        modifier = modifier.then(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
        ),
        shape = RoundedCornerShape(if (!isEmbedded) Dimens.cornerRadius else 0.dp),
        elevation = if (!isEmbedded) 10.dp else 0.dp,
    ) {
        RewardsProgressSegments(isEmbedded, filledCount, shape, trackColor, segmentCount, segmentWeight, fillColor)
    }
}

/**
 * Replaces the view's padding with the system bar insets each time insets are dispatched, so any
 * padding set earlier in XML or code is overwritten. The listener returns the insets it received,
 * leaving them available to child views.
 */
fun View.applySystemBarInsetsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}

/** Window height minus the status bar. */
@Composable
fun getAvailableWidth(): Dp {
    // Turns the container height from pixels into dp with the current density. Example: 2400 px at
    // density 3 is 800dp; with a 24dp status bar the result is 776dp.
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    return screenHeight - WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
}

/**
 * Flattens nested maps into one level with dotted keys, recursing into a nested map only when the
 * check on its keys passes. Example with prefix "": {"a": {"b": 1}, "c": 2} becomes {"a.b": 1,
 * "c": 2} when the check passes for the inner map.
 */
fun Map<String, Any?>.flattening(prefix: String): LinkedHashMap<String, Any?> {
    // An empty prefix leaves top-level keys as they are; otherwise the prefix and a dot are put in
    // front, so "user" and "id" become "user.id".
    val preparedPrefix = if (prefix.isNotEmpty()) "$prefix." else prefix

    // A LinkedHashMap keeps insertion order, so flattened entries follow the source map's
    // iteration order, with nested keys placed where their parent stood.
    val flattened = LinkedHashMap<String, Any?>()
    for ((key, value) in this) {
        val expandedKey = preparedPrefix + key
        // A nested map that fails the key check is stored whole under its expanded key, the same
        // as any non-map value.
        if (value is Map<*, *> && coil.util.k_2.K(value.keys)) {
            // The cast assumes string keys; since generics are erased, keys of another type only
            // fail later, when the entries are used as strings.
            @Suppress("UNCHECKED_CAST")
            flattened.putAll((value as Map<String, Any?>).flattening(expandedKey))
            continue
        }
        // On a duplicate expanded key, such as a literal "a.b" key next to a nested a -> b, the
        // later entry overwrites the earlier one.
        flattened[expandedKey] = value
    }

    return flattened
}

/**
 * Calls the composable callback for each item with a flag that is true only for the last one.
 * Example: three items give false, false, true; an empty list makes no calls.
 */
@Composable
fun <T> List<T>.ForEachIndexedItem(
    callback: @Composable (T, Boolean) -> Unit
) {
    forEachIndexed { index, item ->
        callback(item, index == size - 1)
    }
}

/**
 * Builds a calorie label from the default option set: a min-max range when one exists, otherwise a
 * single value, or an empty string when nutrition is ignored or there is nothing to show.
 */
fun Placard.getCaloriesLabel(): String {
    // Goes through the cast in getDefaultOptSet2, so this only works on a receiver that is a
    // Placard at runtime.
    val optSet = getDefaultOptSet2()
    val cal = optSet.getCalories()
    val calorieRange = optSet.nutritionRange

    // When nutrition is ignored, the range and the calorie value are both skipped and the empty
    // string is returned.
    if (!optSet.isIgnoreNutrition) {
        // A range takes precedence over the single value. Example: min 200 and max 450 gives "200
        // - 450 Cal".
        if (calorieRange != null) {
            return "${calorieRange.min} - ${calorieRange.max} Cal"
        }
        // A single value is shown only when it is not 0.0 and there is no nutrient suffix. toInt
        // drops the fraction, so 320.7 gives "320 Cal".
        if (!cal.equals(0.0) && optSet.nutrientSuffix == null) {
            return "${cal.toInt()} Cal"
        }
    }
    return ""
}

/**
 * Unchecked cast to Placard; any other DisplayableItem throws ClassCastException here.
 */
fun DisplayableItem.getDefaultOptSet2(): OptSet =
    (this as Placard).defaultOptSet

/**
 * A null cafe or any pickup type other than FULLDIGITAL gives false.
 */
fun isDriveThruFullDigital(selectedCafeModel: CafeModel?): Boolean {
    return selectedCafeModel?.driveThruPickupType == DriveThruPickupType.FULLDIGITAL
}

/**
 * Returns the bottom inset of the navigation bars in dp; the bottom navigation scaffold passes it
 * to the bar as extra height.
 */
@Composable
fun getStartInset(): Dp {
    return WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
}

/**
 * Navigation bar insets as PaddingValues, used as list content padding so that the last items can
 * scroll clear of the system bar.
 */
@Composable
fun getWindowPadding(): PaddingValues {
    return WindowInsets.navigationBars.asPaddingValues()
}

/**
 * Hands the navigation callbacks their destinations. Home is launched with NEW_TASK and
 * CLEAR_TASK, which together clear the existing task so home becomes its root; security
 * preferences uses the default flags.
 */
fun NavigationCallbacks.registerNavigationDestinations() = onItemsLoaded(
    listOf(
        NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        NavigationData(SecurityPreferencesActivity::class.java),
    )
)

/**
 * Pretty-prints the map as JSON with four-space indent; if building or printing the JSONObject
 * throws, the map's plain toString is returned.
 */
fun Map<String, Any?>.prettify(): String {
    return try {
        JSONObject(this).toString(4)
    } catch (e: Exception) {
        toString()
    }
}

/**
 * Opens the URI through the handler and calls onFailure if any exception is thrown; on success
 * nothing else happens. runCatching also catches exceptions that have nothing to do with the URI
 * itself.
 */
fun UriHandler.tryOpenUri(uri: String, onFailure: OpenUriFailureAction) {
    val result = runCatching { openUri(uri) }
    if (result.exceptionOrNull() != null) {
        onFailure.invoke()
    }
}

/**
 * True only when the cafe has the "high-sugar-messaging" feature and the option set has at least
 * one wellness entry with id "HIGHSUG". A null cafe, null option set or empty wellness list all
 * give false.
 */
fun hasHighSugarWarning(currentCafe: CafeModel?, defaultOptSet: OptSet?) = when {
    currentCafe?.hasFeature("high-sugar-messaging") == true -> when {
        defaultOptSet?.wellness.isNullOrEmpty().not() -> defaultOptSet?.wellness?.any { it.wellnessId == "HIGHSUG" } == true
        else -> false
    }
    else -> false
}

/**
 * Top inset of the status bars in dp, taken from Compose window insets.
 */
@Composable
fun getStatusBarHeight(): Dp {
    return WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
}

/**
 * Root view height in pixels minus the bottom of the root window insets for the given type mask;
 * when the root has no insets yet, the full root height is returned.
 */
fun View.getVisibleHeight(): Int {
    val screenHeight = rootView.height
    val insets = ViewCompat.getRootWindowInsets(rootView)?.getInsets(519)
    return screenHeight - (insets?.bottom ?: 0)
}

/**
 * Offers card listing challenge cards and then opt-in offer cards under a header that counts both
 * lists together.
 */
@Composable
fun ChallengeOffersSection(optInOffers: List<OptInOfferData>, talonOneChallenges: List<TalonOneChallenge>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.itemSpacing)
            .background(AppColors.cardBackground, RectangleShape)
            .padding(top = Dimens.screenPadding, bottom = Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header count is the sum of both lists. Example: 2 challenges and 3 offers show 5.
        CardHeader(
            null,
            stringResource(R.string.activate_offer_card_title_count, talonOneChallenges.size + optInOffers.size),
            stringResource(R.string.activate_offer_card_body),
        )
        // The challenge column is left out when there are no challenges, so no top gap appears for
        // it.
        if (talonOneChallenges.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.itemSpacing)
                    .padding(horizontal = Dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                for (challenge in talonOneChallenges) {
                    TalonOneChallengeCard(challenge, Modifier.fillMaxWidth())
                }
            }
        }

        // The offers column is always composed, even for an empty list, so its top padding still
        // adds space under the header or the challenges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.itemSpacing)
                .padding(horizontal = Dimens.sectionSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            for (offer in optInOffers) {
                // Each offer card gets the current Android context, read inside the loop.
                ActivateOfferCardComposable(offer, LocalContext.current)
            }
        }
    }
}

/**
 * Bottom navigation row whose height is 84dp plus the given inset. The same inset is used as
 * bottom padding, so the items stay above the system navigation bar while the bar's background
 * reaches under it.
 */
@Composable
fun BottomNavBar(viewState: ViewState, height: Dp) {
    // Remembered so the empty clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The empty, indication-free clickable takes taps on gaps between items so they are not passed
    // to content drawn behind the bar.
    Row(
        modifier = Modifier
            .height(84.dp + height)
            .background(AppColors.surface, RectangleShape)
            .clickable(interactionSource = interactionSource, indication = null, enabled = true, onClick = {})
            .padding(start = 1.dp, end = 1.dp, bottom = height)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Items are drawn in the order of the view state's list, each given the same click
        // handler.
        for (item in viewState.navItems) {
            BottomNavItem(item, viewState.onClick)
        }
    }
}

/**
 * Scaffold with the bottom navigation bar that dismisses the current snackbar when the window
 * regains focus. Content is composed with LocalNavigationBarPaddingEnabled set to false, since the
 * bar itself already adds the navigation bar inset.
 */
@Composable
fun BottomNavScaffold(content: @Composable () -> Unit, viewState: ViewState) {
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val windowInfo = LocalWindowInfo.current
    // Keyed on focus, this re-runs on each focus change and dismisses the current snackbar only
    // when focus is gained; losing focus leaves it shown.
    LaunchedEffect(lifecycleOwner, windowInfo.isWindowFocused) {
        if (windowInfo.isWindowFocused) {
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
    CompositionLocalProvider(LocalNavigationBarPaddingEnabled provides false) {
        Scaffold(
            scaffoldState = scaffoldState,
            bottomBar = { BottomNavBar(viewState, getStartInset()) },
        ) {
            content()
        }
    }
}

/**
 * Bottom sheet scaffold with 16dp rounded top corners around the sheet content; the main content,
 * the sheet state and the dismiss callback are handed to the body composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RoundedTextButton(
    content: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    onDismiss: () -> Unit,
    sheetState: n2_2<Boolean>,
) {
    BottomSheetScaffold(
        sheetContent = { sheetContent() },
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        BottomSheetBody(content, sheetState, onDismiss)
    }
}

/**
 * Puts the content inside the framed 480dp card container.
 */
@Composable
fun ContentContainer(content: @Composable () -> Unit) {
    FramedContainer {
        content()
    }
}

/**
 * Top bar for the cart with an uppercase title, an optional subtitle and an optional text action
 * on the right. Title, subtitle and action text are resolved from resources with the local
 * context.
 */
@Composable
fun CartTopBar(data: CartTopBarData) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.topBarBackground, RectangleShape)
            .heightIn(min = 50.dp)
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .withTestTag("cart_top_bar"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is uppercased with the default locale, so the result follows the device's
            // language rules for case.
            val title = coil.util.k_2.N(data.title, context, " ").uppercase(Locale.getDefault())
            Material3Text(
                text = title,
                modifier = Modifier.withTestTag("cart_top_bar_title"),
                textAlign = TextAlign.Start,
                style = AppTypography.topBarTitle.copy(color = AppColors.textPrimary),
            )
            // Read into a local value so the null check smart-casts; with no subtitle the tiny
            // spacer is left out too.
            val subtitle = data.subtitle
            if (subtitle != null) {
                addHeightSpacerTiny()
                Material3Text(
                    text = coil.util.k_2.R(subtitle, context),
                    modifier = Modifier
                        .withTestTag("cart_top_bar_subtitle")
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = AppTypography.topBarSubtitle.copy(color = AppColors.textPrimary),
                )
            }
        }
        // The action is optional; when present it shows in the accent color at 12sp with its own
        // click handler and test tag.
        val action = data.action
        if (action != null) {
            TextAction(
                text = coil.util.k_2.R(action.text, context),
                color = AppColors.accent,
                fontSize = 12.sp,
                onClick = action.onClick,
                fontWeight = FontWeight.W600,
                modifier = Modifier.withTestTag("cart_top_bar_action"),
            )
        }
    }
}

/**
 * Elevated, rounded card around the challenge content. When enabled is false, which is the
 * default, the content is held to 300dp width and full height; when it is true, the content keeps
 * its own size.
 */
@Composable
fun ChallengeCard(
    challengeData: ChallengeCardData,
    content: @Composable () -> Unit,
    enabled: Boolean = false,
) {
    val context = LocalContext.current
    val widthModifier = if (!enabled) Modifier.width(300.dp) else Modifier
    val heightModifier = if (!enabled) Modifier.fillMaxHeight() else Modifier
    // Whether a badge exists is worked out here and passed into the card content, which lays out
    // around it.
    val hasBadge = challengeData.badge != null
    Surface(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = AppColors.challengeCardBackground,
        elevation = 9.dp,
    ) {
        ChallengeCardContent(heightModifier, challengeData, widthModifier, hasBadge, content, context)
    }
}

/**
 * Icon button that shows the given painter, the dark close drawable by default, with an optional
 * color filter. It has no content description, so screen readers only announce it as a button.
 */
@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    icon: Painter = painterResource(R.drawable.close_dark),
    colorFilter: ColorFilter?,
) {
    IconButton(onClick = onClick) {
        Image(painter = icon, contentDescription = null, colorFilter = colorFilter)
    }
}

/**
 * Continue button pinned to the bottom center of a full-size box. Despite its name, the state only
 * controls the loading indicator: true shows loading, while false and null do not.
 */
@Composable
fun ContinueButton(onClick: () -> Unit, enabled: MutableState<Boolean?>) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Remembered per onClick so the button gets the same lambda across recompositions until
        // the callback changes.
        val onContinue = remember(onClick) { { onClick() } }
        PrimaryButton(
            modifier = Modifier
                .withTestTag("confirm_cafe_continue_button")
                .fillMaxWidth()
                .padding(start = Dimens.screenPadding, end = Dimens.screenPadding, bottom = Dimens.screenPadding),
            text = stringResource(R.string.continue_text),
            onClick = onContinue,
            loading = enabled.value == true,
        )
    }
}

/**
 * Connects the phone confirmation view model to the stateless content: the SMS retriever listener,
 * the resend timer and sending the code are wrapped in lambdas, and the timer's text and remaining
 * seconds are read during composition.
 */
@Composable
fun ConfirmPhoneNumberScreen(
    viewModel: ConfirmPhoneNumberViewModel,
    onBack: ConfirmPhoneNumberBack,
    onTwoFactor: ToCodeEntryScreenFunction,
    onLoginError: LoginErrorFunction,
    onDidEnable: DidEnableResultHandler,
) {
    // Reading the state value here makes the screen recompose whenever the view model publishes a
    // new state.
    val state = viewModel.viewStateHolder.state.value
    val timer = viewModel.resendTimer

    // Remaining seconds are converted with toInt, so any fraction is dropped before reaching the
    // content.
    ConfirmPhoneNumberContent(
        state,
        onBack,
        onTwoFactor,
        { listener -> viewModel.smsRetriever.setListener(listener) },
        { seconds -> timer.start(seconds) },
        { viewModel.sendSmsCode() },
        onLoginError,
        timer.formattedTime(),
        timer.secondsRemaining.value.toInt(),
        TrackScreenViewFunction(viewModel),
        onDidEnable,
    )
}

/**
 * Stateless phone confirmation content that reports a screen view once, registers a result
 * listener, and shows the body inside a two-factor scaffold with snackbar and loading support.
 */
@Composable
fun ConfirmPhoneNumberContent(
    state: ConfirmPhoneNumberViewState,
    onBack: ConfirmPhoneNumberBack,
    onCodeSent: ToCodeEntryScreenFunction,
    setResultListener: ((Any?) -> Unit) -> Unit,
    onStartCountdown: (Any?) -> Unit,
    onResendCode: () -> Unit,
    onLoginError: LoginErrorFunction,
    countdownText: String,
    secondsRemaining: Int,
    onShown: () -> Unit,
    onDidEnable: DidEnableResultHandler,
) {
    // Keyed on a constant, so onShown runs once when this content enters composition and not on
    // recomposition.
    LaunchedEffect(true) {
        onShown()
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered per callback set. A non-null result goes to onCodeSent and a null one calls
    // onBack with null; in both cases onDidEnable then gets whether a result arrived.
    val resultListener = remember(onCodeSent, onDidEnable, onBack) {
        { result: Any? ->
            if (result != null) onCodeSent.invoke(result) else onBack.invoke(null)
            onDidEnable.invoke(result != null)
        }
    }
    // Called during every composition, so the listener is set again each time, though it stays the
    // same remembered instance while the callbacks do not change.
    setResultListener(resultListener)

    // The snackbar message is resolved only when a resource id exists, otherwise it is null;
    // showing it depends on shouldShowSnackbar.
    TwoFactorScaffold(
        snackbarHostState = snackbarHostState,
        message = state.snackbarText?.let { stringResource(it) },
        showDialog = state.shouldShowSnackbar.value,
        isLoading = state.isLoading,
    ) {
        ConfirmPhoneNumberBody(
            onLoginError,
            secondsRemaining,
            keyboardController,
            onResendCode,
            countdownText,
            onStartCountdown,
            state,
        )
    }
}

/**
 * Centered product title with an optional price and calories line, merged into one accessibility
 * node. Both texts set their content description to their own text.
 */
@Composable
internal fun ProductHeader(state: CustomizationsViewState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.productTitle,
            modifier = Modifier
                .withTestTag("product_title")
                .semantics { contentDescription = state.productTitle },
            textAlign = TextAlign.Center,
            style = AppTypography.productTitle,
        )
        val priceAndCalories = state.priceAndCalories
        if (priceAndCalories != null) {
            val style = AppTypography.priceAndCalories.copy(color = AppColors.textSecondary)
            // Remembered per value so the semantics lambda is rebuilt only when the price text
            // changes; .text takes the plain string from the styled text for the description.
            val description = remember(priceAndCalories) {
                { properties: androidx.compose.ui.semantics.SemanticsPropertyReceiver ->
                    properties.contentDescription = priceAndCalories.text
                }
            }
            Text(
                text = priceAndCalories,
                modifier = Modifier
                    .withTestTag("price_and_calories")
                    .semantics(properties = description),
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }
}

/**
 * Customization screen with the product header, included ingredients, group chips and a lazy list
 * of modifier groups, plus an apply button overlaid at the bottom. Changing the active tab or the
 * selected ingredient scrolls both the group list and the chip row to match.
 */
@Composable
internal fun CustomizationsScreen(
    viewState: CustomizationsViewState,
    onItemPress: ModifierItemPressHandler,
    onSave: SaveCustomizationsHandler,
    onRemove: RemoveIncludedIngredientRef,
    onCardTap: IncludedIngredientCardTapRef,
    onVariant: VariantSelectRef,
) {
    val scope = rememberCoroutineScope()
    val chipsListState = rememberLazyListState()
    // Holds the keys of the customization data, which become the group chips.
    val groupChips = remember { mutableStateOf(emptyList<Any?>()) }
    // The selected ingredient index is converted with toInt and used as the item to scroll the
    // group list to.
    val selectedItemIndex = viewState.selectedIngredientIndex.value.toInt()
    val selectedGroupIndex = viewState.activeTabIndex
    // Recreated at position 0 whenever the active tab index changes, so each group list starts at
    // the top before the effect below scrolls it.
    val groupListState = remember(selectedGroupIndex.intValue) { LazyListState(0, 0) }

    // Re-runs when the tab or the selected item changes. The list scroll is launched separately so
    // it does not wait, while the chip row animates to the tab index at the same time.
    LaunchedEffect(selectedGroupIndex.intValue, selectedItemIndex) {
        scope.launch { groupListState.scrollToItem(selectedItemIndex) }
        chipsListState.animateScrollToItem(selectedGroupIndex.intValue)
    }
    // Keyed on the hash of the key set, so the chips are rebuilt when the set of groups changes
    // and not on every change to the values.
    LaunchedEffect(viewState.customizationsData.value.keys.hashCode()) {
        groupChips.value = viewState.customizationsData.value.keys.toList()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = Dimens.largePadding)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ProductHeader(viewState)
            IncludedIngredients(viewState.includedIngredients.value, onRemove, onCardTap, viewState.startIndexOfIncludedIngredientsRow)
            // The chip row fades in only when there are at least two groups; a single group hides
            // it.
            FadeVisibility(groupChips.value.size > 1, 0) {
                ModifierGroupChips(chipsListState, groupChips, viewState)
            }
            // The navigation bar insets are used as content padding so the last groups can scroll
            // clear of the system bar.
            LazyColumn(
                modifier = Modifier.padding(top = Dimens.sectionSpacing),
                state = groupListState,
                contentPadding = getWindowPadding(),
            ) {
                modifierGroupItems(viewState, onItemPress, onVariant)
            }
        }
        // Remembered per onSave so the button's click lambda is stable across recompositions.
        val onApply = remember(onSave) { { onSave.invoke() } }
        // Drawn after the column inside the Box, so the button floats over the bottom of the list;
        // it is enabled only while areCustomizationsValid holds true.
        PrimaryButton(
            modifier = Modifier
                .withTestTag("apply_button")
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding, vertical = Dimens.contentPadding)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.apply),
            onClick = onApply,
            buttonType = ButtonColors.Normal,
            enabled = viewState.areCustomizationsValid.value,
        )
    }
}

/**
 * Delivery time options and cafe details, with a warning line when cafe hours are missing. Both
 * time options are shown as not selectable, and the later option appears only while laterAvailable
 * is true.
 */
@Composable
fun CafeHoursSection(data: DeliveryData) {
    PickupTimeOption(
        option = data.asap,
        subtitle = data.asap.subTextData.value,
        selectable = false,
        onSelect = data.selectDeliveryFulfillmentTimeType,
    )
    if (data.laterAvailable.value) {
        PickupTimeOption(option = data.later, selectable = false, onSelect = data.selectDeliveryFulfillmentTimeType)
    }
    CafeDetails(data.cafeName, data.cafeAddress, data.cafePhone, data.cafeHours, data.prop65Disclaimer)
    // The warning depends on cafeHoursUnavailable, which is read as state here so it appears or
    // disappears as that state changes.
    if (data.cafeHoursUnavailable.value) {
        Text(
            text = stringResource(R.string.cafe_hours_missing),
            modifier = Modifier.padding(
                start = Dimens.screenPadding,
                top = Dimens.smallSpacing,
                end = Dimens.screenPadding,
            ),
            color = AppColors.warningText,
            fontSize = Dimens.bodyFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.body,
            lineHeight = Dimens.bodyLineHeight,
        )
    }
}

/**
 * Column of two disclaimers: the nutrition text, and the fixed own-cup disclaimer that is always
 * shown.
 */
@Composable
fun RecentsDisclaimer(disclaimer: RecentsAndFavoritesDisclaimer?) {
    Column(
        modifier = Modifier.padding(top = Dimens.disclaimerTopPadding, bottom = Dimens.largePadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Falls back to the built-in nutrition string when there is no disclaimer object or it
        // carries no nutrition text.
        val nutritionalDisclaimer = disclaimer?.nutritionDisclaimer ?: stringResource(R.string.nutrition_text)
        DisclaimerText(text = nutritionalDisclaimer)
        DisclaimerText(text = stringResource(R.string.use_my_own_cup_disclaimer))
    }
}

/**
 * Fixed 480dp card with the scanning shape. The shadow is drawn without clipping before the clip,
 * so it shows outside the shape while content and background stay inside it.
 */
@Composable
fun FramedContainer(content: @Composable () -> Unit) {
    val shape = ScanningCardShape()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(480.dp)
            .shadow(elevation = 3.dp, shape = shape, clip = false)
            .clip(ScanningCardShape())
            .background(AppColors.cardBackground, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * Favorites version of the recents list: a card with a spacer for each favorite and then the
 * disclaimer, or the favorites empty-state strings, image and explore action when there are none.
 */
@Composable
fun ColumnScope.FavoritesList(viewState: RecentsHasDataState) {
    if (viewState.favorites.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            for (favorite in viewState.favorites) {
                app.cart.product.FavoritesCard(favorite)
                addHeightSpacerO()
            }
            RecentsDisclaimer(viewState.disclaimer)
        }
    } else {
        coil.util.k_2.p(
            this,
            R.string.add_your_top_picks,
            R.string.save_favourites_desc,
            R.drawable.favorites_empty,
            viewState.exploreMenu,
            currentComposer,
            6,
        )
    }
}

/**
 * Composes an empty Android View that fills the space, then invokes onReady once when this enters
 * composition.
 */
@Composable
fun NotifyOnReady(onReady: SelectTabAction) {
    // Remembered so the view factory stays the same instance across recompositions.
    val factory = remember { { context: android.content.Context -> View(context) } }
    AndroidView(factory = factory, modifier = Modifier.fillMaxSize())
    LaunchedEffect(Unit) {
        onReady.invoke()
    }
}

/**
 * Full-width header band with only its top corners rounded and centered text on the surface color.
 */
@Composable
fun SectionHeaderText(modifier: Modifier = Modifier, text: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = Dimens.cornerRadius, topEnd = Dimens.cornerRadius))
            .background(AppColors.surface, RectangleShape)
            .padding(horizontal = 17.dp, vertical = Dimens.tinySpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.sectionHeader,
        )
    }
}

/**
 * Full-screen overlay with a centered 54dp progress spinner; the empty clickable takes taps so
 * nothing underneath can be pressed while it is shown.
 */
@Composable
fun PointsBadge() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.overlay, RectangleShape)
            .clickable {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .height(54.dp)
                .width(54.dp),
            color = AppColors.progressIndicator,
            strokeWidth = 5.dp,
        )
    }
}

/**
 * One bottom navigation item taking an equal share of the row through weight(1f). The item's
 * enabled flag chooses the indicator color, the icon, and the label's weight and color, and a tap
 * passes the item to the click handler.
 */
@Composable
fun RowScope.BottomNavItem(
    navItem: NavItem,
    currentRoute: NavItemClickHandler,
) {
    // The item's name is set as the content description of the whole box, and the label text
    // clears its own semantics below, so screen readers say the name only once.
    Box(
        modifier = Modifier
            .clickable { currentRoute.invoke(navItem) }
            .fillMaxHeight()
            .padding(bottom = 16.dp)
            .weight(1f)
            .semantics(mergeDescendants = false) { contentDescription = navItem.name },
        contentAlignment = Alignment.TopStart,
    ) {
        // 64dp by 5dp indicator at the top center, in accent color when enabled and inactive color
        // otherwise.
        Box(
            Modifier
                .width(64.dp)
                .height(5.dp)
                .background(
                    if (navItem.enabled) AppColors.accent else AppColors.indicatorInactive,
                    RectangleShape,
                )
                .align(Alignment.TopCenter)
        )
        Image(
            painter = painterResource(if (navItem.enabled) navItem.iconRes else navItem.unselectedIconRes),
            contentDescription = "",
            modifier = Modifier
                .size(34.dp, 35.dp)
                .align(Alignment.Center),
        )
        val fontWeight = if (navItem.enabled) FontWeight.SemiBold else FontWeight.Light
        val color = if (navItem.enabled) AppColors.accent else AppColors.navLabelInactive
        Text(
            text = navItem.name,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clearAndSetSemantics {},
            color = color,
            fontSize = 12.sp,
            fontWeight = fontWeight,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Bordered box with a centered message, an optional second line and a fixed call-to-action link
 * that runs linkAction. The bold line is left out entirely when null.
 */
@Composable
fun MessageWithLink(message: String, bold: String?, linkAction: () -> Unit) {
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.contentPadding, end = Dimens.contentPadding)
            .background(AppColors.messageBackground, shape)
            .border(1.dp, AppColors.border, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = message,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = Dimens.sectionSpacing),
                textAlign = TextAlign.Center,
                style = AppTypography.messageTitle,
            )
            if (bold != null) {
                Text(
                    text = bold,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Dimens.tinySpacing),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.messageBody,
                )
            }
            // Remembered per linkAction so the link's click lambda stays stable; the link uses no
            // ripple.
            val onLinkClick = remember(linkAction) { { linkAction() } }
            Text(
                text = stringResource(R.string.home_points_card_cta_above_threshold),
                modifier = Modifier
                    .padding(top = Dimens.smallSpacing, bottom = Dimens.sectionSpacing)
                    .align(Alignment.CenterHorizontally)
                    .withoutRippleClickable(onClick = onLinkClick),
                color = AppColors.link,
                style = AppTypography.link,
            )
        }
    }
}

/**
 * Stacks the cafe search bar, filters, progress indicator, a divider and the results, with the
 * empty state passed as the results' fallback content.
 */
@Composable
fun CafeSearchContent(viewState: CafeSearchViewState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CafeSearchBar(viewState)
        CafeSearchFilters(viewState)
        CafeSearchProgress()
        DividerLine(color = AppColors.messageBackground)
        CafeSearchResults {
            CafeSearchEmptyState()
        }
    }
}

/**
 * Wraps the OTP content for the given phone confirmation state in the shared scaffold.
 */
@Composable
fun OtpScreen(state: PhoneConfirmationState) {
    TelnetoScaffold(content = { OtpContent(state) })
}

/**
 * Puts the profile settings content in the shared scaffold, passing the back, sign-out and item
 * callbacks, the visibility map and the local context.
 */
@Composable
fun ProfileSettingsList(
    onBackClick: () -> Unit,
    onSignOut: () -> Unit,
    onItemClick: (Enum<*>?) -> Unit,
    viewModel: ProfileSettingsViewState,
    visibilityMap: Map<String, Boolean>,
) {
    val context = LocalContext.current
    TelnetoScaffold(
        content = { ProfileSettingsContent(onBackClick, viewModel, onSignOut, visibilityMap, context, onItemClick) }
    )
}

/**
 * Tappable rewards tile with an icon, title and subtitle, and a forward arrow pushed to the right
 * edge; tapping the row passes the tile's navigation item to onClick. The analytics string is used
 * as the test tag.
 */
@Composable
fun HomeRewardsTile(
    onClick: (NavDrawerItem) -> Unit,
    icon: Painter,
    title: String,
    subtitile: String,
    analytics: String,
    navItem: NavDrawerItem,
) {
    Column(
        modifier = Modifier
            .padding(4.dp)
            .withTestTag(analytics),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .withoutRippleClickable(onClick = { onClick(navItem) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.padding(Dimens.iconPadding), tint = AppColors.surface)
            // Text is limited to 255dp width so long titles wrap before reaching the arrow.
            Column(
                modifier = Modifier.widthIn(max = 255.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TileTitleText(text = title, fontSize = 15.sp, color = AppColors.tileTitle)
                TileSubtitleText(text = subtitile, color = AppColors.textSecondary)
            }
            // Weighted spacer that takes the remaining width and pushes the arrow to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            Icon(
                painterResource(R.drawable.green_forward),
                null,
                Modifier.padding(Dimens.iconPadding),
                tint = AppColors.tileTitle,
            )
        }
    }
    // The divider is composed after the tile's column rather than inside it, so it follows the
    // tile in whatever layout the caller places this in.
    DividerLine(modifier = Modifier.width(1.dp))
}

package com.adobe.marketing.mobile.internal.util

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n2_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telneto.bread.R
import com.telneto.bread.account.otp.PhoneConfirmationState
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsViewState
import com.telneto.bread.com.telneto.bread.features.customizations.IncludedIngredientCardTapRef
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemPressHandler
import com.telneto.bread.com.telneto.bread.features.customizations.RemoveIncludedIngredientRef
import com.telneto.bread.com.telneto.bread.features.customizations.VariantSelectRef
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeCardData
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningState
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.DriveThruPickupType
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.features.auth.twofactorauth.LoginErrorFunction
import com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber.ConfirmPhoneNumberViewState
import com.telneto.bread.features.cart.rewards.ActivateOfferCardComposable
import com.telneto.bread.features.cart.rewards.ActivateOfferCardState
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.profile.viewmodels.ProfileSettingsViewState
import com.telneto.bread.features.profile.views.ProfileContent
import com.telneto.bread.common.extensions.StringResource
import theme.AppColors
import theme.Dimens

/*
 * The small pieces ComposeScreensKt.kt's screens are built from: step headers, option rows, card
 * headers, the bodies its scaffolds wrap. Each draws the texts and actions it is handed.
 */

/** A pickup step's header: its number image, then its title. */
@Composable
fun StepHeader(number: Painter, title: String) {
    Row(
        modifier = Modifier.padding(top = Dimens.sectionSpacing, bottom = Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = number, contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = title, modifier = Modifier.padding(start = Dimens.itemSpacing), fontWeight = FontWeight.SemiBold)
    }
}

/** One pickup method to choose: its radio, icon and title, with [details] and [badge] under it when given. */
@Composable
fun PickupMethodOption(
    option: PickupMethod,
    details: String? = null,
    onSelect: (PickupMethod) -> Unit,
    badge: DriveThruPickupType? = null,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(option) }
            .withTestTag("pickup_method_${option.name.lowercase()}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = option.selected.value, onClick = { onSelect(option) })
        Image(painter = painterResource(option.selectedIcon), contentDescription = null, modifier = Modifier.size(20.dp))
        Column(modifier = Modifier.padding(start = Dimens.itemSpacing)) {
            Text(text = coil.util.k_2.R(option.titleData, context))
            if (!details.isNullOrEmpty()) Text(text = details, color = AppColors.textSecondary)
            if (option.unavailableSubText.isNotEmpty()) Text(text = option.unavailableSubText, color = AppColors.textSecondary)
            if (badge != null && badge != DriveThruPickupType.NONE) Text(text = badge.name, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** One time option (ASAP or later): taps select it only while [selectable]. */
@Composable
fun PickupTimeOption(
    option: FulfillmentTimeType,
    subtitle: StringResource? = null,
    selectable: Boolean,
    onSelect: (FulfillmentTimeType) -> Unit,
    testTag: String? = null,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = selectable) { onSelect(option) }
            .withTestTag(testTag ?: "pick_${option.name.lowercase()}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = option.selected.value, onClick = if (selectable) ({ onSelect(option) }) else null)
        Column(modifier = Modifier.padding(start = Dimens.itemSpacing)) {
            Text(text = coil.util.k_2.R(option.titleData, context))
            if (subtitle != null) Text(text = coil.util.k_2.R(subtitle, context), color = AppColors.textSecondary)
        }
    }
}

/** The cafe's name, address, phone and hours, then its Prop 65 disclaimer when it has one. */
@Composable
fun CafeDetails(name: String, address: String, phone: String, hours: String, prop65Disclaimer: Prop65Disclaimer?) {
    Column(modifier = Modifier.padding(top = Dimens.sectionSpacing)) {
        Text(text = name, fontWeight = FontWeight.SemiBold)
        for (line in listOf(address, phone, hours)) {
            if (line.isNotEmpty()) Text(text = line, color = AppColors.textSecondary)
        }
        prop65Disclaimer?.disclaimer?.let { Text(text = it, color = AppColors.textSecondary) }
    }
}

/** A full-width line between sections. */
@Composable
fun DividerLine(modifier: Modifier = Modifier, color: Color = AppColors.dividerColor, thickness: Int = 1) {
    Divider(modifier = modifier, color = color, thickness = thickness.dp)
}

/** The signed-out recents screen: recents need an account, so it offers to start an order or go back. */
@Composable
fun RecentsUnavailableContent(onBack: () -> Unit, onStart: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.recent_orders), fontWeight = FontWeight.SemiBold)
        Text(text = stringResource(R.string.save_past_orders_desc), color = AppColors.textSecondary)
        PrimaryButton(text = stringResource(R.string.start_order), onClick = onStart)
        TextButton(onClick = onBack) { Text(text = stringResource(R.string.close)) }
    }
}

/** A card's header: an optional icon, the title and, when given, a line under it. */
@Composable
fun CardHeader(icon: Painter?, title: String, subtitle: String?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Image(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
        Column(modifier = Modifier.padding(start = if (icon != null) Dimens.itemSpacing else 0.dp)) {
            Text(text = title, fontWeight = FontWeight.SemiBold)
            if (!subtitle.isNullOrEmpty()) Text(text = subtitle, color = AppColors.textSecondary)
        }
    }
}

/** The rewards carousel's pages: each reward or offer as its card. */
fun LazyListScope.rewardsCarouselItems(carouselItems: List<Any?>) {
    items(carouselItems) { item ->
        when (item) {
            is CartRewardData -> RewardCard(item, Modifier.width(300.dp))
            is ActivateOfferCardState -> ActivateOfferCardComposable(item, LocalContext.current)
        }
    }
}

/** Applied rewards are in the cart already. */
val CartRewardData.isApplied: Boolean get() = isRedeemed

/** A reward that can't be used yet. */
val CartRewardData.isLocked: Boolean get() = !isEnabled

/** A reward that can be added now. */
val CartRewardData.isAvailable: Boolean get() = isEnabled && !isRedeemed

/** The scan-and-earn screen's scrolling body: its title and the two ways to scan. */
@Composable
fun ScanningContent(scrollState: ScrollState, state: ScanningState) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(Dimens.screenPadding)) {
        Text(text = state.navBarTitle, fontWeight = FontWeight.SemiBold)
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { state.segmentedButtonClick(0) }) { Text(text = state.buttonOneText) }
            TextButton(onClick = { state.segmentedButtonClick(1) }) { Text(text = state.buttonTwoText) }
        }
        com.telneto.bread.com.telneto.bread.views.scanning.CardPager(state.displayCards.filterIsInstance<com.telneto.bread.com.telneto.bread.views.scanning.ScanCard>(), state.onEditCardTap, state.onAddNewCardTap, state.trackPaymentScroll) { card -> state.onAccessCodeTap(state.displayCards.indexOf(card)) }
    }
}

/** An error's message with a retry button and a way to close it. */
@Composable
fun ErrorStateBody(onRetry: () -> Unit, onDismiss: () -> Unit, message: String?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (message != null) Text(text = message)
        PrimaryButton(text = stringResource(R.string.try_again), onClick = onRetry)
        TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.close)) }
    }
}

/** The progress bar's segments: [filledCount] of [segmentCount] in [fillColor], the rest in [trackColor]. */
@Composable
fun RewardsProgressSegments(
    isEmbedded: Boolean,
    filledCount: Int,
    shape: Shape,
    trackColor: Color,
    segmentCount: Int,
    segmentWeight: Float,
    fillColor: Color,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(if (isEmbedded) 0.dp else Dimens.itemSpacing)) {
        for (index in 0 until segmentCount) {
            Box(
                modifier = Modifier
                    .weight(segmentWeight)
                    .height(8.dp)
                    .padding(horizontal = 1.dp)
                    .background(if (index < filledCount) fillColor else trackColor, shape)
            )
        }
    }
}

/** The content under a bottom sheet; a tap on it while the sheet is open closes the sheet. */
@Composable
fun BottomSheetBody(content: @Composable () -> Unit, sheetState: n2_2<Boolean>, onDismiss: () -> Unit) {
    Box(modifier = Modifier.clickable(enabled = sheetState.value) { onDismiss() }) {
        content()
    }
}

/** A challenge card's body: the badge when there is one, then the caller's content. */
@Composable
fun ChallengeCardContent(
    heightModifier: Modifier,
    challengeData: ChallengeCardData,
    widthModifier: Modifier,
    hasBadge: Boolean,
    content: @Composable () -> Unit,
    context: Context,
) {
    Column(modifier = widthModifier.then(heightModifier).padding(Dimens.contentPadding)) {
        if (hasBadge) Text(text = coil.util.k_2.R(challengeData.badge, context), fontWeight = FontWeight.SemiBold)
        content()
    }
}

/** The two-step verification frame: [content], the loading spinner, and [message] in a snackbar while [showDialog]. */
@Composable
fun TwoFactorScaffold(
    snackbarHostState: SnackbarHostState,
    message: String?,
    showDialog: Boolean,
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    LaunchedEffect(message, showDialog) {
        if (message != null && showDialog) snackbarHostState.showSnackbar(message)
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        content()
        if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        SnackbarHost(hostState = snackbarHostState)
    }
}

/** The phone step's body: the code's countdown, and resending once it has run out. */
@Composable
fun ConfirmPhoneNumberBody(
    onLoginError: LoginErrorFunction,
    secondsRemaining: Int,
    keyboardController: SoftwareKeyboardController?,
    onResendCode: () -> Unit,
    countdownText: String,
    onStartCountdown: (Any?) -> Unit,
    state: ConfirmPhoneNumberViewState,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
        Text(text = stringResource(R.string.confirm_phone_number_title), fontWeight = FontWeight.SemiBold)
        if (secondsRemaining > 0) Text(text = countdownText)
        PrimaryButton(
            text = stringResource(R.string.confirm_phone_number_button_text),
            onClick = {
                keyboardController?.hide()
                onResendCode()
                onStartCountdown(RESEND_CODE_SECONDS)
            },
            enabled = secondsRemaining <= 0,
            loading = state.isLoading,
        )
    }
}

/** Seconds before a code can be sent again. */
private const val RESEND_CODE_SECONDS = 30

/** The product's included ingredients, from [startIndex] on. */
@Composable
fun IncludedIngredients(
    ingredients: List<String>,
    onRemove: RemoveIncludedIngredientRef,
    onCardTap: IncludedIngredientCardTapRef,
    startIndex: MutableState<Int>,
) {
    if (ingredients.isEmpty()) return
    LazyRow(modifier = Modifier.fillMaxWidth().padding(top = Dimens.sectionSpacing)) {
        items(ingredients.drop(startIndex.value.coerceIn(0, ingredients.size))) { ingredient ->
            Text(text = ingredient, modifier = Modifier.padding(horizontal = Dimens.itemSpacing))
        }
    }
}

/** One chip for each modifier group; a tap selects the group. */
@Composable
internal fun ModifierGroupChips(listState: LazyListState, groupChips: MutableState<List<Any?>>, viewState: CustomizationsViewState) {
    LazyRow(state = listState, modifier = Modifier.fillMaxWidth().padding(top = Dimens.itemSpacing)) {
        items(groupChips.value.size) { index ->
            val group = groupChips.value[index]
            val selected = viewState.activeTabIndex.intValue == index
            Text(
                text = (group as? com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView)?.name ?: group.toString(),
                modifier = Modifier
                    .padding(horizontal = Dimens.itemSpacing)
                    .clickable { viewState.activeTabIndex.intValue = index },
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            )
        }
    }
}

/** The active modifier group's items; a tap presses the item. */
internal fun LazyListScope.modifierGroupItems(
    viewState: CustomizationsViewState,
    onItemPress: ModifierItemPressHandler,
    onVariant: VariantSelectRef,
) {
    val groups = viewState.customizationsData.value.entries.toList()
    val group = groups.getOrNull(viewState.activeTabIndex.intValue) ?: return
    item { Text(text = group.key.name, fontWeight = FontWeight.SemiBold) }
    items(group.value) { modifierItem ->
        Text(
            text = modifierItem.name.value.toString(),
            modifier = Modifier.fillMaxWidth().clickable { onItemPress(modifierItem) }.padding(Dimens.itemSpacing),
        )
    }
}

/** The cafe search's field: typing sets the search text. */
@Composable
fun CafeSearchBar(viewState: com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState) {
    com.telneto.bread.features.cafesearch.screens.cafesearch.composables.searchBar(
        text = viewState.searchText.value,
        placeholder = stringResource(viewState.placeholder),
        onChange = { viewState.searchText.value = it },
    )
}

/** The search's progress line, under the filters. */
@Composable
fun CafeSearchProgress() {
    Box(modifier = Modifier.fillMaxWidth().height(2.dp))
}

/** The results' area; [emptyContent] stands in it while there are none. */
@Composable
fun CafeSearchResults(emptyContent: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        emptyContent()
    }
}

/** What the cafe search shows with no result. */
@Composable
fun CafeSearchEmptyState() {
    Text(text = stringResource(R.string.search_nearby_cafes), modifier = Modifier.padding(Dimens.screenPadding), color = AppColors.textSecondary)
}

/** The phone-number step: its title, the number field's hint, the confirm button and, when offered, guest checkout. */
@Composable
fun OtpContent(state: PhoneConfirmationState) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
        if (!state.shouldHideBackButton) TextButton(onClick = state.onBack) { Text(text = stringResource(R.string.close)) }
        state.title?.let { Text(text = it, fontWeight = FontWeight.SemiBold) }
        state.subCopy?.let { Text(text = it, color = AppColors.textSecondary) }
        Text(text = coil.util.k_2.R(state.hintText, context), color = AppColors.textSecondary)
        PrimaryButton(
            text = coil.util.k_2.R(state.buttonText, context),
            onClick = state.onButtonPress,
            enabled = state.isConfirmCtaEnabled,
            loading = state.isLoading,
        )
        if (state.shouldShowContinueAsGuest) {
            TextButton(onClick = state.continueAsGuestTap) { Text(text = stringResource(R.string.continue_text)) }
        }
    }
}

/**
 * The profile and settings list ([ProfileContent]); [visibilityMap] is keyed by the items'
 * analytics names.
 */
@Composable
fun ProfileSettingsContent(
    onBackClick: () -> Unit,
    viewModel: ProfileSettingsViewState,
    onSignOut: () -> Unit,
    visibilityMap: Map<String, Boolean>,
    context: Context,
    onItemClick: (Enum<*>?) -> Unit,
) {
    val itemVisibility = (viewModel.primaryItems + viewModel.secondaryItems)
        .associateWith { visibilityMap[it.analyticsString] ?: true }
    ProfileContent(onBackClick, viewModel, onSignOut, itemVisibility, context) { item: NavDrawerItem -> onItemClick(item as? Enum<*>) }
}

/** The scanning card's shape: rounded corners. */
fun ScanningCardShape(): Shape = RoundedCornerShape(Dimens.cornerRadius)

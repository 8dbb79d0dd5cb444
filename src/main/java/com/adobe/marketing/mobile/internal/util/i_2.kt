/*
 * Groups composable UI pieces that share no state with each other; each one draws only from the
 * parameters it is given and from shared theme and dimension tokens, alongside some fixed dp and
 * sp sizes. Data comes in as state objects or plain values, and user actions mostly leave through
 * callbacks passed in by the caller. n is the exception: it builds and runs its own link action
 * from the local context. D and o take their mutable state as optional parameters, so a caller can
 * hoist it or rely on the defaults.
 */
package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import com.telneto.bread.common.composables.layout.LazyListLayout
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.utils.LinkOptions
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.UpdateDrawerState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.dialogButtons
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.paymentMethodList
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.closeHeader
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.home.UserRewardsBanner
import com.telneto.bread.features.home.rewards.AvailableRewardsHeader
import com.telneto.bread.features.home.rewards.ExploreRewardsRow
import com.telneto.bread.features.cart.rewards.RewardCard
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import androidx.compose.ui.res.painterResource
import app.rewards.RewardsChoiceModalData
import app.rewards.showRewardModal
import richtext.LinkText
import richtext.TextKind
import theme.Colors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.telneto.bread.account.views.emailsentconfirmation.BackPressedReference
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.LayoutActions as LegalLinkAction
import com.telneto.bread.common.composables.layout.NavBarContainer
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.SelectableCard
import com.telneto.bread.common.composables.layout.BackNavBar
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.mixAndMatch.MixAndMatchNavRowContent
import com.telneto.bread.features.confirmcafe.EmailSentNavContent
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeRowContent
import java.util.Locale
import styledtext.HighlightedText
import theme.AppColors
import app.ui.typography.AppDimens
import app.ui.typography.AppTypography

/**
 * Lays out the rewards section inside a caller's Column: a header row, then a lazy list of reward
 * cards, then the choice modal call. Because this is a ColumnScope extension, the row, spacer and
 * list stack in the caller's column rather than in a column of their own. The header count and the
 * list differ: with three rewards of which one is redeemed, the header reads "2" while all three
 * cards are listed.
 */
@Composable
fun ColumnScope.A(
    rewards: List<CartRewardData>,
    exploreAction: () -> Unit,
    state: UserRewardsBanner,
    choiceModalData: RewardsChoiceModalData
) {
    // Points users get no vertical padding around the header row
    val verticalPadding = if (state.isPointsUser) 0.dp else Dimens.spacingXSmall
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .withTestTag("guest_rewards_banner")
                .padding(horizontal = Dimens.spacingLarge, vertical = verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
            // Points users see the count header and everyone else sees the explore row; both send
            // taps to the same exploreAction.
            if (state.isPointsUser) {
                // Rewards already redeemed are not counted. An empty list shows "0".
                val unlockedCount = rewards.count { !it.isRedeemed }
                AvailableRewardsHeader(
                    numberOfRewards = unlockedCount.toString(),
                    onExploreClick = exploreAction)
            } else {
                ExploreRewardsRow(onExploreClick = exploreAction)
            }
        }
    // The extra gap under the header is added only for points users, which offsets the zero
    // vertical padding their row gets.
    if (state.isPointsUser) {
        Spacer(Modifier.height(Dimens.spacingSmall))
    }
    LazyListLayout(
        modifier = Modifier.fillMaxWidth(),
        contentPadding =
            PaddingValues(Dimens.spacingSmall, Dimens.spacingXxSmall, Dimens.spacingSmall, Dimens.spacingXxSmall),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
            // Every reward gets a card in list order, redeemed or not; an empty list draws no
            // cards, but the header above still shows.
            items(rewards) { reward -> RewardCard(data = reward, modifier = Modifier) }
        }

    // Runs on every recomposition with no condition around it, so whether anything appears depends
    // only on choiceModalData and showRewardModal.
    showRewardModal(choiceModalData)
}

/**
 * Draws a full-width tappable banner with an info icon and one line of text; a tap anywhere on the
 * row invokes onClick with no arguments. clickable comes before padding in the chain, so the
 * padded area is part of the touch target.
 */
@Composable
fun B(text: String, onClick: ProductGridCallback) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(Colors.infoBackground, RectangleShape)
                .clickable { onClick.invoke() }
                .padding(horizontal = Dimens.spacingXLarge, vertical = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description, so accessibility services skip it and read
            // only the text beside it.
            Image(painter = androidx.compose.ui.res.painterResource(R.drawable.info_green_outline), contentDescription = null)
            Text(
                text = text,
                modifier = Modifier.padding(start = Dimens.spacingXSmall),
                style = TextStyles.subtitleMedium)
        }
}

/**
 * Renders a drawer from UpdateDrawerState: a scrolling body with the description, the plan block,
 * payment methods, notification text and legal text, with a close header and dialog buttons
 * layered above it. Only the close and secondary taps come from the parameters; the card-tap,
 * promo code, primary button and terms-tracking handlers all come from the state itself.
 */
@Composable
fun C(
    state: UpdateDrawerState,
    onCloseClick: SheetActionLambda,
    onSecondaryCTAClick: SheetActionLambda
) {
    // clip comes before background, so the fill is cut to the 16dp top-rounded shape; in the
    // reverse order the background would keep square corners.
    Box(
        modifier =
            Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Colors.drawerBackground, RectangleShape)
                .fillMaxSize()) {
            val context = LocalContext.current
            val baseData = state.baseData
            // verticalScroll comes before padding, so the 70dp top and 140dp bottom offsets are
            // part of the scrolled content and move with it rather than staying fixed.
            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = 70.dp, bottom = 140.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                    Column(
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingLarge),
                        horizontalAlignment = Alignment.CenterHorizontally) {
                            // This block and each optional one below are skipped when their value
                            // is null, so the drawer holds only the sections whose data is
                            // present.
                            baseData.description?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(bottom = Dimens.spacingSmall),
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.headline)
                            }
                            // The plan block also gets the state's promoCodeAction, which nothing
                            // else in this drawer uses.
                            state.activePlanBlockData?.let { AnnualPlanSection(it, state.promoCodeAction) }
                        }
                    g_2.l()
                    paymentMethodList(baseData.paymentMethods, baseData.onCreditCardTap)
                    g_2.l()
                    Text(
                        text = k_2.R(state.paymentNotification, context),
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall),
                        style = TextStyles.titleLarge)
                    state.termBillingDisclaimer?.let {
                        Text(
                            text = it,
                            modifier =
                                Modifier.fillMaxWidth()
                                    .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
                            style = TextStyles.titleLarge.copy(color = Colors.secondaryText)
                        )
                    }
                    // The optional terms text is drawn as link text at a fixed 11sp, and
                    // baseData.trackTermsAndConditionsTap is handed to it through LinkOptions.
                    baseData.termsAndConditions?.let {
                        LinkText(
                            modifier = Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
                            testTag = "disclaimer",
                            text = it,
                            fontSize = 11.sp,
                            color = Colors.secondaryText,
                            textType = TextKind.BODY,
                            linkOptions = LinkOptions(false, baseData.trackTermsAndConditionsTap, null))
                    }
                }
            // These two come after the Column inside the Box, so they are drawn over the scrolling
            // content and do not scroll with it.
            closeHeader(baseData.asyncImageData, onCloseClick)
            dialogButtons(baseData.primaryButton, baseData.dismissButton, onSecondaryCTAClick)
        }
}

@Composable
fun D(
    modifier: Modifier = Modifier,
    noteText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    onNoteTextChange: (String) -> Unit
) {
    // remember keeps the first state object it gets at this call site. A different noteText passed
    // on a later recomposition is not picked up. The parameter's default builds a fresh state on
    // each call, and only the first one is kept.
    val noteState = remember { noteText }
    // A transparent cursor color hides the caret. singleLine with ImeAction.Done gives the
    // keyboard a done key in place of a new line.
    TextField(
        value = noteState.value,
        onValueChange = { noteState.value = it },
        modifier = modifier,
        textStyle = TextStyle(
            color = Colors.primaryText,
            fontSize = 96.sp,
            fontWeight = FontWeight.ExtraLight,
            fontFamily = Fonts.displayFamily,
            background = Colors.surface,
            textAlign = TextAlign.Center),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done),
        // Hands the entered text on when the keyboard's done action fires
        keyboardActions = KeyboardActions(onDone = { onNoteTextChange(noteState.value.text) }),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Colors.primaryText,
            backgroundColor = Colors.primaryText,
            cursorColor = Color.Transparent,
            focusedIndicatorColor = Colors.primaryText,
            unfocusedIndicatorColor = Colors.primaryText,
            disabledIndicatorColor = Color.Transparent))
}

/**
 * Shows a two-part disclaimer sentence. When showDisclaimer is true, it also passes disclaimer,
 * imageLoader and onConfirm on to i_2.y beneath it. The imageLoader default constructs a new
 * ImageLoader on each composition that omits it.
 */
@Composable
fun l(
    showDisclaimer: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    items: List<Any?>,
    disclaimer: Prop65Disclaimer,
    imageLoader: ImageLoader = ImageLoader()
) {
    Column(
        modifier = Modifier.padding(start = AppDimens.sidePadding, top = AppDimens.contentPadding, end = AppDimens.sidePadding)
    ) {
        // The first span is bold and link-colored and ends with a space inside that span. The two
        // resource strings therefore read as one sentence, with the gap styled like the link.
        val disclaimerText = buildAnnotatedString {
            withStyle(SpanStyle(color = AppColors.linkText, fontWeight = FontWeight.SemiBold)) {
                append(stringResource(R.string.large_order_rpu_text_clickable))
                append(" ")
            }
            withStyle(SpanStyle(color = AppColors.bodyText)) {
                append(stringResource(R.string.large_order_rpu_text))
            }
        }
        // The handler ignores the character offset, so a tap on either span calls onDismiss.
        // remember keyed on onDismiss keeps the same handler until a different onDismiss is
        // passed.
        ClickableText(
            text = disclaimerText,
            modifier = Modifier.withTestTag("large_order_disclaimer"),
            style = AppTypography.disclaimerStyle,
            onClick = remember(onDismiss) { { _: Int -> onDismiss() } },
        )
        if (showDisclaimer) {
            i_2.y(disclaimer, imageLoader, onConfirm)
        }
    }
}

/**
 * Draws a full-screen confirmation page under a back bar. Below it come an icon, an uppercased
 * header, the state's description, a button bound to uiState.openEmail and a subtext whose
 * highlighted part calls uiState.contactSupport.
 */
@Composable
fun m(onBackPressed: BackPressedReference, uiState: EmailSentState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground, RectangleShape)
    ) {
        // The bar's own title is an empty string; its content slot shows EmailSentNavContent for
        // the same uiState instead.
        BackNavBar(
            text = "",
            onBack = onBackPressed
        ) {
            EmailSentNavContent(uiState)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.sent_paper_plane_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 85.dp)
            )
            // Locale.ROOT makes the uppercasing independent of the device language; under a
            // Turkish locale, for example, "i" would otherwise become a dotted capital.
            Text(
                text = stringResource(R.string.need_help_complete_header).uppercase(Locale.ROOT),
                style = AppTypography.headerStyle.copy(color = AppColors.headerText)
            )
            // The fixed 280dp width keeps the centered description from spreading across wide
            // screens, so it wraps at the same line length on any screen wider than that.
            Text(
                text = k_2.R(uiState.description, LocalContext.current),
                modifier = Modifier
                    .padding(horizontal = AppDimens.textPadding)
                    .width(280.dp),
                color = AppColors.bodyText,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyStyle
            )
            // The button is always enabled, and nothing in uiState can turn it off.
            PrimaryButton(
                modifier = Modifier.padding(top = AppDimens.textPadding, bottom = AppDimens.itemSpacing),
                text = stringResource(R.string.email_sent_cta),
                onClick = uiState.openEmail,
                enabled = true
            )
            HighlightedText(
                text = stringResource(R.string.email_sent_subtext),
                onHighlightClick = uiState.contactSupport,
                style = AppTypography.subtextStyle
            )
        }
    }
}

/**
 * Stacks two centered, underlined 13sp links. Each tap builds a LegalLinkAction from the local
 * context and a number and invokes it at once: the privacy policy link passes 0 and the terms link
 * passes 1.
 */
@Composable
fun n() {
    // The context is read once during composition and captured by both click lambdas, so taps use
    // the context from the latest composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        links.LinkText(
            text = stringResource(R.string.nav_privacy_policy_text),
            fontSize = 13.sp,
            onClick = { LegalLinkAction(context, 0).invoke() },
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.withTestTag("gps_privacy_policy")
        )
        links.LinkText(
            text = stringResource(R.string.nav_terms_of_use_text),
            fontSize = 13.sp,
            onClick = { LegalLinkAction(context, 1).invoke() },
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.withTestTag("gps_terms_of_use")
        )
    }
}

/**
 * Wraps one fulfillment time option in a selectable card and reports a tap by passing that same
 * fulfillmentTime to onTimeSelected. The card and the row content share selectedTimeState, so
 * state passed by the caller controls both. The default is a remembered state that starts true,
 * held separately at each call site.
 */
@Composable
fun o(
    fulfillmentTime: FulfillmentTimeType,
    selectedTimeState: MutableState<Boolean> = remember { mutableStateOf(true) },
    showRadioButton: Boolean,
    onTimeSelected: (FulfillmentTimeType) -> Unit = {},
    testTag: String = "pick_fulfillment_time"
) {
    val selectedDescription = stringResource(R.string.box_is_selected)
    val notSelectedDescription = stringResource(R.string.box_not_selected)
    val context = LocalContext.current
    // selected is read from fulfillmentTime on each composition. The remembered click lambda below
    // is rebuilt only when onTimeSelected or fulfillmentTime changes, so otherwise the card keeps
    // the same handler.
    val selected = fulfillmentTime.selected
    // Arguments: modifier, elevation, state, selection, click handler, background color
    SelectableCard(
        Modifier.withTestTag(testTag),
        0.dp,
        selectedTimeState,
        selected,
        remember(onTimeSelected, fulfillmentTime) { { onTimeSelected(fulfillmentTime) } },
        Color.Transparent
    ) {
        // The row content is the compiled lambda; the two descriptions are what its selection
        // semantics read out.
        FulfillmentTimeRowContent(
            fulfillmentTime = fulfillmentTime,
            timeLabel = selectedDescription,
            timeValue = notSelectedDescription,
            context = context,
            showRadioButton = showRadioButton,
            selectedTimeState = selectedTimeState,
            onTimeSelected = onTimeSelected
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * Puts MixAndMatchNavRowContent inside a white NavBarContainer and wires onBack to the row's
 * click. Generics are erased, so the cast to List<MixAndMatchSelection> checks no elements.
 * Callers must pass only non-null MixAndMatchSelection items, because a wrong or null element
 * fails only later, when it is read.
 */
@Composable
fun p(
    selections: List<Any?>,
    onBack: () -> Unit
) {
    NavBarContainer(
        theme = CafeColorStyle.White,
    ) {
        @Suppress("UNCHECKED_CAST")
        MixAndMatchNavRowContent(
            onClick = onBack,
            navItem = CafeColorStyle.White,
            selections = selections as List<MixAndMatchSelection>
        )
    }
}

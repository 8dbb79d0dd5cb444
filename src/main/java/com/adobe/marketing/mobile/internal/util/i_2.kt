@file:JvmName("i_2")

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
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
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
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.drawerDetails
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.learnMoreDialogContent
import com.telneto.bread.features.cart.rewards.CartRewardData
import com.telneto.bread.features.home.UserRewardsBanner
import com.telneto.bread.features.home.rewards.AvailableRewardsHeader
import com.telneto.bread.features.home.rewards.ExploreRewardsRow
import com.telneto.bread.features.home.rewards.RewardCard
import com.telneto.bread.features.menu.productgrid.ProductGridCallback
import com.telneto.bread.views.orderconfirmation.recovery.painterResource
import app.rewards.RewardsChoiceModalData
import rewardmodal.showRewardModal
import richtext.LinkText
import richtext.TextKind
import theme.Colors
import theme.Dimens
import theme.Fonts
import app.theme.TextStyles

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
            if (state.isPointsUser) {
                // Only rewards marked available are counted. An empty list shows "0".
                val unlockedCount = rewards.count { it.isAvailable }
                AvailableRewardsHeader(
                    availableCount = unlockedCount.toString(),
                    selectPoints = exploreAction)
            } else {
                ExploreRewardsRow(selectPoints = exploreAction)
            }
        }
    if (state.isPointsUser) {
        Spacer(Modifier.height(Dimens.spacingSmall))
    }
    LazyListLayout(
        modifier = Modifier.fillMaxWidth(),
        contentPadding =
            PaddingValues(Dimens.spacingSmall, Dimens.spacingXxSmall, Dimens.spacingSmall, Dimens.spacingXxSmall),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
            // The list draws one card per reward, in the order given.
            items(rewards) { reward -> RewardCard(reward = reward, state = state) }
        }

    // This is called on every composition of A, after the header and the list.
    showRewardModal(choiceModalData)
}

@Composable
fun B(text: String, onClick: ProductGridCallback) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(Colors.infoBackground, RectangleShape)
                .clickable { onClick.invoke() }
                .padding(horizontal = Dimens.spacingXLarge, vertical = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative. The text next to it carries the message, so no content
            // description is given.
            Image(painter = painterResource(id = R.drawable.info_green_outline), contentDescription = null)
            Text(
                text = text,
                modifier = Modifier.padding(start = Dimens.spacingXSmall),
                style = TextStyles.subtitleMedium)
        }
}

@Composable
fun C(
    state: UpdateDrawerState,
    onCloseClick: SheetActionLambda,
    onSecondaryCTAClick: SheetActionLambda
) {
    // Clipping comes before the background so that the drawer colour follows the 16dp rounded top
    // corners. Drawn the other way round, the corners would stay square.
    Box(
        modifier =
            Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Colors.drawerBackground, RectangleShape)
                .fillMaxSize()) {
            val context = LocalContext.current
            val baseData = state.baseData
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
                            // A null title leaves out the headline entirely. It does not reserve
                            // blank space.
                            baseData.title?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(bottom = Dimens.spacingSmall),
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.headline)
                            }
                            a(state.activePlanBlockData, state.promoCodeAction)
                        }
                    l()
                    drawerDetails(baseData.details, baseData.onDetailsClick)
                    l()
                    // The payment notification is turned into a string using the context read at
                    // the top of this Box.
                    Text(
                        text = k_2.R(state.paymentNotification, context),
                        modifier =
                            Modifier.fillMaxWidth()
                                .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall),
                        style = TextStyles.titleLarge)
                    // The renewal notice and the terms below it are optional. When either is null,
                    // its block is skipped and the following content moves up.
                    state.renewalNotice?.let {
                        Text(
                            text = it,
                            modifier =
                                Modifier.fillMaxWidth()
                                    .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
                            style = TextStyles.titleLarge.copy(color = Colors.secondaryText)
                        )
                    }
                    baseData.termsAndConditions?.let {
                        LinkText(
                            modifier = Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium),
                            testTag = "disclaimer",
                            text = it,
                            fontSize = 11.sp,
                            color = Colors.secondaryText,
                            textType = TextKind.BODY,
                            linkOptions = LinkOptions(false, baseData.disclaimerLinks, null))
                    }
                }
            // These are drawn after the scrolling column inside the Box, so they sit on top of it
            // wherever the two overlap.
            learnMoreDialogContent(baseData.asyncImageData, onCloseClick)
            dialogButtons(baseData.primaryButton, baseData.dismissButton, onSecondaryCTAClick)
        }
}

/**
 * Entry field for a number, with autocorrect and capitalization turned off. onNoteTextChange fires
 * only on the keyboard's done action, never on each keystroke, so callers get the text once it is
 * submitted.
 */
@Composable
fun D(
    modifier: Modifier = Modifier,
    noteText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    onNoteTextChange: (String) -> Unit
) {
    // Because remember has no keys, it keeps the state from the first composition. A different
    // noteText passed later is ignored, and the default state built on each call is used only the
    // first time.
    val noteState = remember { noteText }
    q(
        modifier,
        noteState,
        null,
        false,
        TextStyle(
            color = Colors.primaryText,
            fontSize = 96.sp,
            fontWeight = FontWeight.ExtraLight,
            fontFamily = Fonts.displayFamily,
            background = Colors.surface,
            textAlign = TextAlign.Center),
        null,
        KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done),
        // Hands the entered text on when the keyboard's done action fires
        KeyboardActions(onDone = { onNoteTextChange(noteState.value.text) }),
        true,
        1,
        3,
        null,
        null,
        TextFieldDefaults.textFieldColors(
            textColor = Colors.primaryText,
            backgroundColor = Colors.primaryText,
            cursorColor = Color.Transparent,
            focusedIndicatorColor = Colors.primaryText,
            unfocusedIndicatorColor = Colors.primaryText,
            disabledIndicatorColor = Color.Transparent))
}

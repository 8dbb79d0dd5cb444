@file:JvmName("i_2")

package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.account.views.emailsentconfirmation.BackPressedReference
import com.telneto.bread.account.views.emailsentconfirmation.EmailSentState
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.composables.layout.LegalLinkAction
import com.telneto.bread.common.composables.layout.NavBarContainer
import com.telneto.bread.common.composables.layout.PrimaryButton
import com.telneto.bread.common.composables.layout.SelectableCard
import com.telneto.bread.common.composables.layout.TopNavBar
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.views.mixAndMatch.MixAndMatchNavRowContent
import com.telneto.bread.features.confirmcafe.EmailSentNavContent
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeRowContent
import java.util.Locale
import links.LinkText
import styledtext.HighlightedText
import theme.AppColors
import app.ui.typography.AppDimens
import typography.AppTypography

/**
 * Shows the large-order text and, when showDisclaimer is set, the Prop 65 disclaimer below it.
 * Tapping the text calls onDismiss.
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
        val disclaimerText = buildAnnotatedString {
            withStyle(SpanStyle(color = AppColors.linkText, fontWeight = FontWeight.SemiBold)) {
                append(stringResource(R.string.large_order_rpu_text_clickable))
                // The separating space sits inside the link style, so it takes the link color
                // rather than the body color.
                append(" ")
            }
            withStyle(SpanStyle(color = AppColors.bodyText)) {
                append(stringResource(R.string.large_order_rpu_text))
            }
        }
        ClickableText(
            text = disclaimerText,
            modifier = Modifier.withTestTag("large_order_disclaimer"),
            style = AppTypography.disclaimerStyle,
            onClick = remember(onDismiss) { { _: Int -> onDismiss() } },
        )
        // The disclaimer block is composed only while showDisclaimer is true, so onConfirm can
        // only fire from inside it.
        if (showDisclaimer) {
            y(disclaimer, imageLoader, onConfirm)
        }
    }
}

/**
 * Confirmation screen shown after an email is sent. All copy except the fixed header and CTA label
 * comes from uiState.
 */
@Composable
fun m(onBackPressed: BackPressedReference, uiState: EmailSentState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground, RectangleShape)
    ) {
        TopNavBar(
            title = "",
            onBack = onBackPressed,
            showBackButton = true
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
                painter = painterResource(R.drawable.sent_paper_plane_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 85.dp)
            )
            Text(
                text = stringResource(R.string.need_help_complete_header).uppercase(Locale.ROOT),
                style = AppTypography.headerStyle.copy(color = AppColors.headerText)
            )
            Text(
                text = k_2.R(uiState.description, LocalContext.current),
                modifier = Modifier
                    .padding(horizontal = AppDimens.textPadding)
                    .width(280.dp),
                color = AppColors.bodyText,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyStyle
            )
            PrimaryButton(
                modifier = Modifier.padding(top = AppDimens.textPadding, bottom = AppDimens.itemSpacing),
                text = stringResource(R.string.email_sent_cta),
                onClick = uiState.onCtaClick,
                isEnabled = true
            )
            HighlightedText(
                text = stringResource(R.string.email_sent_subtext),
                highlight = uiState.subtextHighlight,
                style = AppTypography.subtextStyle
            )
        }
    }
}

/**
 * Centered privacy policy and terms of use links. Each carries its own test tag for UI tests.
 */
@Composable
fun n() {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LinkText(
            text = stringResource(R.string.nav_privacy_policy_text),
            fontSize = 13.sp,
            onClick = LegalLinkAction(context, 0),
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.withTestTag("gps_privacy_policy")
        )
        LinkText(
            text = stringResource(R.string.nav_terms_of_use_text),
            fontSize = 13.sp,
            onClick = LegalLinkAction(context, 1),
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.withTestTag("gps_terms_of_use")
        )
    }
}

/**
 * One selectable fulfillment time card. Selection comes from fulfillmentTime.selected, and taps
 * report this same time to onTimeSelected.
 */
@Composable
fun o(
    fulfillmentTime: FulfillmentTimeType,
    selectedTimeState: MutableState<Boolean> = mutableStateOf(true),
    showRadioButton: Boolean,
    onTimeSelected: (FulfillmentTimeType) -> Unit = {},
    testTag: String = "pick_fulfillment_time"
) {
    // These strings must be read here in composition; the row content receives them as plain
    // strings.
    val selectedDescription = stringResource(R.string.box_is_selected)
    val notSelectedDescription = stringResource(R.string.box_not_selected)
    val context = LocalContext.current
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
        FulfillmentTimeRowContent(
            fulfillmentTime = fulfillmentTime,
            selectedDescription = selectedDescription,
            notSelectedDescription = notSelectedDescription,
            context = context,
            showRadioButton = showRadioButton,
            selectedTimeState = selectedTimeState,
            onTimeSelected = onTimeSelected
        )
    }
}

/**
 * White nav bar whose row shows the given selections and calls onBack when clicked.
 */
@Composable
fun p(
    selections: List<Any?>,
    onBack: () -> Unit
) {
    NavBarContainer(
        navBarColor = CafeColorStyle.White,
    ) {
        MixAndMatchNavRowContent(
            onClick = onBack,
            navItem = CafeColorStyle.White,
            selections = selections
        )
    }
}

/*
 * Draws the cart's checkout summary as one vertical stack: a promo-code link between dividers, the
 * list of charges, either a potential-points block or a savings message, an optional
 * subscriber-pricing row, centered disclaimers and a full-width checkout button. renderCartSummary
 * reads everything from one CheckoutSummary and hands its charge list and subscriber-pricing data
 * to renderCharges and renderSubscriberPricing, which keep no remembered state of their own. Taps
 * flow back out through lambdas carried on the data (promo code, checkout, charge tooltips,
 * subscriber pricing) and through the optional CartActionLambda, which only the points toggle
 * invokes. The only local state is the expanded flag for the points details.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ButtonWithStyle
import com.telneto.bread.common.composables.layout.HorizontalSpacerMedium
import com.telneto.bread.common.composables.layout.HorizontalSpacerSmall
import com.telneto.bread.common.composables.layout.VerticalSpacerLarge
import com.telneto.bread.common.composables.layout.VerticalSpacerMedium
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall
import com.telneto.bread.common.extensions.noRippleClickable
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.cart.CartActionLambda
import com.telneto.bread.views.orderconfirmation.recovery.drawablePainter
import labels.SmallText
import app.cart.ui.Charge
import app.cart.ui.CheckoutSummary
import app.cart.ui.SubscriberPricingData
import texts.TaggedAnnotatedText
import texts.TaggedText
import theme.AppColors
import app.ui.typography.AppDimens
import theme.AppFonts
import app.theme.TextStyles as AppTextStyles
import widgets.FormattedText
import links.LinkText
import widgets.TextPosition

/**
 * Lays out the whole summary from a single CheckoutSummary. actions may be null; the points toggle
 * then still flips its flag but calls nothing further.
 */
@Composable
fun renderCartSummary(
    data: CheckoutSummary,
    actions: CartActionLambda?
) {
    // The composition's Context is read once here and passed to k_2.R with the promo label,
    // rewards message, disclaimers and checkout text.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .withTestTag("cart_summary")
    ) {
        // Called with the same arguments again after the promo link, so the link is framed by two
        // identical calls with small spacers between.
        g_2.l(Modifier, color = AppColors.divider)
        VerticalSpacerSmall()
        LinkText(
            text = k_2.R(data.addOrRemovePromoCodeLabel, context),
            color = AppColors.accent,
            onClick = data.addOrRemovePromoCode,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.regular,
            fontSize = 13.5.sp,
            letterSpacing = -0.2.sp,
            modifier = Modifier
                .withTestTag("add_remove_promo_code_action")
                .padding(start = AppDimens.spacingMedium)
        )
        VerticalSpacerSmall()
        g_2.l(Modifier, color = AppColors.divider)
        VerticalSpacerMedium()

        Row(modifier = Modifier.fillMaxWidth()) {
            // The top padding here adds to the medium spacer above, so the charges start further
            // down than the spacer alone would place them.
            Column(modifier = Modifier.padding(top = AppDimens.spacingMedium)) {
                renderCharges(data.charges)
                // Potential points take precedence over the rewards message
                data.potentialPointsData?.let { potentialPoints ->
                    VerticalSpacerMedium()
                    // Remembered without a key, so the flag survives recompositions but resets
                    // whenever this points branch leaves the composition, for example when
                    // potentialPointsData becomes null.
                    val showDetails = remember { mutableStateOf(false) }
                    // Keyed on actions so the callback never calls a stale instance. Each tap flips
                    // the flag and runs the action (the cart's kind 3 tracks the points dropdown).
                    val onToggle: () -> Unit = remember(actions) {
                        {
                            showDetails.value = !showDetails.value
                            actions?.invoke()
                        }
                    }
                    // The second argument is true only when the points data has at least one
                    // detail entry. Reading showDetails.value here makes each toggle recompose
                    // this call with the new flag.
                    k_2.t(
                        potentialPoints,
                        potentialPoints.details.isNotEmpty(),
                        RectangleShape,
                        showDetails.value,
                        onClick = onToggle
                    )
                } ?: data.totalAmountSaved?.let { rewardsMessage ->
                    VerticalSpacerMedium()
                    // Reached through the elvis operator, so it runs when the points branch yields
                    // null, which includes potentialPointsData being null. When totalAmountSaved
                    // is also null, neither a message nor its spacer is drawn.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.boxPadding)
                            .background(AppColors.divider, RoundedCornerShape(AppDimens.cornerRadius))
                            .height(50.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null contentDescription marks the icon as decorative, so accessibility
                        // services read only the message text next to it.
                        Image(
                            painter = drawablePainter(data.savingsIcon),
                            contentDescription = null
                        )
                        Text(
                            text = k_2.R(rewardsMessage, context),
                            modifier = Modifier.padding(start = AppDimens.spacingSmall),
                            color = AppColors.textPrimary,
                            fontSize = AppDimens.textSizeSmall,
                            fontWeight = FontWeight.W400,
                            fontFamily = AppFonts.regular,
                            lineHeight = AppDimens.lineHeightSmall
                        )
                    }
                }
            }
        }

        // Draws nothing at all for null data, including its own trailing large spacer.
        renderSubscriberPricing(data.subscriberPricingData)
        VerticalSpacerSmall()

        data.disclaimers.forEachIndexed { index, disclaimer ->
            FormattedText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = AppDimens.disclaimerPadding),
                text = k_2.R(disclaimer, context),
                alignment = TextPosition.CENTER,
                textSize = AppDimens.textSizeExtraSmall,
                textColor = AppColors.textSecondary,
                linkColor = AppColors.accent
            )
            // Spacers go only between disclaimers: with three, indices 0 and 1 get one and index 2
            // does not. An empty list draws nothing.
            if (index != data.disclaimers.size - 1) {
                VerticalSpacerSmall()
            }
        }

        VerticalSpacerLarge()

        val checkoutButtonText = k_2.R(data.checkoutButtonText, context)
        // The label before the price and the price itself get different weights
        val buttonText = buildAnnotatedString {
            append(checkoutButtonText)
            // Example: for "Checkout $12.50" indexOf returns 9, so "Checkout " (0 until 9) is W800
            // and "$12.50" is W200. Only the first dollar sign counts.
            var priceIndex = checkoutButtonText.indexOf("\$")
            // With no dollar sign the split point becomes the length, so the whole label is W800
            // and the second span covers an empty range.
            if (priceIndex < 0) {
                priceIndex = checkoutButtonText.length
            }
            addStyle(
                SpanStyle(color = AppColors.buttonContent, fontWeight = FontWeight.W800),
                0,
                priceIndex
            )
            addStyle(
                SpanStyle(color = AppColors.buttonContent, fontWeight = FontWeight.W200),
                priceIndex,
                checkoutButtonText.length
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The disabled colors apply whenever data.isCheckoutButtonEnabled is false.
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.buttonBackground,
                contentColor = AppColors.buttonContent,
                disabledBackgroundColor = AppColors.buttonDisabledBackground,
                disabledContentColor = AppColors.buttonDisabledContent
            )
            // onClick is data.checkout itself, so the summary data decides what checkout does and
            // whether the button is enabled.
            ButtonWithStyle(
                modifier = Modifier
                    .withTestTag("checkout_button")
                    .height(50.dp)
                    .fillMaxWidth(),
                text = buttonText,
                fontFamily = AppFonts.regular,
                colors = colors,
                onClick = data.checkout,
                isLoading = false,
                enabled = data.isCheckoutButtonEnabled
            )
        }
    }
}

/**
 * Draws an icon, tappable pricing text and an optional savings label between two g_2.l calls,
 * followed by a large spacer; a null argument draws nothing.
 */
@Composable
fun renderSubscriberPricing(
    subscriberPricingData: SubscriberPricingData?
) {
    val mContext = LocalContext.current
    if (subscriberPricingData != null) {
        val savingsText = k_2.R(subscriberPricingData.savingsText, mContext)
        val subscribersPricingText = k_2.R(subscriberPricingData.text, mContext)
        val learnMore = com.stripe.android.camera.framework.util.g_2.R(R.string.learn_more_period)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingMedium)
                .withTestTag("subscriber_pricing")
        ) {
            g_2.l()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.spacingMedium, vertical = AppDimens.spacingExtraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = drawablePainter(R.drawable.ico_sip_club_large),
                    contentDescription = "",
                    modifier = Modifier.withTestTag("subscriber_pricing_icon")
                )
                HorizontalSpacerSmall()
                // Only this inner Row, which takes the width left over via weight, is clickable,
                // with no ripple. The icon and the savings label sit outside it and do not react
                // to taps.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .noRippleClickable { subscriberPricingData.onClick() }
                ) {
                    val pricingText = buildAnnotatedString {
                        append(subscribersPricingText)
                        // The learn-more text is added after a space, in link color, only when
                        // showLearnMore is set. It is not a separate target: the whole Row
                        // triggers onClick.
                        if (subscriberPricingData.showLearnMore) {
                            append(" ")
                            withStyle(SpanStyle(color = AppColors.link)) {
                                append(learnMore)
                            }
                        }
                    }
                    Text(
                        text = pricingText,
                        modifier = Modifier.withTestTag("subscriber_pricing_learn_more_link"),
                        style = AppTextStyles.caption
                    )
                }
                // An empty savings string skips both the spacer and the label.
                if (savingsText.length > 0) {
                    HorizontalSpacerSmall()
                    SmallText(
                        text = savingsText,
                        color = AppColors.savings,
                        modifier = Modifier.withTestTag("subscriber_savings"),
                        fontSize = AppDimens.textSizeSmall
                    )
                }
            }
            g_2.l()
        }
        VerticalSpacerLarge()
    }
}

/**
 * Draws one row per charge, a label with optional inline icons at the start and the amount at the
 * end, each followed by a small spacer; an empty list draws nothing.
 */
@Composable
fun renderCharges(charges: List<Charge>) {
    val mContext = LocalContext.current
    charges.forEach { charge ->
        val label = k_2.R(charge.label, mContext)
        val amount = k_2.R(charge.amount, mContext)

        // A tooltip callback controls three things together: the row becomes clickable, the label
        // is underlined and an info icon is appended after it.
        val showImage = charge.onClickTooltip != null
        // The charge id tags both the label text and, with an "_amount" suffix, the amount, so
        // each row's tags depend on ids being distinct.
        val testTag = charge.id

        // mergeDescendants lets accessibility treat the label, icons and amount as one node for
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingMedium)
                .noRippleClickable(enabled = showImage) { charge.onClickTooltip?.invoke() }
                .withTestTag(testTag)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconRes = charge.icon
            val badge = charge.badge
            val labelText = buildAnnotatedString {
                if (showImage) {
                    // The underline is pushed only around the label and popped before the spaces
                    // and placeholders, so icons and gaps are not underlined.
                    pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                }
                append(label)
                if (showImage) {
                    pop()
                }
                // Placeholders are appended in the order icon, badge, info, each after a space. A
                // charge with a badge and a tooltip yields label, space, badge, space, info.
                if (iconRes != null) {
                    append(" ")
                    appendInlineContent(iconRes.toString())
                }
                if (badge != null) {
                    append(" ")
                    appendInlineContent(badge.toString())
                }
                if (showImage) {
                    append(" ")
                    appendInlineContent(R.drawable.ic_info_dark_green.toString())
                }
            }

            // Inline content ids match the ids appended to the label above
            val inlineContent = mutableMapOf(
                R.drawable.ic_info_dark_green.toString() to InlineTextContent(
                    Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
                ) {
                    Image(
                        painter = drawablePainter(R.drawable.ic_info_dark_green),
                        contentDescription = null
                    )
                }
            )
            if (badge != null) {
                // The key is badge.toString(), the same string passed to appendInlineContent
                // above; if the two ever differed, the placeholder would have no content to draw.
                g_2.O(
                    inlineContent,
                    mapOf(
                        badge.toString() to InlineTextContent(
                            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            Image(
                                painter = drawablePainter(badge.drawableRes),
                                contentDescription = null
                            )
                        }
                    )
                )
            }
            if (iconRes != null) {
                // Keyed by iconRes.toString() to match the icon placeholder appended to the label.
                g_2.O(
                    inlineContent,
                    mapOf(
                        iconRes.toString() to InlineTextContent(
                            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            Image(
                                painter = drawablePainter(iconRes),
                                contentDescription = null
                            )
                        }
                    )
                )
            }

            // weight(1f) gives the label all remaining width, which pushes the amount to the row's
            // end.
            TaggedAnnotatedText(
                modifier = Modifier.weight(1f),
                text = labelText,
                textAlign = TextAlign.Start,
                color = AppColors.textPrimary,
                fontFamily = AppFonts.regular,
                fontSize = 13.5.sp,
                testTag = testTag,
                inlineContent = inlineContent
            )
            HorizontalSpacerMedium()
            // When amountText is present it is shown as is, yet accessibility reads the k_2.R
            // amount string as its description. Otherwise the plain amount is drawn in the
            // discount color for savings and the primary color for other charges.
            charge.amountText?.let { amountText ->
                Text(
                    text = amountText,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = k_2.R(charge.amount, mContext)
                        }
                        .withTestTag(testTag + "_amount"),
                    fontSize = 13.5.sp,
                    fontFamily = AppFonts.regular
                )
            } ?: TaggedText(
                text = amount,
                color = if (charge.isSaving) AppColors.discount else AppColors.textPrimary,
                fontFamily = AppFonts.regular,
                fontSize = 13.5.sp,
                testTag = testTag + "_amount"
            )
        }
        // The spacer follows every row, the last one included.
        VerticalSpacerSmall()
    }
}

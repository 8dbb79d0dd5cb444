/*
 * Draws the annual plan payment card and a reusable clickable option row in Jetpack Compose.
 * AnnualPlanCard reads everything from one AnnualPlanPaymentCardData value. The border switches to
 * the warning color when any payment method is expiring, and each nullable field turns one section
 * on or off. Sections render top to bottom in a fixed order: title, description with an optional
 * terms link, payment methods, promo code, tag, expiring-payment banner, and tag description with
 * an optional gift card alert. The card holds no remembered state, so its content depends only on
 * the data passed in.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.composables.layout.addHeightSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.common.extensions.withTestTag
import androidx.compose.ui.res.painterResource
import components.BodyText

/**
 * Draws a full-width row with an icon followed by body text; the whole row handles taps and
 * carries the given test tag.
 */
@Composable
fun PlanOptionRow(
    text: String,
    @DrawableRes imageRes: Int,
    onClick: () -> Unit,
    testTag: String
) {
    // Clicks are attached before the test tag, so UI tests that find the row by its tag also hit
    // the clickable area.
    Row(modifier = Modifier.fillMaxWidth()
        .clickableWithInteraction { onClick() }
        .withTestTag(testTag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the image as decorative, so accessibility services read
        // only the text beside it.
        Image(painterResource(id = imageRes), contentDescription = null)
        Spacers.addHeightSpacerG()
        BodyText(text)
    }
}

/**
 * Draws the card from the data's fields alone; the caller's modifier is added after fillMaxWidth.
 */
@Composable
fun AnnualPlanCard(data: AnnualPlanPaymentCardData, modifier: Modifier) {
    // Because then() runs after fillMaxWidth, a width constraint in the caller's modifier cannot
    // override the full width.
    val cardModifier = Modifier
        .fillMaxWidth()
        .then(modifier)

    // The warning border appears if at least one method has expiring data, even when all the
    // others are fine. An empty paymentMethods list gives neutral, because any() on an empty list
    // is false.
    val cardColor =
        if (data.paymentMethods.any { it.paymentMethodExpiringData != null }) ColorParser.warning else ColorParser.neutral
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        border = BorderStroke(2.dp, cardColor),
        elevation = 10.dp,
    ) {

                // A local composable that keeps each payment method stretched to the card's full
                // width.
                @Composable
                fun PaymentCard(viewModel: PaymentMethodUiData) {
                    PaymentView(viewModel, modifier = Modifier.fillMaxWidth())
                }

                    // All sections share one column with grid_2 padding; their order below is
                    // their order on screen.
                    Column(modifier = Modifier.padding(AppDimens.grid_2)) {
                        Text(
                            modifier = Modifier.padding(bottom = AppDimens.grid_2),
                            text = data.title,
                            style = AppTheme.typography.headline5Bold())
                        // Without a description this whole row is skipped, and the terms button
                        // with it, even when termsAndConditions is set.
                        data.description?.let {
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(it, style = AppTheme.typography.body1Light)
                                // The terms button appears only when both description and
                                // termsAndConditions are non-null.
                                data.termsAndConditions?.let {
                                addHeightSpacer(size = AppDimens.grid_1)
                                    TextButton(onClick = {  }) {
                                        Text(
                                            text = "Terms and Conditions",
                                            style = AppTheme.typography.captionHighEmphasis(),
                                            color = AppTheme.colorScheme.onSurfaceHighEmphasis,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    }
                                }
                            }
                        }
                        Spacers.addHeightSpacerG()
                        // Each payment method is followed by its own small spacer, so three
                        // methods produce three spacers.
                        data.paymentMethods.forEach { methodViewModel ->
                            PaymentCard(
                                viewModel = methodViewModel
                            )
                            Spacers.addSpacerB()
                        }

                                // The promo code section appears only when promoCodeAction is
                                // non-null; the Action itself is passed to PromoCode.
                                data.promoCodeAction?.let {
                                    Spacers.addHeightSpacerG()
                                    PromoCode(
                                        active = it
                                    )
                                    Spacers.addSpacerB()
                                }

                        // The same tag string is used as both the visible tag data and the modal
                        // content. The modal title comes from addPaymentMethodWarning's title
                        // resource, or is null when there is no warning.
                        data.tag?.let {
                            Spacers.addSpacerB()
                            PaymentDetailTagView(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag(PurchasePlanPaymentCardTags.PaymentDetailTag),
                                data = it,
                                modalTitle = data.addPaymentMethodWarning?.let { addCTA ->
                                    stringResource(
                                        addCTA.title
                                    )
                                },
                                modalContent = it
                            )
                        }
                        // The expiring-payment banner uses the warning colors. Its action label
                        // and icon are resolved only when the PromoButton supplies them; otherwise
                        // they are passed as null.
                        data.expiringPaymentWarningData?.let {
                            Spacers.addHeightSpacerG()
                            CardAlertBanner(
                                onClick = {},
                                text = stringResource(it.title),
                                actionLabel = it.buttonText?.let { bt -> stringResource(bt) },
                                background = ColorParser.warning,
                                textColor = ColorParser.onWarning,
                                imageDrawable = it.icon?.let { icon -> painterResource(icon) },
                                showUnderLine= data.shouldShowAlertUnderLine
                            )
                        }
                        // Without a tag description the gift card alert is never drawn, even when
                        // shouldShowGCTag is true.
                        data.tagDescription?.let {
                            Spacers.addSpacerB()
                            PaymentTagDescriptionView(
                                data = it
                            )
                            // Example: tagDescription set and shouldShowGCTag true shows the
                            // description, a grid_0_25 gap, then the gift card alert.
                            if (data.shouldShowGCTag){
                                addHeightSpacer(size = AppDimens.grid_0_25)
                                GiftCardModalAlert()
                            }
                            Spacers.addHeightSpacerG()
                        }
                    }
                }
            }

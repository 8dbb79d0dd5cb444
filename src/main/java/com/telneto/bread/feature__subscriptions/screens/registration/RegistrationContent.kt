/*
 * Draws the subscription registration screen into a caller-supplied ColumnScope. The layout is a
 * back header, then a scrollable column that fills the leftover height, then a checkout button and
 * a trailing spacer below it. Every input is a constructor value, so the caller builds a new
 * instance to change what is shown. Only scrollState and enabledState are read as live state
 * during composition.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.composables.layout.VerticalSpacerSmall
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanCards
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryCardData
import com.telneto.bread.feature__subscriptions.screens.registration.views.BypassPaymentInfoCard
import com.telneto.bread.feature__subscriptions.screens.registration.views.ResultOrBackAction
import com.telneto.bread.feature__subscriptions.screens.registration.views.StartSubscriptionPressHandler
import androidx.compose.ui.res.painterResource
import app.paymentcard.ByPassPaymentInfoCardData as BypassPaymentInfoCardData
import app.extensions.PickYourPlanData
import app.ui.text.StyledText
import app.ui.text.TextType as TextStyleType
import app.ui.typography.AppDimens
import app.ui.typography.ColorParser
import push.TextUnits

/**
 * Scrollable subscription registration content with its checkout button, drawn in a TelnetoLayout column.
 */
class RegistrationContent(
    val title: String,
    val model: ResultOrBackAction,
    val scrollState: ScrollState,
    val buttonText: String,
    val checkoutModel: StartSubscriptionPressHandler,
    val buttonEnabled: Boolean,
    val enabledState: MutableState<Boolean>,
    val showSelectedPlan: Boolean,
    val selectedPlan: PickYourPlanData,
    val annualPlan: AnnualPlanModel?,
    val promo: BypassPaymentInfoCardData?,
    val planBanner: AnnualPlanSummaryCardData,
    val disclaimer: String,
) : (ColumnScope) -> Unit {

    @Composable
    override fun invoke(layout: ColumnScope) {
        // Entering the ColumnScope is what lets weight and align below resolve as column
        // modifiers.
        with(layout) {
            // Back presses are forwarded to the ResultOrBackAction held in model.
            BackHeader(
                title,
                onBack = { model.invoke() },
            )

            // weight(1f) makes this column take all height not used by the header and button,
            // which keeps the button pinned at the bottom while the content scrolls. The caller
            // owns scrollState, so scroll position survives as long as the caller keeps that
            // state. The four padding values are start, top, end and bottom, in that order.
            Column(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(
                    AppDimens.contentPadding,
                    AppDimens.sectionTopPadding,
                    AppDimens.contentPadding,
                    AppDimens.contentPadding,
                ),
            ) {

                // requiredWidth fixes the image at 238dp even when the column is narrower, and
                // heightIn caps its height at 69dp; the image is centered horizontally.
                Image(
                    painterResource(id = R.drawable.cyrerix_torsadex_plus_img),
                    contentDescription = com.stripe.android.camera.framework.util.g_2.R(
                        R.string.cyrerix_torsadex_plus_content_description,
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .heightIn(max = 69.dp)
                        .requiredWidth(width = 238.dp),
                )
                // Is selected plan available
                if (showSelectedPlan) {
                    // Shown only when showSelectedPlan is true, using the selected plan's
                    // programOptions with section padding.
                    com.stripe.android.camera.framework.util.g_2.h(
                        com.stripe.android.camera.framework.util.g_2.R(
                            R.string.usc_your_selected_plan_title,
                        ),
                        selectedPlan.programOptions,
                        Modifier.padding(
                            top = AppDimens.sectionTopPadding,
                            bottom = AppDimens.sectionBottomPadding,
                        ),
                    )
                }
                // Annual Plan
                if (annualPlan != null) {
                    // annualPlan is a val, so the null check above smart-casts it. The card and
                    // its small spacer appear together or not at all.
                    AnnualPlanCards.annualPlanCard(
                        model = annualPlan,
                        modifier = Modifier.padding(
                            top = AppDimens.contentPadding,
                        ),
                    )

                    VerticalSpacerSmall()
                }

                // The promo card and its spacer are skipped entirely when promo is null.
                promo?.let {
                    BypassPaymentInfoCard(data = it)
                    VerticalSpacerSmall()
                }

                // banner
                com.adobe.marketing.mobile.internal.util.g_2.b(planBanner)
                // A section gap separates the banner from the disclaimer below.
                SectionSpacer()

                // disclaimer
                StyledText(
                    testTag = "discliamer",
                    text = disclaimer,
                    fontSize = 13.sp,
                    color = ColorParser.disclaimerColor,
                    type = TextStyleType.BODY,
                )

            }

            // remember(checkoutModel) rebuilds the click lambda only when a different handler is
            // passed in. At click time the lambda passes the current enabledState.value to the
            // handler. The button is enabled only when both flags are true; for example,
            // buttonEnabled = true with enabledState false leaves it disabled.
            com.adobe.marketing.mobile.internal.util.h_2.H(
                buttonText,
                remember(checkoutModel) { { checkoutModel(enabledState.value) } },
                buttonEnabled && enabledState.value,
                Modifier.withTestTag("checkout_button"),
            )
            // The spacer trails the button outside the scrolling column, so it stays in the fixed
            // bottom area.
            VerticalSpacer(com.adobe.marketing.mobile.internal.util.h_2.S())
        }
    }
}

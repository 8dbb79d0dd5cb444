/*
 * Builds the subscription management screen body: a back header, then a horizontally padded,
 * vertically scrolling column. The column always starts with the logo and ends with a spacer.
 * Between them it shows optional sections in a fixed order: promo button, pending plan data,
 * current plan cards, other plans, annual plan cards and upcoming charges. Each optional section
 * appears only when its data is non-null, and the plan list must also be non-empty. The caller
 * owns scrollState and annualPlanPositionY, and this code writes the annual cards' vertical offset
 * into annualPlanPositionY whenever they are laid out.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanCards
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.views.orderconfirmation.recovery.UpcomingChargesMainPanel
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.camera.p_2
import dimens.ContentPadding
import dimens.LogoPadding
import app.learnmore.LearnMoreDialogData
import app.extensions.PendingPlanBannerData
import app.subscriptions.ui.CurrentPlanCardData
import plans.CurrentPlanCards
import app.subscriptions.ui.UpcomingChargesCardData
import promo.PromoButtons
import promo2.PromoButton

/**
 * As a ColumnScope extension, it emits the header and the scrolling column as siblings in the
 * caller's Column, so the header stays put while the content scrolls.
 */
@Composable
fun ColumnScope.SubscriptionsManagementContent(
    layoutData: SubscriptionsManagementLayoutData,
    actionCallback: ManagementActionCallback,
    scrollState: ScrollState,
    promoButton: PromoButton?,
    pendingPlanBannerData: PendingPlanBannerData?,
    currentPlanCardData: CurrentPlanCardData?,
    planList: List<PlanData>?,
    annualPlanModel: AnnualPlanModel?,
    upcomingChargesCardData: UpcomingChargesCardData?,
    learnMoreDialogData: LearnMoreDialogData,
    annualPlanPositionY: MutableState<Float>,
) {
    BackHeader(stringResource = layoutData.navbarText, navigationCallback = actionCallback)
    // Padding is applied before verticalScroll, so the horizontal inset wraps the scroll container
    // instead of scrolling with it.
    Column(
        modifier = Modifier
            .padding(horizontal = ContentPadding)
            .verticalScroll(scrollState)
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = LogoPadding)
                .align(Alignment.CenterHorizontally)
        ) {
            Image(
                painter = painterResource(R.drawable.cyrerix_torsadex_plus_img),
                contentDescription = stringResource(R.string.cyrerix_torsadex_plus_content_description),
                modifier = Modifier.size(238.dp, 69.dp)
            )
        }

        // The spacer is added only with the promo, so no empty gap shows when promoButton is null.
        promoButton?.let {
            PromoButtons(promoButton = it)
            Spacers.addHeightSpacerC()
        }

        if (pendingPlanBannerData != null) {
            p_2.h(
                pendingPlanBannerData,
                Modifier.padding(
                    bottom = ContentPadding
                )
            )
        }

        if (currentPlanCardData != null) {
            CurrentPlanCards(
                currentPlanCardData = currentPlanCardData,
                learnMoreData = learnMoreDialogData
            )
        }
        // This spacer is unconditional, so the gap remains even when currentPlanCardData is null.
        Spacers.addHeightSpacerC()

        // A null list and an empty list both skip the section and its spacer.
        if (!planList.isNullOrEmpty()) {
            g_2.h(
                stringResource(R.string.manage_subscriptions_other_plans_title),
                planList
            )
            Spacers.addHeightSpacerC()
        }

        // remember keeps one lambda instance across recompositions, so the positioning modifier
        // stays unchanged between recompositions.
        if (annualPlanModel != null) {
            AnnualPlanCards(
                annualPlanModel = annualPlanModel,
                // Keeps track of where the annual plan cards sit in the scrolling content
                modifier = Modifier.onGloballyPositioned(
                    remember {
                        { coordinates: LayoutCoordinates ->
                            annualPlanPositionY.value = coordinates.positionInParent().y
                        }
                    }
                )
            )
            Spacers.addHeightSpacerC()
        }
        if (upcomingChargesCardData != null) {
            UpcomingChargesMainPanel(upcomingChargesCardData)
            Spacers.addHeightSpacerC()
        }
        // Trailing spacer whose height comes from h_2.S(); it closes the scrolling content.
        Spacers.addHeightSpacerO(h_2.S())
    }
}

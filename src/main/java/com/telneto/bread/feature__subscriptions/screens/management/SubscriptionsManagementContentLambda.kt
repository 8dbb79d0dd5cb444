/*
 * Composable entry that passes all fourteen arguments unchanged, in the same order, to
 * SubscriptionsManagementScreen, adding no state or logic of its own. It gathers the layout data,
 * charge and plan data, promo and comparison state, and the bottom sheet state. It also carries
 * the callbacks: the close/submit action and the drawer dismiss and open handlers.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import bottomsheet.BottomSheetContent
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.UpdateDrawerState
import plancomparison.PlanComparisonState
import promo.PromoState
import upcomingcharges.PlanOptions
import app.subscriptions.ui.UpcomingChargesCardData

@Composable
fun SubscriptionsManagementContentLambda(
    layoutData: SubscriptionsManagementLayoutData,
    charges: List<UpcomingCharge>,
    planOptions: PlanOptions,
    annualPlanState: AnnualPlanModel,
    paymentSummary: UpcomingChargesCardData,
    bottomSheetContent: BottomSheetContent,
    promoState: PromoState,
    managementCallback: ManagementActionCallback,
    planComparisonState: PlanComparisonState,
    isComparing: Boolean,
    drawerState: UpdateDrawerState,
    bottomSheetState: ModalBottomSheetState,
    dismissDrawerHandler: DrawerDismissReference,
    drawerOpenHandler: UpdateDrawerOpenReference
) {
    // Positional call: arguments follow the screen's parameter order, so reordering either list
    // means updating both.
    SubscriptionsManagementScreen(
        layoutData,
        charges,
        planOptions,
        annualPlanState,
        paymentSummary,
        bottomSheetContent,
        promoState,
        managementCallback,
        planComparisonState,
        isComparing,
        drawerState,
        bottomSheetState,
        dismissDrawerHandler,
        drawerOpenHandler
    )
}

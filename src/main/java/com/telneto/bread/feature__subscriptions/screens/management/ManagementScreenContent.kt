package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.learnmore.InfoDialogBody
import app.learnmore.LearnMoreDialogData
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.common.composables.layout.BackHeader
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanModel
import com.telneto.bread.views.orderconfirmation.recovery.UpcomingChargesMainPanel
import notice.NoticeData
import promo.ProgramOption
import subscriptiondata.UpgradeMessage

/**
 * The subscription management screen in compiled form (see [ManagementScreenContent]); the drawer
 * arguments, the composer and the flags are unused.
 */
fun g_2.F(
    layoutData: SubscriptionsManagementLayoutData,
    plans: List<ProgramOption>,
    alert: ModalData?,
    annualPlan: AnnualPlanModel?,
    banner: BannerNotification?,
    notice: NoticeData?,
    upgradeMessage: UpgradeMessage?,
    onBack: () -> Unit,
    learnMore: LearnMoreDialogData?,
    isLoading: Boolean,
    drawerState: Any?,
    sheetState: Any?,
    onDrawerDismiss: Any?,
    onDrawerOpen: Any?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
) = ManagementScreenContent(layoutData, plans, alert, annualPlan, banner, notice, upgradeMessage, onBack, learnMore, isLoading)

/**
 * The subscription management screen: the back header with the page title, a spinner while
 * requests run, the pending upgrade's headline and text, the payment notice, the other plans (name,
 * a tap picks it, and price), the annual plan's payment card (its title and subtitle, a tap opens the payment
 * methods), the upcoming charges card (its link cancels) and the learn-more dialog while one is open; an alert
 * goes to the app's modal. The banner carries no text of its own and shows nothing here.
 */
@Composable
fun ManagementScreenContent(
    layoutData: SubscriptionsManagementLayoutData,
    plans: List<ProgramOption>,
    alert: ModalData?,
    annualPlan: AnnualPlanModel?,
    banner: BannerNotification?,
    notice: NoticeData?,
    upgradeMessage: UpgradeMessage?,
    onBack: () -> Unit,
    learnMore: LearnMoreDialogData?,
    isLoading: Boolean,
) {
    val context = LocalContext.current
    if (alert != null) {
        LaunchedEffect(alert) { ModalController.show(alert) }
    }
    Column {
        BackHeader(text = layoutData.navbarText, onBack = onBack)
        if (isLoading) CircularProgressIndicator()
        upgradeMessage?.headline?.let { Text(it) }
        upgradeMessage?.subCopy?.let { Text(k_2.R(it, context)) }
        notice?.let { Text(k_2.R(it.text, context)) }
        Text(layoutData.title)
        if (plans.isNotEmpty()) {
            Text(layoutData.planComparisonText)
            for (plan in plans) {
                Text(plan.name, modifier = Modifier.clickable(onClick = plan.onClick))
                Text(plan.price)
            }
        }
        annualPlan?.let { plan ->
            plan.title?.let { Text(it, modifier = Modifier.clickable(onClick = plan.onPaymentRowTapped)) }
            plan.subtitle?.let { Text(it) }
        }
        // The upcoming charges card of the screen's view model; its link opens the cancellation drawer.
        (context as? SubscriptionsManagementActivity)?.subscriptionsViewModel?.cancellationConfirmationViewModel?.state?.value
            ?.let { UpcomingChargesMainPanel(it) }
        learnMore?.let { InfoDialogBody(it) }
    }
}

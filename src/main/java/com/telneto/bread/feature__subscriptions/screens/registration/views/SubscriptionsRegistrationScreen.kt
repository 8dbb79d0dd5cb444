package com.telneto.bread.feature__subscriptions.screens.registration.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extensions.PickYourPlanData
import app.paymentcard.ByPassPaymentInfoCardData
import com.adobe.marketing.mobile.internal.util.SubscriptionRegistrationScreen
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.SnackbarHosts
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.feature__subscriptions.screens.registration.SubscriptionRegistrationViewModel

/**
 * The registration screen from its [viewModel]: the chosen plan among the program's options, the
 * annual plan payment card and summary, the bypass-payment card when payment is deferred, the
 * terms, and the button that starts the subscription; back, results and completion go to the
 * hosting activity.
 */
@Composable
fun SubscriptionsRegistrationScreen(viewModel: SubscriptionRegistrationViewModel) {
    val activity = LocalContext.current as SubscriptionsRegistrationActivity
    val model = viewModel.subscriptionsModel
    val termOption = model.getDefaultTermOption()
    val bypass = if (viewModel.bypassPayment) model.bypassPayment?.infoSection else null
    SubscriptionRegistrationScreen(
        navigationChannel = viewModel.paymentStateManager,
        onBack = ResultOrBackAction(activity, 0),
        onStartSubscriptionPress = StartSubscriptionPressHandler(viewModel),
        onActivityResult = ActivityResultHandler(viewModel),
        complete = CompleteHandler(activity),
        model = viewModel.annualPlanModel.uiState.value ?: viewModel.annualPlanModel.buildUiState(),
        title = PickYourPlanData(
            stringResource(R.string.usc_your_selected_plan_title),
            "",
            model.buildTermOptionItems { force, term, option ->
                viewModel.onProgramOptionSelect(force, term, option.programOptionId)
            },
        ),
        annualPlanSummaryCardData = viewModel.annualPlanState.summaryState.value,
        payInfo = termOption?.descriptors?.tncPaymentKey?.fillPlaceholders(g_2.S(termOption.subscriptionPrice)),
        buttonText = stringResource(R.string.subscribe_now),
        enabled = true,
        navigationHeaderText = stringResource(R.string.join_cyrerix),
        planBanner = ByPassPaymentInfoCardData(bypass?.title.orEmpty(), bypass?.description.orEmpty()),
        enabledState = viewModel.registrationState.tierSelection != null,
    )
    // The page's host of SnackbarManager's messages (the applied promo, a failed subscribe).
    SnackbarHosts.globalSnackbarHost()
}

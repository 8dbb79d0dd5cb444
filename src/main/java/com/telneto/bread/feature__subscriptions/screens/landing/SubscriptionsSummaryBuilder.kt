/*
 * Fetches the signed-in user's account summary and turns recurring revenue data into a card
 * showing the sip count and savings lines. fetchSipSummary sends the request through the
 * NetworkManager, passes the body to a `SwitchedFunction1` success handler and wraps the caller's
 * callback in a `CallbackInvoker` for the finally stage. buildSipSummary returns null until
 * `recurringRevenue` is set. Dependencies are taken from the shared app component in init.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import accountsummary.AccountSummaryCardData
import accountsummary.SummaryLine
import analytics2.SubscriptionAnalytics
import app.ui.text.CallbackInvoker
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.RecurringRevenue
import com.telneto.bread.common.models.TorsaDexAccountSummary
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.subscriptions.AccountSummaryLambda
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import java.math.BigDecimal
import javax.inject.Inject

class SubscriptionsSummaryBuilder(
    val networkManager: NetworkManager
) {

    @Inject
    lateinit var moneyFormatter: PriceFormatter

    @Inject
    lateinit var subscriptionsAnalytics: SubscriptionAnalytics

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    init {
        // Runs on construction, so the component must already be held by `ComponentHolder`, and
        // must be a `DaggerAppComponent`, or the cast throws.
        val component = ComponentHolder.getComponent() as DaggerAppComponent
        moneyFormatter = PriceFormatter()
        subscriptionsAnalytics = component.createCartDataModel()
        subscriptionRepository = component.createSubscriptionsModel()
        subscriptionsModel = component.subscriptionsModel.get() as SubscriptionManager
        globalConfigModel = component.globalConfigModelProvider.get() as GlobalConfigModel
    }

    /**
     * Null makes buildSipSummary return null.
     */
    var recurringRevenue: RecurringRevenue? = null

    fun fetchSipSummary(callback: () -> Unit) {
        val params = ExecuteParams(
            // The sips summary is the account summary of the signed-in user.
            request = {
                AccountSummaryLambda((ComponentHolder.getComponent() as DaggerAppComponent).subscriptionRepository())().body()
            },
            onSuccess = { summary: TorsaDexAccountSummary? -> SwitchedFunction1(this, 12)(summary) },
            onFinally = { CallbackInvoker(29, callback)() }
        )
        // The request, success and finally stages above are all executed by the network manager.
        networkManager.start(params)
    }

    fun buildSipSummary(): AccountSummaryCardData? {
        // The card is built only when data exists and the config flag enables the summary.
        if (recurringRevenue == null || !globalConfigModel.isSubscriptionSipSummaryEnabled) {
            return null
        }

        // A 30-day count of 3 selects the numbered description; a null or 0 count selects the
        // no-sips text.
        val descriptionStringRes =
            if ((recurringRevenue?.last30DayRedemptionCount?.toInt() ?: 0) > 0) {
                R.string.number_of_sips_description
            } else {
                R.string.no_sips_text_description
            }

        return AccountSummaryCardData(
            descriptionStringRes = descriptionStringRes,
            delay = recurringRevenue?.last30DayRedemptionCount?.toInt() ?: 0,
            content = buildList {
                // Only show for non-upgrade: a subscriber below the highest priced term may upgrade
                if (!(subscriptionsModel.isSubscribed() && !subscriptionsModel.isOnHighestPricedTerm())) {
                    // Monthly savings appear only at 4 or more: 3.99 is omitted and 4.00 is shown.
                    recurringRevenue?.last30DayRedemptionSavings?.takeIf { it >= BigDecimal.valueOf(4L) }
                        ?.let {
                            add(
                                SummaryLine(
                                    lineLabel = StringResource(R.string.account_summary_monthly_savings),
                                    amount = moneyFormatter.formatWithDollar(it)
                                )
                            )
                        }

                    // Yearly savings appear only at 25 or more.
                    recurringRevenue?.last365DayRedemptionSavings?.takeIf { it >= BigDecimal.valueOf(25L) }
                        ?.let {
                            add(
                                SummaryLine(
                                    lineLabel = StringResource(R.string.account_summary_yearly_savings),
                                    amount = moneyFormatter.formatWithDollar(it)
                                )
                            )
                        }

                    // The estimate needs 40 or more and appears only when the yearly line did not:
                    // yearly 30 with estimate 50 shows only the yearly line, while yearly 20 with
                    // estimate 50 shows the estimated line.
                    recurringRevenue?.estimatedFutureYearSavings?.takeIf {
                        it >= BigDecimal.valueOf(
                            40L
                        )
                    }
                        ?.takeIf { recurringRevenue?.last365DayRedemptionSavings?.takeIf { it >= BigDecimal.valueOf(25L) } == null }
                        ?.let {
                            add(
                                SummaryLine(
                                    lineLabel = StringResource(R.string.account_summary_yearly_savings_estimated),
                                    amount = moneyFormatter.formatWithDollar(it)
                                )
                            )
                        }
                }
            },
            cardExtraLabel = if ((recurringRevenue?.last30DayRedemptionCount?.toInt() ?: 0) > 0) {
                StringResource(
                    R.string.number_of_sips_text,
                    recurringRevenue?.last30DayRedemptionCount?.toInt() ?: 0
                )
            } else {
                StringResource(R.string.no_sips_text)
            },
            onClick = subscriptionsAnalytics::trackRedeemYourCupCtaTap,
        )
    }
}

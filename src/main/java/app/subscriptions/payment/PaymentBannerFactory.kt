/*
 * Picks the payment banner text for a list of cards from subscription state, returning null when
 * no banner applies. A banner is considered only when the default card is expiring or expired or
 * payment is deferred. The texts are then built with the next payment date, and the first matching
 * case in a fixed order wins.
 */
package app.subscriptions.payment

import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.subscriptions.SubscriptionsModel
import javax.inject.Inject

class PaymentBannerFactory @Inject constructor() {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Assigned at construction from the app component and a new DateFormatter, so the fields are
     * set even when nothing injects them.
     */
    init {
        subscriptionsModel =
            (ComponentHolder.appComponent() as DaggerAppComponent).subscriptionsModelProvider.get() as SubscriptionsModel
        dateFormatter = DateFormatter()
    }

    fun createPaymentBanner(creditCards: List<PaymentCard>): StringResource? {

        val paymentDueSoon = creditCards.any { it.isDefault && (it.isExpiring || it.isExpired) }
        val hasDeferredPayment = subscriptionsModel.isPaymentDeferred
        val shouldShowBanner = paymentDueSoon || hasDeferredPayment

        if (!shouldShowBanner) {
            return null
        }

        // Only the first price's next payment date is used; any missing link gives null.
        val subscriptionDate = subscriptionsModel.calculatePricesResponse?.prices?.firstOrNull()?.nextPaymentDate

        val nextDueDate =
            dateFormatter.getNumericSubscriptionDate(subscriptionDate)

        val bypassPayment = subscriptionsModel.bypassPayment
        // The format string gets the date; with no bypass or no text the result is empty.
        val text = bypassPayment?.needPaymentText?.let {
            String.format(it, nextDueDate)
        } ?: ""

        val addPaymentMessage = StringResource(R.string.add_payment_method_tier_card_banner_header, nextDueDate)
        val updatePaymentMessage =
            StringResource(R.string.update_payment_method_tier_card_banner_header, nextDueDate)

        // Bypass comes first and may yield an empty string. Deferred payment without an active
        // subscription and with no failing default card ends in null, even though the gate above
        // passed.
        return when {
            subscriptionsModel.isBypassPaymentVisible() -> StringResource(text)

            subscriptionsModel.isPaymentDeferred && subscriptionsModel.hasActiveSubscription() ->
                addPaymentMessage

            creditCards.any { it.isDefault && (it.isExpiring || it.isExpired) } -> {
                updatePaymentMessage
            }

            else -> null
        }
    }
}

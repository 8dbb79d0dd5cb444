package app.subscriptions.ui

import com.telneto.bread.common.models.PaymentCard

/**
 * [UpcomingChargesCardData] configures the upcoming charges card.
 */
data class UpcomingChargesCardData(
    val title: String,
    val charges: List<Charge>,
    val actionLink: ActionLink,
    val cancellationOfferModalData: CancellationOfferModalData? = null,
    val defaultPaymentMethod: PaymentCard?,
)

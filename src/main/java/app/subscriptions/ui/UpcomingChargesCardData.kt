package app.subscriptions.ui

import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationOfferDrawerData as CancellationOfferModalData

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

/*
 * Builds upcoming-charges card data and holds it in Compose state, so any composable reading state
 * recomposes when the value is replaced. The init block pulls the dependencies from the app
 * component instead of having them injected. buildState then combines the active subscription's
 * renewals, the upcomingCharges management content and the payment card passed in.
 */
package app.subscriptions.ui

import androidx.compose.runtime.mutableStateOf
import analytics2.SubscriptionAnalytics
import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.feature__subscriptions.screens.management.OpenCancellationDrawerReference
import com.telneto.bread.subscriptions.SubscriptionManager
import javax.inject.Inject

class CancellationConfirmationViewModel(
    private val openCancellationConfirmationDrawer: OpenCancellationDrawerReference,
    private val paymentCard: PaymentCard?,
) {

    val state = mutableStateOf<UpcomingChargesCardData?>(null)

    init {
        (ComponentHolder.instance.getComponent() as DaggerAppComponent).apply {
            this@CancellationConfirmationViewModel.subscriptionsModel = this.subscriptionsModel.get()
            this@CancellationConfirmationViewModel.contentRepository = this.createCartDataModel()
            this@CancellationConfirmationViewModel.dateFormatter = DateFormatter()
        }
        // Must come after the assignments above, because buildState reads subscriptionsModel and
        // reading a lateinit before it is set throws. State is built here and rebuilt after a plan
        // refresh.
        state.value = buildState()
    }

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var contentRepository: SubscriptionAnalytics

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Each renewal of the active subscription becomes one Charge, in the same order, so two
     * renewals give two rows of date and total. With no active subscription or no renewals the
     * list is empty, and missing content leaves the title and label as empty strings.
     */
    fun buildState(): UpcomingChargesCardData =
        UpcomingChargesCardData(
            title = findUpcomingChargesComponent()?.title ?: "",
            charges = subscriptionsModel.getActiveSubscription()?.renewals?.map {
                Charge(
                    name = it.formattedRenewalDate,
                    amount = it.formattedTotal
                )
            } ?: listOf(),
            actionLink = ActionLink(
                label = findUpcomingChargesComponent()?.ctaText ?: "",
                onClick = openCancellationConfirmationDrawer,
            ),
            defaultPaymentMethod = paymentCard
        )


    private fun findUpcomingChargesComponent(): SubscriptionTiersContent.ManagementContent.ManagementComponent? =
        subscriptionsModel.managementContent?.components?.firstOrNull { it.type == SubscriptionTiersContent.ComponentType.upcomingCharges }
}

/*
 * Drives the learn-more dialog by writing a view model's promosState: kind 0 builds dialog data
 * from the subscribed term option's learn-more modal, and other kinds clear it.
 */
package app.subscriptions.ui

import app.learnmore.LearnMoreData
import app.ui.layout2.learnMoreDialogData

/**
 * Learn-more actions of a [SubscriptionsManagementViewModel]: kind 0 shows the learn-more
 * modal, any other kind dismisses it.
 */
class SubscriptionActionInvoker(private val owner: SubscriptionsManagementViewModel, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // If the subscribed option, its descriptors or its modal is null, the state is left
            // unchanged. The dialog's dismiss callback is a kind-1 invoker, which sets the state
            // back to null.
            0 -> owner.subscriptionsModel.subscribedTermOption()
                ?.descriptors
                ?.learnMoreModal
                ?.let { learnMoreModal ->
                    val learnMore = LearnMoreData(
                        null,
                        learnMoreModal.adaMessageText,
                        learnMoreModal.imageKey,
                        {},
                        SubscriptionActionInvoker(owner, 1)
                    )
                    owner.promosState.value = learnMoreDialogData(learnMore, owner.imageLoader)
                }

            else -> owner.promosState.value = null
        }
    }
}

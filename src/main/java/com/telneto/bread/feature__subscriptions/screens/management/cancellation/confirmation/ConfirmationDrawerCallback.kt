/*
 * Private to this file. Id 0 calls the drawer's dismiss handler, and any other id runs the
 * keep-subscription button action.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

private class ConfirmationDrawerCallback(
    private val data: CancellationConfirmationDrawerData,
    private val actionId: Int // 0 = dismiss, 1 = keep subscription
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> data.dismissDrawer()
            else -> data.keepSubscriptionButton.action()
        }
    }
}

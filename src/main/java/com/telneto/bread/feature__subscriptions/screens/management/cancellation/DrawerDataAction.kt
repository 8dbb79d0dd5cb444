/*
 * Wraps drawer data as a no-argument callback: type 0 dismisses, any other type runs Keep.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

class DrawerDataAction(private val data: CancellationOfferDrawerData, private val type: Int) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> data.dismissDrawer()
            else -> data.keepSubscriptionButton.action()
        }
    }
}

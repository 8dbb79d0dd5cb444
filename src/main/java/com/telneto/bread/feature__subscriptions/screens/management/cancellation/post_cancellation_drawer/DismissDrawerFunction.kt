/*
 * Wraps PostCancellationDrawer.dismiss so the drawer can be passed as a () -> Unit.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

class DismissDrawerFunction(private val receiver: PostCancellationDrawer)
    : Function0<Unit> {
    override fun invoke() = receiver.dismiss()
}

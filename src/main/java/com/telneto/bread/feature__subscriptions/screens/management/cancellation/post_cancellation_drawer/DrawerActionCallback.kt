/*
 * Runs one of two drawer actions: branch 0 dismisses the drawer, and any other branch runs the
 * submit button's action.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

class DrawerActionCallback(val data: PostCancellationDrawerData, val branch: Int) : Function0<Unit> {
    override fun invoke() {
        when (branch) {
            0 -> data.dismissDrawer.invoke()
            else -> data.submitButton.action.invoke()
        }
    }
}

/*
 * Callback with no arguments that reports its stored tabIndex to onTabSelected; every branch value
 * makes the same call.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

class TabSelectedCallback(val tabIndex: Int, val branch: Int, val onTabSelected: Function1<Int, Unit>) : Function0<Unit> {
    override fun invoke() {
        when (branch) {
            0 -> onTabSelected.invoke(tabIndex)
            else -> onTabSelected.invoke(tabIndex)
        }
    }
}

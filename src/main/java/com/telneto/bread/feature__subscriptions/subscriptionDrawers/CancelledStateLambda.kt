/*
 * Emits CANCELLED on the drawer view model's repository events flow and suspends until the emit
 * completes.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.subscriptions.SubscriptionState

suspend inline fun SubscriptionDrawerViewModel.cancelledStateLambda() {
            repository.events.emit(
                SubscriptionState.CANCELLED
            )
        }

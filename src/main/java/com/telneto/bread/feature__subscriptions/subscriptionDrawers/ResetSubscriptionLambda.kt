/*
 * Clears the cached price calculation response, then runs the subscription model on the view
 * model's scope with true as its flag.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.lifecycle.viewModelScope

suspend inline fun SubscriptionDrawerViewModel.resetSubscriptionLambda() {
                subscriptionsModel.calculatePricesResponse = null
                subscriptionsModel.runOnScope(viewModelScope, true)
            }

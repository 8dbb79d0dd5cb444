/*
 * Runs pricingRepositoryLambda through bottomSheetManager.retryRequest, and the caller suspends
 * until it returns.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

suspend inline fun SubscriptionDrawerViewModel.loadPricingLambda() {
            bottomSheetManager.retryRequest {
                pricingRepositoryLambda()
            }
        }

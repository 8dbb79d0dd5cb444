/*
 * Registers a callback on the checkout view model's composables manager that passes each callback
 * value to a new ActivityResultHandler built from the activity and launcher.
 */
package com.telneto.bread.features.cart

import app.activityresult.ActivityLauncher

internal class CartLaunchLambda(private val activity: CartActivity, private val launcher: ActivityLauncher) {
    suspend operator fun invoke() {
        activity.checkoutViewModel.composablesManager.onCallback {
            ActivityResultHandler(activity, launcher, 1)(it)
        }
    }
}

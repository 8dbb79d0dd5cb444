/*
 * Runs one profile-screen action chosen by kind. Kind 0 calls the subscriptions model's
 * ensureLoaded(false, CardImageSpec(29)). Kinds 2 and 4 invoke the view model's priceOverride.
 * Kinds 1 and 3, and any unlisted value, call d() on the back-pressed dispatcher.
 */
package com.telneto.bread.common

import com.telneto.bread.com.telneto.bread.views.mypanerapoints.CardImageSpec
import com.telneto.bread.features.profile.views.ProfileActivity

class ProfileActivityAction(
    private val activity: ProfileActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.subscriptionsModel.ensureLoaded(false, CardImageSpec(29))
            }

            1 -> {
                activity.onBackPressedDispatcher.d()
            }

            2 -> {
                activity.viewModel.priceOverride.invoke()
            }

            3 -> {
                activity.onBackPressedDispatcher.d()
            }

            4 -> {
                activity.viewModel.priceOverride.invoke()
            }

            else -> {
                activity.onBackPressedDispatcher.d()
            }
        }
    }
}

package com.stripe.android.camera

import com.braze.ui.inappmessage.InAppMessageOperation
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsOnboardingActivity
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.views.OnboardingOverlay

/**
 * The points onboarding overlay that a Braze in-app message carries (the app's function under the
 * shrunk name its screens call): the overlay opens in PointsOnboardingActivity, keyed by
 * OnboardingOverlay's simple name as that screen reads it, and Braze's own message is discarded.
 */
fun t(navigator: NavigationManager, overlay: OnboardingOverlay): InAppMessageOperation? {
    navigator.navigateToPage(
        NavigationData(
            destination = PointsOnboardingActivity::class.java,
            extras = mapOf(OnboardingOverlay::class.java.simpleName to overlay)
        )
    )
    return InAppMessageOperation.DISCARD
}

package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import android.net.Uri

/**
 * The points onboarding banner's actions on [viewModel], [kind] picking one: 0 opens the overlay's call-to-action
 * link, 1 its text link, 2 dismisses. A missing link dismisses too; the activity ends on any of them.
 */
class PointsOnboardingAction(private val viewModel: CyreRixPointsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val overlay = viewModel.navigator
        val link = when (kind) {
            0 -> overlay?.ctaUri
            1 -> overlay?.textLinkUri
            else -> null
        }
        if (link != null && link != Uri.EMPTY) viewModel.composeManager.openUrl(link.toString())
        else viewModel.composeManager.goBack()
    }
}

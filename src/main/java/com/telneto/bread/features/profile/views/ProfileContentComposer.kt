/*
 * Renders one of three profile layouts in Compose, picked by the mode given at construction. Modes
 * 0 and 1 both call y with the view model's handleNavigation, its viewState and a map from
 * SecurityNavItem to the multi-factor flag in the global config. They differ only in the
 * ProfileActivityAction modes they pass: 1 and 2 versus 3 and 4. Any other mode shows
 * GuestProfileContent.SurfaceSection wired to the activity's sign-up and sign-in drawers.
 */
package com.telneto.bread.features.profile.views

import androidx.compose.runtime.Composable
import app.guest.profile.GuestProfileContent
import com.adobe.marketing.mobile.internal.util.y
import com.telneto.bread.common.ProfileActivityAction
import com.telneto.bread.features.home.SecurityNavItem

/**
 * Composes the profile screen contents; the mode selects the variant shown
 */
class ProfileContentComposer(private val activity: ProfileActivity, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> y(
                ProfileActivityAction(activity, 1),
                ProfileActivityAction(activity, 2),
                activity.getViewModel()::handleNavigation,
                activity.getViewModel().viewState,
                mapOf(SecurityNavItem to activity.getViewModel().globalConfig.isMultiFactorAuthEnabled)
            )
            1 -> y(
                ProfileActivityAction(activity, 3),
                ProfileActivityAction(activity, 4),
                activity.getViewModel()::handleNavigation,
                activity.getViewModel().viewState,
                mapOf(SecurityNavItem to activity.getViewModel().globalConfig.isMultiFactorAuthEnabled)
            )
            else -> GuestProfileContent.SurfaceSection(
                ProfileActivityAction(activity, 5),
                activity::openSignUpDrawer,
                activity::openSignInDrawer,
                activity.getViewModel()::handleNavigation
            )
        }
    }
}

package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composer
import app.guest.profile.GuestProfileContent

/**
 * A composable content lambda of the profile screens; [kind] picks the content. Kind 10: the guest
 * profile-and-settings screen (GuestProfileContent.ProfileSettingsContent), the content of its
 * snackbar box, with the screen's four taps.
 */
class ProfileSettingsLambda(
    private val kind: Int,
    private val onBackClick: () -> Unit,
    private val onJoinClick: () -> Unit,
    private val onSignInClick: () -> Unit,
    private val onSecurityClick: (Any?) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            10 -> if (changed and 3 == 2 && composer.w()) {
                composer.D()
            } else {
                GuestProfileContent.ProfileSettingsContent(
                    0, composer as Composer, onBackClick, onJoinClick, onSignInClick, onSecurityClick
                )
            }
        }
    }
}

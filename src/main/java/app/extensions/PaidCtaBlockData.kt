/*
 * Holds a paid call-to-action block's primary action, optional sign-in action and visibility.
 */
package app.extensions

import com.telneto.bread.feature__subscriptions.screens.landing.Action as LandingAction

data class PaidCtaBlockData(
    val primaryButton: LandingAction,
    val signInLink: LandingAction?,
    val visible: Boolean
)

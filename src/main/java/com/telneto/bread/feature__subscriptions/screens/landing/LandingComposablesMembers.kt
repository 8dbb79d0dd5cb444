package com.telneto.bread.feature__subscriptions.screens.landing

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The landing composables under the class name compiled callers use: [LandingScreen] in the
 * compiled form (packed colour, composer, changed flags, default mask) hands on to the source form.
 */
object LandingComposables {
    /** Bit 8 of [default] (or a null [onBack]) gives the source form's own back action. */
    @JvmStatic
    fun LandingScreen(
        data: SubscriptionsLandingLayoutData,
        showBanner: Boolean,
        backgroundColor: Long,
        onBack: (() -> Unit)?,
        composer: Composer?,
        changed: Int,
        default: Int,
    ) {
        val back = if (default and 8 != 0 || onBack == null) ({}) else onBack
        com.telneto.bread.feature__subscriptions.screens.landing.LandingScreen(
            data, showBanner, Color(backgroundColor.toULong()), back
        )
    }
}

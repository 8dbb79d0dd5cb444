package com.telneto.bread.feature__subscriptions.screens.landing

/**
 * Names the landing screen's callbacks: [RefreshViewFunction] rebuilds the landing content (the
 * view model hands in its refreshView).
 */
object LandingScreen {
    /** Rebuilds the landing screen's cards. */
    fun interface RefreshViewFunction {
        operator fun invoke()
    }
}

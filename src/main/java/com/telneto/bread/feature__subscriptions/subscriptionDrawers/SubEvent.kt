package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import analytics2.SignInAnalytics

/** The subscription drawer's tracked taps, each sent with the screen it came from. */
sealed class SubEvent(action: String, screenView: SignInAnalytics.AnalyticsScreenView) :
    SignInAnalytics.Events(action, screenView) {
    class TermsAndConditions(screenView: SignInAnalytics.AnalyticsScreenView) :
        SubEvent("Terms and Conditions Tap", screenView)

    class LearnMore(screenView: SignInAnalytics.AnalyticsScreenView) : SubEvent("Learn More Tap", screenView)

    class RemovePromotion(screenView: SignInAnalytics.AnalyticsScreenView) :
        SubEvent("Remove Promo Code Tap", screenView)
}

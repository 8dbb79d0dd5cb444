package com.telneto.bread.feature__subscriptions.screens.registration.views

import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationActionHandler
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationFirstStep
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationStep
import com.telneto.bread.feature__subscriptions.screens.registration.ShowBottomSheet

/**
 * What the registration screen does with a step its view model sends: a signed-out member signs in
 * first (finishLoginFlow then fetches the price); once subscribed, the screen hands over as
 * RegistrationActionHandler's kind 1 does (back, then the confirmation unless it is bypassed).
 */
fun RegistrationStep.handle(activity: SubscriptionsRegistrationActivity) {
    when (this) {
        is RegistrationFirstStep -> activity.showSignInDrawer()
        is ShowBottomSheet -> RegistrationActionHandler(activity.registrationViewModel, 1).invoke()
    }
}

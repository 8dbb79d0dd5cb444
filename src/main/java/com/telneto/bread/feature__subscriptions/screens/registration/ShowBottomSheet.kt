package com.telneto.bread.feature__subscriptions.screens.registration

import com.telneto.bread.common.models.Subscription

/** The registration's last step: the new [subscription] is settled and the screen hands over to what follows. */
class ShowBottomSheet(val subscription: Subscription) : RegistrationStep

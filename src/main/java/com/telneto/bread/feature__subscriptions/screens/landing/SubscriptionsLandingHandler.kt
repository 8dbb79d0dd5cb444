package com.telneto.bread.feature__subscriptions.screens.landing

import com.telneto.bread.common.composables.managers.ModalEventManager

/**
 * The subscriptions landing's modal requests from the home screen go through [eventManager]; the
 * home view model builds it and calls none of its members.
 */
class SubscriptionsLandingHandler(val eventManager: ModalEventManager)

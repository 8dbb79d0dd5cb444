package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import app.di2.DaggerAppComponent
import app.di3.ComponentHolder
import com.telneto.bread.feature__subscriptions.screens.registration.RegistrationState

/**
 * The plan card of the subscription registration: whether a tier is picked ([hasSelection]), and
 * whether the plan card shows before one is ([isFeatureEnabled]: while the program offers its
 * tiers for choosing).
 */
class PlanCardManager(private val registrationState: RegistrationState) {

    fun hasSelection(): Boolean = registrationState.tierSelection != null

    companion object {
        @JvmStatic
        fun isFeatureEnabled(): Boolean =
            (ComponentHolder.component as DaggerAppComponent).subscriptionManagerProvider.get().availableTiersComponent != null
    }
}

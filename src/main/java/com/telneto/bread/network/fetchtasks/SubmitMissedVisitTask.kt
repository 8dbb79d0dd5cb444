/*
 * Submits a missed loyalty visit by code for a billing id, with Void as the result type. The
 * service is injected in init, before call() runs.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.MissedVisit
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.LoyaltyService
import javax.inject.Inject

class SubmitMissedVisitTask(private val billingId: String?,
                            private val code: String?) : RetrofitCallback<Void>() {

    @Inject
    lateinit var loyaltyService: LoyaltyService

    init {
        SubmitMissedVisitTask_MembersInjector.injectLoyaltyService(
            this,
            AppGlobals.component.loyaltyServiceProvider.get()
        )
    }

    fun call() {
        // The bare code is wrapped in a MissedVisit body here, even when it is null.
        execute(loyaltyService.missedVisit(billingId, MissedVisit(code)))
    }
}

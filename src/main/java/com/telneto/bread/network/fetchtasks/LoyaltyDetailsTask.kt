/*
 * Requests loyalty details for a billing id and a loyalty id through LoyaltyService and hands the
 * call to the inherited execute, typed here as LoyaltyDetailsResponse.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.FetchLoyaltyDetailsRequest
import com.telneto.bread.common.models.LoyaltyDetailsResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.LoyaltyService
import javax.inject.Inject
import q8.e_2

class LoyaltyDetailsTask(
        private val billingId: String?,
        private val loyaltyId: String?
) : RetrofitCallback<LoyaltyDetailsResponse>() {

    @Inject
    lateinit var loyaltyService: LoyaltyService

    init {
       // Assigns the service during construction, because call() reads the lateinit field and
       // would throw if it were still unset.
       LoyaltyDetailsTask_MembersInjector.injectLoyaltyService(this, e_2.a.h1.get() as LoyaltyService)
    }

    fun call() {
        execute(loyaltyService.fetchLoyaltyDetails(billingId,
                FetchLoyaltyDetailsRequest(loyaltyId)))
    }
}

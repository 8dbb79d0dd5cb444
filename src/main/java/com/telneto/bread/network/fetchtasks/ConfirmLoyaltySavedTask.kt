/*
 * Sends a loyalty-saved confirmation for a billing id through LoyaltyService and hands the call to
 * the inherited execute; init sets the service first, so call() works right after construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.ConfirmLoyaltySavedRequest
import com.telneto.bread.common.utils.z1_2
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.LoyaltyService
import javax.inject.Inject
import q8.e_2

class ConfirmLoyaltySavedTask(
    private val billingId: String?,
    private val sharedPreferences: z1_2?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var loyaltyService: LoyaltyService

    init {
        ConfirmLoyaltySavedTask_MembersInjector.injectLoyaltyService(this, e_2.a.h1.get() as LoyaltyService)
    }

    fun call() {
        // If sharedPreferences or its a is null, the id sent is null; if the key is missing, the
        // empty default is sent.
        val confirmLoyaltySavedRequest = ConfirmLoyaltySavedRequest(
                billingId, sharedPreferences?.a?.getString(
                "LOYALTY_OBJECT_ID",
                ""
        ))
        execute(loyaltyService.confirmLoyaltySaved(billingId, confirmLoyaltySavedRequest))
    }
}

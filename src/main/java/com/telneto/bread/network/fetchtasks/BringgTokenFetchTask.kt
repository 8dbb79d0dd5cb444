/*
 * Requests Bringg tokens for one order through BringgService and passes the call to the
 * RetrofitCallback base through execute. The service is injected in init from the app-wide
 * component, so call can run right after construction. The request carries at most one identifier.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.AppComponent
import app.di3.ComponentHolder

import com.telneto.bread.common.models.BringgTokenRequest
import com.telneto.bread.common.models.BringgTokenResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.BringgService

import javax.inject.Inject

class BringgTokenFetchTask(
    private val orderId: String?,
    private val maskedOrderId: String?,
    private val uniqueToken: String?
): RetrofitCallback<BringgTokenResponse>() {

    @Inject
    lateinit var bringgService: BringgService

    init {
        // The component held in ComponentHolder is cast to AppComponent to reach the service
        // provider.
        BringgTokenFetchTask_MembersInjector.injectBringgService(
            this, (ComponentHolder.component as AppComponent).bringgServiceProvider.get())
    }

    fun call() {
        execute(bringgService.getTokens(getBringgTokenRequest()))
    }

    // Identifies the order by the first identifier that is present
    private fun getBringgTokenRequest(): BringgTokenRequest {
        // The order of checks is orderId, then maskedOrderId, then uniqueToken; for example, a
        // null orderId with both others set sends only maskedOrderId.
        return if (orderId != null) {
            BringgTokenRequest(orderId, null, null)
        } else if (maskedOrderId != null) {
            BringgTokenRequest(null, maskedOrderId, null)
        } else if (uniqueToken != null) {
            BringgTokenRequest(null, null, uniqueToken)
        } else {
            // With all three null, a request is still built with no identifier.
            BringgTokenRequest(null, null, null)
        }
    }
}

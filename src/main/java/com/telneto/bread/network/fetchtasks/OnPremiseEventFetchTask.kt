/*
 * Builds an on-premise tracking request from the values captured at construction and sends it
 * through the injected service with RetrofitCallback.execute. The constructor stores every
 * argument and injects the service, so call can run right after construction. Both call overloads
 * build the same RequestData. The no-argument version includes cafeId in the OnPremiseEvent and
 * uses the plain execute. The other version leaves cafeId out and passes a callback that is told
 * when the request state changes.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.OnPremiseEvent
import com.telneto.bread.common.models.OnPremiseEvent.EventType
import com.telneto.bread.common.models.OnPremiseEvent.InvocationSource
import com.telneto.bread.common.models.OnPremiseEvent.RequestData
import com.telneto.bread.common.models.OnPremiseEvent.RequestSource
import com.telneto.bread.common.models.OnPremiseEvent.RequestType
import com.telneto.bread.network.retrofit.AsyncRequestStateChangeCallback
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.OnPremiseService
import com.telneto.bread.TelnetoApp as AppInjector
import javax.inject.Inject

class OnPremiseEventFetchTask(
    event: RequestData.Event?,
    eventType: EventType,
    invocationSource: InvocationSource,
    requestSource: RequestSource,
    requestType: RequestType?,
    cafeId: String?,
    customerId: String?,
    driveThruPromotion: Boolean = false,
    customData: Map<String, String>?
) : RetrofitCallback<Void>() {
    @Inject
    lateinit var onPremiseService: OnPremiseService
    private val eventType: EventType
    private val invocationSource: InvocationSource
    private val requestType: RequestType?
    private val cafeId: String?
    private val event: RequestData.Event?
    private val customData: Map<String, String>?
    private val requestSource: RequestSource
    private val customerId: String?
    private val driveThruPromotion: Boolean

    init {
        // Injection comes first so that onPremiseService is set before any call; reading the
        // lateinit property before this would throw.
        OnPremiseEventFetchTask_MembersInjector.injectOnPremiseService(this, AppInjector.getAppComponent().onPremiseServiceProvider.get())
        this.event = event
        this.eventType = eventType
        this.invocationSource = invocationSource
        this.requestSource = requestSource
        this.requestType = requestType
        this.cafeId = cafeId
        this.customerId = customerId
        // This defaults to false, so callers that omit it report no drive-thru promotion.
        this.driveThruPromotion = driveThruPromotion
        this.customData = customData
    }

    /**
     * Reports this on-premise event for the user, including the cafe ID
     */
    fun call() {
        // A fresh RequestData and OnPremiseEvent are built on each call, so calling again sends
        // another request with the same stored values.
        val data = RequestData(event, customerId, eventType, customData, driveThruPromotion)
        val request = OnPremiseEvent(requestSource, requestType, invocationSource, data, cafeId)
        execute(onPremiseService.trackUserOnPremises(request))
    }

    /**
     * Reports this on-premise event for the user without passing the cafe ID,
     * notifying [asyncRequestStateChangeCallback] of request state changes
     */
    fun call(asyncRequestStateChangeCallback: AsyncRequestStateChangeCallback<Void?>) {
        val data = RequestData(event, customerId, eventType, customData, driveThruPromotion)
        val request = OnPremiseEvent(requestSource, requestType, invocationSource, data)
        execute(onPremiseService.trackUserOnPremises(request), asyncRequestStateChangeCallback)
    }
}

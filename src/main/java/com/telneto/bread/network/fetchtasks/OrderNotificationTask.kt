/*
 * Reports an on-premises ENTRY event for a pending order. It pairs the event with the current
 * customer id and uses the retry limit and delay exposed to RetryCallback. The invocation source
 * defaults to GEOFENCE when not given.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import app.auth2.AuthManager
import com.telneto.bread.common.models.OnPremiseEvent
import com.telneto.bread.common.models.PendingOrder
import com.telneto.bread.network.retrofit.RetryCallback
import com.telneto.bread.network.services.OnPremiseService
import javax.inject.Inject

class OrderNotificationTask(

    private val pendingOrder: PendingOrder,
    private val requestType: OnPremiseEvent.RequestType,
    private val requestSource: OnPremiseEvent.RequestSource,
    private val invocationSource: OnPremiseEvent.InvocationSource = OnPremiseEvent.InvocationSource.GEOFENCE,
    private val customData: Map<String, String>
) : RetryCallback<Void>() {

    /**
     * Five retries one second apart. These property initializers run before the init block, so the
     * getters below return the values from construction on.
     */
    private val maxRetries = 5
    private val delayMs: Long = 1000

    @Inject
    lateinit var onPremiseService: OnPremiseService

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    override fun getMaxRetries(): Int {
        return maxRetries
    }

    override fun getDelayMs(): Long {
        return delayMs
    }

    fun call() {
        // The event type is always ENTRY whatever requestType is. The customer id is read from the
        // account store when call runs, not at construction.
        val data = OnPremiseEvent.RequestData(
            pendingOrder,
            telnetoAccountManager.accountStore.customerId(),
            OnPremiseEvent.EventType.ENTRY,
            customData
        )
        execute(
            onPremiseService.trackUserOnPremises(
                OnPremiseEvent(
                    requestSource = requestSource,
                    requestType = requestType,
                    invocationSource = invocationSource,
                    requestData = data
                )
            )
        )
    }

    init {
        val appComponent = AppGlobals.appComponent
        onPremiseService = appComponent.onPremiseService.get()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
    }
}

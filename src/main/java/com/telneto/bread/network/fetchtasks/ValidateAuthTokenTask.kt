package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.URampService
import javax.inject.Inject

/**
 * [ValidateAuthTokenTask] is a fetch task responsible for validating an auth token with api.
 */
class ValidateAuthTokenTask(
    private val authToken: String?
) : RetrofitCallback<AuthenticationResponse>() {

    @Inject
    lateinit var uRampService: URampService

    /**
     * The field is filled from the app component at construction, so call() never sees an
     * uninitialised lateinit field.
     */
    init {
        uRampService = AppGlobals.appComponent.uRampServiceProvider.get()
    }

    fun call() {
        // Make REST api call to validate the auth token:
        val call = uRampService.validateAuthToken(authToken)
        // A null token is not checked here and goes to the service as is.
        execute(call)
    }
}

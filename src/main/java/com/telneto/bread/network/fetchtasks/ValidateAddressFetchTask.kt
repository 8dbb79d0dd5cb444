package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.CleansedAddressDTO
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject

/**
 * [ValidateAddressFetchTask] is a fetch task responsible for validating an address string
 * and getting the matching cleansed addresses from the api.
 */
class ValidateAddressFetchTask(
    private val addressString: String?
) : RetrofitCallback<List<CleansedAddressDTO>>() {

    @Inject
    lateinit var cafeService: CafeService

    /**
     * The field is filled from the app component at construction, so call() can use the service
     * without any injector running on this instance.
     */
    init {
        cafeService = AppGlobals.appComponent.cafeServiceProvider.get()
    }

    /**
     * Kick off the fetch:
     */
    fun call() {

        // Make REST api call to get the cleansed address list:
        val call = cafeService.validateAddress(addressString)
        // A null address string is not rejected here; it reaches the service as is.
        execute(call)
    }
}

/*
 * Loads the recent addresses for a billing id through AddressService. The service is wired in
 * during construction, so call can be used as soon as the object exists.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Address
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddressService
import javax.inject.Inject

class FetchRecentAddressesTask(private val billingId: String?) : RetrofitCallback<List<Address>>() {
    @Inject
    lateinit var addressService: AddressService

    init {
        FetchRecentAddressesTask_MembersInjector.injectAddressService(this, AppGlobals.appComponent.addressServiceProvider.get())
    }

    fun call() {
        execute(addressService.getRecentAddresses(billingId))
    }
}

/*
 * Loads the saved addresses for a billing id through AddressService, which is injected in init and
 * called via the inherited execute. The class is marked deprecated in favor of a suspend function.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Address
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddressService
import javax.inject.Inject

@Deprecated("Use Suspend function instead")
class FetchAddressesTask(private val billingId: String?) : RetrofitCallback<List<Address>>() {
    @Inject
    lateinit var addressService: AddressService

    init {
        FetchAddressesTask_MembersInjector.injectAddressService(this, AppGlobals.appComponent.addressServiceProvider.get())
    }

    fun call() {
        execute(addressService.getAddresses(billingId))
    }
}

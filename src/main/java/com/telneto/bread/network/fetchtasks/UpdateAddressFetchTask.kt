/*
 * Sends one address update for a billing id: init injects the address service, then call() builds
 * the request and passes it to execute inherited from RetrofitCallback.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Address
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddressService
import javax.inject.Inject

class UpdateAddressFetchTask(
    private val billingId: String?,
    private val address: Address?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var addressService: AddressService

    init {
        UpdateAddressFetchTask_MembersInjector.injectAddressService(
            this,
            AppInjector.component.addressServiceProvider.get()
        )
    }

    fun call() {
        // With a null address, both the id argument and the body go out as null.
        execute(
            addressService.updateAddress(
                billingId,
                address?.id,
                address
            )
        )
    }
}

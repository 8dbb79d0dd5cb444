/*
 * Adds an address under a billing id, expecting an AddressSimpleResponse. It is marked deprecated
 * in favor of a suspend function, and call() still builds the request from the stored values.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.AddressSimpleResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddressService
import javax.inject.Inject

/**
 * A Kotlin deprecation warning appears at each use of this class, while the class itself still
 * compiles and runs as before.
 */
@Deprecated("Use Suspend function instead")
class SaveAddressFetchTask(
    private val billingId: String?,
    private val address: Address?
) : RetrofitCallback<AddressSimpleResponse>() {

    @Inject
    lateinit var addressService: AddressService

    init {
        SaveAddressFetchTask_MembersInjector.injectAddressService(
            this,
            AppGlobals.component.addressServiceProvider.get()
        )
    }

    fun call() {
        execute(addressService.addAddress(billingId, address))
    }
}

/*
 * Deletes one address of a billing account through AddressService and expects no response body.
 * Init sets the service from the app component as part of construction, so the lateinit field is
 * already set when call() runs.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddressService
import javax.inject.Inject

// used to delete an Address
class DeleteAddressTask(private val billingId: String?, private val addressId: String?) :
  RetrofitCallback<Void>() {
  @Inject
  lateinit var addressService: AddressService

  init {
    // inject dependencies from the app component
    DeleteAddressTask_MembersInjector.injectAddressService(
      this,
      AppGlobals.appComponent.addressServiceProvider.get(),
    )
  }

  fun call() {
    execute(addressService.deleteAddress(billingId, addressId))
  }
}

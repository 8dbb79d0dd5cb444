/*
 * Deletes one phone number of a billing account via PhoneNumberService and expects no body back.
 * Init fills the lateinit service from the app component during construction, so it is set before
 * call() runs.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PhoneNumberService
import javax.inject.Inject

// used to delete a phone number
class DeletePhoneNumberTask(private val billingId: String?, private val phoneId: String?) :
  RetrofitCallback<Void>() {
  @Inject
  lateinit var phoneNumberService: PhoneNumberService

  init {
    // inject dependencies from the app component
    DeletePhoneNumberTask_MembersInjector.injectPhoneNumberService(
      this,
      AppGlobals.appComponent.phoneNumberServiceProvider.get(),
    )
  }

  fun call() {
    execute(phoneNumberService.deletePhoneNumber(billingId, phoneId))
  }
}

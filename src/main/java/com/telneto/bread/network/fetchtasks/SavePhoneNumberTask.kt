/*
 * Adds a phone number for a billing id and expects a PhoneNumber back. Deprecated in favor of a
 * suspend function, it turns the stored Phone into the service's type only when call() runs.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Phone
import com.telneto.bread.common.models.PhoneNumber
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PhoneNumberService
import javax.inject.Inject

@Deprecated("Use Suspend function instead")
class SavePhoneNumberTask(private val billingId: String?, private val phoneNumber: Phone?) :
    RetrofitCallback<PhoneNumber>() {

    @Inject
    lateinit var phoneNumberService: PhoneNumberService

    init {
        SavePhoneNumberTask_MembersInjector.injectPhoneNumberService(
            this,
            AppGlobals.component.phoneNumberServiceProvider.get()
        )
    }

    fun call() {
        // The safe call means a null Phone sends null rather than throwing, and asPhoneNumber runs
        // anew on each call().
        execute(phoneNumberService.addPhoneNumber(billingId, phoneNumber?.asPhoneNumber()))
    }
}

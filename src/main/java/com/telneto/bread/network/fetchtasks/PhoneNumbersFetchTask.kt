/*
 * Requests the phone numbers stored for a billing id and hands the call to the inherited
 * RetrofitCallback execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Phone
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PhoneNumberService
import javax.inject.Inject

class PhoneNumbersFetchTask(private val billingId: String?) : RetrofitCallback<List<Phone>>() {

    @Inject
    lateinit var phoneNumberService: PhoneNumberService

    /**
     * A null billing id is passed to the service unchanged.
     */
    fun call() {
        execute(phoneNumberService.getPhoneNumbers(billingId))
    }

    init {
        val appComponent = AppGlobals.appComponent
        phoneNumberService = appComponent.createPhoneNumberService.get()
    }
}

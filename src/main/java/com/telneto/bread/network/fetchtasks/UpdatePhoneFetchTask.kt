/*
 * Sends a phone number update for a billing id, using the number's own id as the key. init injects
 * the phone service, and call() passes the request to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Phone
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.PhoneNumberService
import javax.inject.Inject

@Deprecated("Use Suspend function instead")
class UpdatePhoneFetchTask(
    private val phoneNumber: Phone?,
    private val billingId: String?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var phoneNumberService: PhoneNumberService

    init {
        UpdatePhoneFetchTask_MembersInjector.injectPhoneNumberService(
            this,
            AppInjector.component.phoneNumberServiceProvider.get()
        )
    }

    fun call() {
        // A null phoneNumber sends both a null id and a null body.
        execute(
            phoneNumberService.updatePhoneNumber(
                billingId,
                phoneNumber?.id,
                phoneNumber
            )
        )
    }
}

/*
 * Saves a campus card for a billing id, with Void as the result type, so the callback sees only
 * success or failure. The service comes from the component in init.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.CampusCardDTO
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CampusCardService
import javax.inject.Inject

class SaveCampusCardTask(
    private val campusCardDTO: CampusCardDTO?,
    private val billingId: String?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var campusCardService: CampusCardService

    init {
        SaveCampusCardTask_MembersInjector.injectCampusCardService(
            this,
            AppGlobals.component.campusCardServiceProvider.get()
        )
    }

    fun call() {
        // Unlike the DTO, a null billingId does not pass through: it becomes an empty string
        // before the call.
        execute(campusCardService.saveCampusCard(billingId ?: "", campusCardDTO))
    }
}

/*
 * Saves an AAFES card for a billing id through the campus card service, whose result type is Void.
 * The dto is non-null by type, while the billing id may be null.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.AAFESCardDto
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CampusCardService
import javax.inject.Inject

class SaveAAFESCardFetchTask(
    private val dto: AAFESCardDto,
    private val billingId: String?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var campusCardService: CampusCardService

    init {
        SaveAAFESCardFetchTask_MembersInjector.injectCampusCardService(
            this,
            AppGlobals.component.campusCardServiceProvider.get()
        )
    }

    fun call() {
        // A null billingId is replaced by an empty string here, because the service method takes a
        // non-null String.
        execute(campusCardService.saveAAFESCard(billingId ?: "", dto))
    }
}

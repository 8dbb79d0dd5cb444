/*
 * Requests the e-gift card catalog. Construction wires in a GiftCardService, and call hands that
 * service's catalog request to the inherited execute together with the caller's state-change
 * listener.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.network.models.EGiftCardCatalog
import com.telneto.bread.network.retrofit.AsyncRequestStateChangeCallback
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.GiftCardService
import javax.inject.Inject

class EGiftCardCatalogFetchTask : RetrofitCallback<EGiftCardCatalog>() {
    @Inject
    lateinit var service: GiftCardService

    init {
        // This runs in init so that the lateinit service is set before call can use it.
        EGiftCardCatalogFetchTask_MembersInjector.injectService(this, AppGlobals.appComponent.giftCardServiceProvider.get())
    }

    fun call(asyncRequestStateChangeCallback: AsyncRequestStateChangeCallback<EGiftCardCatalog>) {
        execute(service.getEGiftCardCatalog(), asyncRequestStateChangeCallback)
    }
}

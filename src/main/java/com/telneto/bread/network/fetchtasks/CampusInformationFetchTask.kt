package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.CampusCafeInformationData
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject

// used to fetch the campus card information for a cafe
class CampusInformationFetchTask(private val cafeId: Long?) :
    RetrofitCallback<CampusCafeInformationData>() {
    @Inject
    lateinit var cafeService: CafeService

    /**
     * The service is injected at construction, so call() can follow creation immediately.
     */
    init {
        // inject dependencies from the app component
        CampusInformationFetchTask_MembersInjector.injectCafeService(
            this,
            AppGlobals.appComponent.cafeServiceProvider.get(),
        )
    }

    fun call() {
        // A null cafeId is forwarded to the service unchecked.
        execute(cafeService.getCampusCardInformation(cafeId))
    }
}

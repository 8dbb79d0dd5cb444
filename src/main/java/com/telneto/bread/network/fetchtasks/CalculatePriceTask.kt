/*
 * Builds a price-calculation request for one cafe and submits it through an injected Retrofit
 * service. The constructor's init block fills the three lateinit fields from the app component,
 * and call() then reads them. call() combines the caller's options with the session token and the
 * configured default program, and passes the resulting service call to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.CalculatePriceBody
import com.telneto.bread.common.models.CalculatePriceResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CalculatePriceService
import com.telneto.bread.network.utils.GlobalConfigModel
import app.di3.ComponentHolder as AppComponentHolder
import app.auth2.AuthManager as TelnetoAccountManager
import app.di2.AppComponent
import javax.inject.Inject

class CalculatePriceTask(val cafeId: Long,
                         val promoCode: String?,
                         val activeProgramOptionId: Int?,
                         val programTermOptionId: Long?) : RetrofitCallback<CalculatePriceResponse>() {

    @Inject
    lateinit var calculatePriceService: CalculatePriceService
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var telnetoAccountManager: TelnetoAccountManager

    /**
     * Runs during construction, so call() never meets an unset lateinit field; the component
     * holder must already hold a component before any task is created.
     */
    init {
            // Field injection through the generated members injector
            val component: AppComponent = AppComponentHolder.component
            CalculatePriceTask_MembersInjector.injectCalculatePriceService(this, component.calculatePriceServiceProvider.get())
            CalculatePriceTask_MembersInjector.injectTelnetoAccountManager(this, component.telnetoAccountManagerProvider.get())
            CalculatePriceTask_MembersInjector.injectGlobalConfigModel(this, component.globalConfigModelProvider.get())
    }

    override fun call() {
        // The token is read when call() runs, not at construction. The program id always comes
        // from config, and null options pass through unchanged.
        val request = CalculatePriceBody(cafeId = cafeId,
                customerId = telnetoAccountManager.session.token(),
                programId = globalConfigModel.defaultSubscriptionProgramId,
                promoCode = promoCode,
                programOptionId = activeProgramOptionId,
                programTermOptionId = programTermOptionId)
        val fetchService = calculatePriceService.calculatePrice(request)
        // Handing the call to the base class ties its response to this task's
        // CalculatePriceResponse type.
        execute(fetchService)
    }

}

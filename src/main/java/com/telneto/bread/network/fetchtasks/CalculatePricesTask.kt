/*
 * Asks CalculatePriceService for prices for one cafe and program, optionally with a promo code,
 * customer and link. The result arrives as a CalculatePrices.Response through the inherited
 * callback. The service is set in init, before call() can be reached.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.CalculatePrices
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CalculatePriceService
import javax.inject.Inject

class CalculatePricesTask(
    val cafeId: Int,
    val programId: Int,
    val promoCode: String?,
    val customerId: String?,
    val linkId: String?,
    val useEnhancedData: Boolean,
) : RetrofitCallback<CalculatePrices.Response>() {
    @Inject
    lateinit var calculatePriceService: CalculatePriceService

    init {
        // inject dependencies from the app component
        CalculatePricesTask_MembersInjector.injectCalculatePriceService(
            this,
            AppGlobals.appComponent.calculatePriceServiceProvider.get(),
        )
    }

    fun call() {
        val request =
            CalculatePrices.Request(cafeId, programId, promoCode, customerId, linkId, useEnhancedData)
        execute(calculatePriceService.calculatePrices(request))
    }
}

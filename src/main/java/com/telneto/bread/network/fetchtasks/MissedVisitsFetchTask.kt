/*
 * Requests a customer's transaction history starting 90 days before the current time. The call
 * runs only when both ids are present; otherwise the missing parameters are logged to the crash
 * reporter.
 */
package com.telneto.bread.network.fetchtasks

import app.di.TimeAndAkamaiProvider
import app.injection.AppGlobals
import com.telneto.bread.common.models.TransactionHistory
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.DiscountService
import com.telneto.bread.network.utils.CrashlyticsHelper
import com.telneto.bread.network.utils.TimeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class MissedVisitsFetchTask(
    private val billingId: String?,
    private val loyaltyId: String?
) : RetrofitCallback<TransactionHistory>() {

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var discountService: DiscountService

    @Inject
    lateinit var crashlyticsHelper: CrashlyticsHelper

    fun call() {
        // 90 days is 7,776,000,000 ms, subtracted from the provider's current time.
        val timeDiff = TimeUnit.DAYS.toMillis(90)
        // Formatted as yyyy-MM-dd in the formatter's default time zone; print never returns null,
        // so the startDate check below always passes.
        val startDate: String? = DateTimeFormat.forPattern("yyyy-MM-dd").print(timeProvider.currentTimeMillis() - timeDiff)
        if (billingId != null && loyaltyId != null && startDate != null) {
            execute(discountService.getTransactionHistory(billingId, loyaltyId, startDate, "5"))
        } else {
            // In this branch no request is made, so the callback receives no response.
            crashlyticsHelper.log("MissedVisitsFetchTask did not execute with params billingId: $billingId, loyaltyId: $loyaltyId, startDate: $startDate")
        }
    }

    init {
        val appComponent = AppGlobals.appComponent
        crashlyticsHelper = CrashlyticsHelper()
        discountService = appComponent.discountService.get()
        // The !! throws during construction if no time provider is returned.
        timeProvider = TimeAndAkamaiProvider.getTimeProvider(appComponent.networkModule)!!
    }
}

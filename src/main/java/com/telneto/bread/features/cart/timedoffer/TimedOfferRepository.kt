/*
 * Sends timed-offer requests through UserService and turns any unsuccessful HTTP response into an
 * exception built by ApiHelper. A successful promotion redemption also replaces the rewards
 * information held in RewardsModel, and the caller gets back that stored value.
 */
package com.telneto.bread.features.cart.timedoffer

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.RedeemSubscriptionPromotionRequest
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.TimedOfferModalLastDisplayTime
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.services.UserService
import com.telneto.bread.network.utils.ApiHelper
import app.di2.DaggerAppComponent
import javax.inject.Inject

class TimedOfferRepository @Inject constructor() {

    @Inject
    lateinit var userService: UserService

    init {
        // The service is fetched from the app component while the repository is being built, so it
        // is set before either suspend function runs.
        userService = (TelnetoApp.getAppComponent() as DaggerAppComponent).preparedModifierItem.get()
    }

    suspend fun redeemPromotion(
        billingId: String?,
        request: RedeemSubscriptionPromotionRequest
    ): RewardsInformation? {
        val response =
            userService.redeemSubscriptionPromotion(
                billingId,
                request,
            )
        if (response.isSuccessful) {
            // Other code that reads RewardsModel sees the new rewards. A successful call can still
            // return null, because the stored value is nullable.
            RewardsModel.information = response.body()
        }
        if (response.isSuccessful) {
            return RewardsModel.information
        } else {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }

    suspend fun saveLastDisplayTime(
        billingId: String?,
        lastDisplayTime: TimedOfferModalLastDisplayTime,
    ) {
        val response =
            userService.saveTimedOfferModalLastDisplayTime(billingId, lastDisplayTime)

        // On success the function returns nothing, so this exception is the caller's only sign of
        // failure.
        if (!response.isSuccessful) {
            throw ApiHelper.exceptionBuilder.toTelnetoException(response)
        }
    }
}

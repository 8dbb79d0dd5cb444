package com.telneto.bread.features.cart.timedoffer

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.RedeemSubscriptionPromotionRequest
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.SwitchedFunction1
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A lambda function to handle redemption of a time offer.
 *
 * @property receiver The TimedOfferManager instance that manages timed offer activities.
 */
class RedeemTimedOfferFunction(private val receiver: TimedOfferManager) : () -> Unit {

    override fun invoke() {
        // With no offer chosen when the manager was built, this returns early and the countdown
        // keeps running.
        val telnetoTimedOffer = receiver.timedOffer ?: return

        val subPromoId = telnetoTimedOffer.subscriptionPromotionIdentifier
        val cafeId = receiver.currentCafeModel.currentCafeId
        val loyaltyId = receiver.telnetoAccountManager.accountStore.getLoyaltyCardNumber().orEmpty()

        val redeemOffer = RedeemSubscriptionPromotionRequest(subPromoId, cafeId, loyaltyId)

        // The account's billing id is read when the request runs, not when it is built here.
        val request: suspend () -> RewardsInformation? = {
            withContext(Dispatchers.IO) {
                receiver.timedOfferRepository.redeemPromotion(
                    receiver.telnetoAccountManager.accountStore.billingId,
                    redeemOffer,
                )
            }
        }

        // The countdown stops and the modal state clears before the network call starts, so the
        // modal closes whatever the outcome.
        receiver.resetTimer()

        receiver.networkManager.start(
            ExecuteParams(
                request = request,
                onSuccess = { SwitchedFunction1(receiver, 28)(it) },
                onError = { UpsellDrawerCallbacks(17)(it) },
                numberOfRetries = 2,
            ),
        )
    }
}

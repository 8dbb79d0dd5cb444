/*
 * Calculates the price for the current subscription selection and records the outcome in the
 * shared subscriptions model. launchIn wraps calculatePrice in a NetworkManager request on the
 * given scope. calculatePrice resolves the cafe, picks a promo code, sends the request through
 * ApiHelper, and writes the response and promo flag back into the model before calling onSuccess.
 * Any exception thrown inside, including one from onSuccess itself, is passed to onError.
 */
package com.telneto.bread.subscriptions.usecase

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.CalculatePriceResponse
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.subscriptions.CalculatePriceLambda
import com.telneto.bread.subscriptions.SubscriptionRepository2
import com.telneto.bread.subscriptions.SubscriptionsModel
import scope.AppCoroutineScope
import javax.inject.Inject

class CalculatePriceUseCase @Inject constructor(
    private val subscriptionsModel: SubscriptionsModel,
    private val subscriptionRepository: SubscriptionRepository2,
    private val determineHomeCafeUseCase: SubscriptionCafeResolver,
) {
    fun launchIn(
        coroutineScope: AppCoroutineScope,
        onError: (Exception) -> Unit,
        onSuccess: (CalculatePriceResponse?) -> Unit,
    ) {
        // A new NetworkManager is created for each launch; because calculatePrice catches its own
        // exceptions, failures reach the caller through onError.
        val manager = NetworkManager(
            coroutineScope = coroutineScope,
        )

        manager.start(
            ExecuteParams(
                request = {
                    calculatePrice(
                        onError = onError,
                        onSuccess = onSuccess,
                    )
                }
            )
        )
    }

    suspend fun calculatePrice(
        onError: (Exception) -> Unit,
        onSuccess: (CalculatePriceResponse?) -> Unit,
    ) {
        try {
            val cafeInfo = determineHomeCafeUseCase.execute()

            // The applied credit's promo code is used only when it belongs to the default term option
            val appliedCredit = subscriptionsModel.appliedCredit
            val promoCode =
                if (appliedCredit != null &&
                    appliedCredit.promoTermOptionId == subscriptionsModel.getDefaultProgramTermOptionId()
                ) {
                    subscriptionsModel.appliedCredit?.promoCode
                } else {
                    // Used when there is no credit or the credit targets another term; this may
                    // itself be null and is then passed on as null.
                    subscriptionsModel.appliedPromoCode
                }

            // The request uses the same default term option id that decided the promo code, plus
            // the resolved cafe's id.
            val calcPriceReq = CalculatePriceLambda(
                repository = subscriptionRepository,
                cafeId = cafeInfo.cafeId,
                promoCode = promoCode,
                activeProgramOptionId = subscriptionsModel.getDefaultProgramOptionId(),
                programTermOptionId = subscriptionsModel.getDefaultProgramTermOptionId()
            )

            // The cast to a nullable type lets a null result through, while a non-null result of
            // another type throws ClassCastException, which ends up in onError.
            val response = ApiHelper.simpleRequest(request = calcPriceReq) as CalculatePriceResponse?
            subscriptionsModel.priceResponse = response
            subscriptionsModel.promoApplied = response?.validPromo ?: false

            // A code the server did not confirm is cleared, including when the response is null,
            // so the next calculation will not resend it; appliedCredit is left as it is.
            if (response?.validPromo != true) {
                subscriptionsModel.appliedPromoCode = null
            }

            // The response may be null here.
            onSuccess(response)
        } catch (e: Exception) {
            onError(e)
        }
    }
}

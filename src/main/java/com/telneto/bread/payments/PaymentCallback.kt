/*
 * Routes the outcome of a network call by a numeric kind, casting the untyped target to whatever
 * that kind expects. Kind 0 posts a card result; on failure it also sends an analytics event, and
 * on success it stores the card's zip, clears cached payment methods and updates shared state.
 * Kind 1 posts a flag state that is true only when a birth date arrives and is saved. Kind 2 posts
 * a card-removed event on success or shows a save error, and any other kind invokes the target
 * with the success flag.
 */
package com.telneto.bread.payments

import addressedit.AddressEditViewModel
import app.auth2.AuthManager
import events.CardRemovedEvent
import app.events2.FlagState
import app.events2.PaymentCardResult
import app.location.ChangeType
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.BirthDate
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.network.retrofit.RetrofitTaskCallback
import com.telneto.bread.views.MultiActionFunction1

/**
 * The target must match the kind: a PaymentMethodsManager for 0, an AuthManager for 1 on success,
 * an AddressEditViewModel for 2 on failure, and a MultiActionFunction1 otherwise; a mismatch fails
 * the cast with ClassCastException.
 */
class PaymentCallback<T>(private val target: Any, private val kind: Int) : RetrofitTaskCallback<T> {

    override fun onException(e: TelnetoException?) {
        when (kind) {
            0 -> {
                EnforcerProvider.getInstance().post(PaymentCardResult(null, e))
                val paymentManager = target as PaymentMethodsManager
                val errorKey = e?.errorKey ?: ""
                val attributes = mapOf(
                    "cd.appCheckoutErrorDetails" to errorKey,
                    "cd.appCheckoutError" to "1"
                )
                paymentManager.analyticsTracker.analytics.sendEvent("Add Credit Card Error", attributes)
            }
            1 -> EnforcerProvider.getInstance().post(FlagState(false))
            2 -> {
                (target as AddressEditViewModel).showSaveError(ChangeType.REMOVED)
            }
            else -> (target as MultiActionFunction1)(false)
        }
    }

    override fun onSuccess(o: T?) {
        when (kind) {
            0 -> {
                // A null card skips the zip write but still clears the cache and posts a result
                // with a null card.
                val paymentCard = o as PaymentCard?
                (target as PaymentMethodsManager).also { paymentUseCase ->
                    if (paymentCard != null) {
                        val creditCardZip = paymentCard.creditCardZip
                        paymentUseCase.preferences.sharedPreferences.edit()
                            .putString("CREDIT_CARD_ZIP", creditCardZip).apply()
                    }
                    paymentUseCase.savedPaymentMethods = null
                    EnforcerProvider.getInstance().post(PaymentCardResult(paymentCard, null))
                    SharedState.lastUpdateTime = System.currentTimeMillis()
                    SharedState.enabledFlag = true
                }
            }
            1 -> {
                val birthDate = o as BirthDate?
                birthDate?.let {
                    (target as AuthManager).accountStore.saveBirthDate(it)
                    EnforcerProvider.getInstance().post(FlagState(true))
                } ?: run {
                    EnforcerProvider.getInstance().post(FlagState(false))
                }
            }
            2 -> {
                EnforcerProvider.getInstance().post(CardRemovedEvent())
            }
            else -> (target as MultiActionFunction1)(true)
        }
    }
}

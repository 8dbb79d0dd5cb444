/*
 * Handles the outcomes of a promo submission, selected by the kind given in AddPromoCodeReference.
 * Kind 0, a successful apply, navigates back. Kind 1, a failed apply, clears the stored promo and
 * shows a snackbar. Any other kind reads the argument as a CalculatePriceResponse: it goes back
 * when the promo is valid, or builds an error modal from the reason code.
 */
package com.telneto.bread.feature__subscriptions.screens.addPromoCode

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CalculatePriceResponse

class PromoResponseHandler(private val viewModel: AddSubscriptionsPromoViewModel, private val kind: Int):
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.dialogManager.goBack()
            1 -> {
                // The cast assumes failures arrive as TelnetoException; any other type throws here.
                val exception = p1 as TelnetoException
                viewModel.subscriptionsModel.appliedPromoCode = null
                SnackbarManager.showMessageRes(R.string.apply_promo_error)
            }
            else -> {
                val promoResponse = p1 as CalculatePriceResponse?
                val modalData = if (promoResponse?.invalidPromoReasonCode != null) {
                    val invalidPromoException = TelnetoException(promoResponse.promoErrorCode, promoResponse.invalidPromoReasonCode)
                    // An empty errorKey leads to null modal data, so an invalid promo with no key
                    // shows nothing and the screen stays open.
                    val errorKey = invalidPromoException.errorKey.orEmpty()

                    if (errorKey.isNotEmpty()) {
                        // The two keys about a promo that is not allowed or already present get
                        // the active-promo header and an Okay button; any other key, such as an
                        // unrecognised one, gets invalid_promo_code and try_again.
                        val messageId = when (errorKey) {
                            "api.validation.apply.promo.not.allowed",
                            "api.subscription.already.has.promo" -> R.string.active_promo_error_header
                            else -> R.string.invalid_promo_code
                        }

                        // The body text comes from the mapper given the error key, with
                        // invalid_promo_code passed alongside it.
                        val errorMessageId = viewModel.paymentErrorMessageMapper.resolveMessageId(
                            R.string.invalid_promo_code,
                            invalidPromoException.errorKey
                        )

                        val labelResId = when (errorKey) {
                            "api.validation.apply.promo.not.allowed",
                            "api.subscription.already.has.promo" -> R.string.okay
                            else -> R.string.try_again
                        }

                        ModalData(
                            title = StringResource(messageId),
                            description = MarkdownText2(StringResource(errorMessageId)),
                            acceptButton = Action(
                                label = StringResource(labelResId)
                            )
                        )
                    } else {
                        null
                    }
                } else {
                    viewModel.dialogManager.goBack()
                    null
                }
                modalData?.let { ModalController.show(it) }
            }
        }
    }
}

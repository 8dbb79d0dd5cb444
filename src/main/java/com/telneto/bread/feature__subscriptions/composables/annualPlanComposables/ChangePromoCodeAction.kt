/*
 * Confirms a promo code change in a modal dialog before acting on it. The dialog shows a title, a
 * warning text and two buttons. Only the accept button carries an action,
 * ChangePromoCodeReference, built with the same view model.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action as ModalAction
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.extensions.StringResource

/**
 * Can be used as a click handler. Each call shows a fresh modal through the shared
 * ModalController.
 */
class ChangePromoCodeAction(private val viewModel: AnnualPlanPaymentViewModel) : () -> Unit {
    override fun invoke() {
        // The accept action is wrapped in a ModalAction, so it runs only if the user confirms. The
        // cancel button is given only a label.
        ModalController.show(
            ModalData(
                title = StringResource(R.string.are_you_sure),
                description = PlainText(StringResource(R.string.change_promo_code_warning_subcopy)),
                acceptButton = ModalAction(
                    StringResource(R.string.change_promo_code_warning_CTA),
                    action = ChangePromoCodeReference(viewModel)
                ),
                cancelButton = ModalAction(
                    StringResource(R.string.nevermind_modal)
                ),
            )
        )
    }
}

/*
 * Handles the ActivityResult returned to checkout by branching on its result code. An OK result
 * can replace the selected payment cards, always syncs special instructions, and can apply a tip
 * taken from an extra. Two other codes either show an error modal or copy contact details from
 * extras into ContactInfoSource and then refresh the drawer. Any other code, or a null result,
 * does nothing.
 */
package com.telneto.bread.features.cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.com.telneto.bread.features.checkout.CheckoutViewModel4
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback
import contactinfo.ContactInfoSource
import com.telneto.bread.common.models.PaymentCard

/**
 * Implements the function type so it can be registered directly as an activity-result callback.
 */
class CheckoutActivityResultRef(private val viewModel: CheckoutViewModel4): ((ActivityResult?) -> Unit) {
    override fun invoke(activityResult: ActivityResult?) {
        // When the result is null, resultCode is null and no branch matches. checkoutState is
        // still read on the next line.
        val resultCode = activityResult?.resultCode
        val checkoutState = viewModel.checkoutState

        when (resultCode) {
            Activity.RESULT_OK -> {
                activityResult?.data?.let {
                    // Cards change only when the extra is present; a null list read from it
                    // becomes an empty list before refreshPaymentCards runs.
                    if (it.hasExtra("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS")) {
                        checkoutState.updatePaymentCards(
                            it.getParcelableArrayListExtra<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: emptyList())
                        checkoutState.refreshPaymentCards()
                    }
                }
                // Runs on every OK result, even when no data came back.
                viewModel.promoManager.syncSpecialInstructions()
                val orderSummaryManager = viewModel.orderSummaryManager
                // A missing or non-numeric extra gives null, which skips the tip. For example,
                // "2.50" parses to 2.50 and "abc" gives null.
                val editOption = activityResult?.data?.getStringExtra("CHECKOUT_DRAWER_EDIT_OPTION")?.toBigDecimalOrNull()
                if (editOption != null) {
                    val editOptionHandler = orderSummaryManager.checkoutRepository
                    // The last index of the available tip options is passed with the amount. Four
                    // options give 3; an empty list gives -1.
                    val lastIndex = orderSummaryManager.availableTipOptions().lastIndex
                    editOptionHandler.setTip(
                        orderSummaryManager.scope,
                        editOption,
                        lastIndex,
                        ActionCallback(1, orderSummaryManager, editOption))
                }
            }

            // payment methods could not be loaded
            1009 -> {
                // The modal has only an accept button, labelled with R.string.okay.
                ModalController.show(ModalData(
                    description = PlainText(StringResource(R.string.checkout_fetch_payments_error_message)),
                    acceptButton = Action(StringResource(R.string.okay))))
            }
            // contact info drawer returned updated details
            2341223 -> {
                // Any of the five extras may be null and is passed on as null. The call takes
                // phone before email, unlike the order in which they are read.
                activityResult?.data?.let {
                    val firstName = it.getStringExtra("EXTRA_FIRST_NAME")
                    val lastName = it.getStringExtra("EXTRA_LAST_NAME")
                    val email = it.getStringExtra("EXTRA_EMAIL")
                    val phoneNumber = it.getStringExtra("EXTRA_PHONE_NUMBER")
                    val extension = it.getStringExtra("EXTRA_EXTENSION")
                    ContactInfoSource.updateContactInfo(firstName, lastName, phoneNumber, email, extension)
                    viewModel.drawerManager.updateContactState()
                }
            }
        }
    }
}

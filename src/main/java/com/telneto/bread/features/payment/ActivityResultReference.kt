/*
 * Handles a finished activity's result for the payment screen. Any SNACKBAR_SUCCESS extra is shown
 * first, whatever the result code. The result code then picks one branch, which reads the intent
 * extras and calls PaymentViewModel: record contact details and restart campus login, add a card
 * from a token, put a returned PaymentCard into the selection, or clear payment info and relaunch
 * the payment flow. A code that matches no branch does nothing beyond the snackbar.
 */
package com.telneto.bread.features.payment

import android.os.Handler
import androidx.activity.result.ActivityResult
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.PaymentCard
import contactinfo.ContactInfoSource
import dispatch.DispatchRunnable

class ActivityResultReference(private var viewModel: PaymentViewModel) :
    Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        val snackbar = result.data?.getStringExtra("SNACKBAR_SUCCESS")
        if (snackbar != null) {
            SnackbarManager.showMessageText(snackbar)
        }
        val data = result.data
        val resultCode = result.resultCode
        // Each contact field is null when its extra or the whole intent is missing; they are
        // collected before startCampusLogin runs.
        if (resultCode == 2341223) {
            val firstName = data?.getStringExtra("EXTRA_FIRST_NAME") ?: null
            val lastName = data?.getStringExtra("EXTRA_LAST_NAME") ?: null
            val email = data?.getStringExtra("EXTRA_EMAIL") ?: null
            val phoneNumber = data?.getStringExtra("EXTRA_PHONE_NUMBER") ?: null
            val extension = data?.getStringExtra("EXTRA_EXTENSION") ?: null
            ContactInfoSource.collect(firstName, lastName, phoneNumber, email, extension)
            viewModel.startCampusLogin(false)
        } else if (resultCode == 22242343) {
            // A missing realId is passed on as an empty string, and a missing save flag as false.
            viewModel.addCardFromToken(data?.getStringExtra("realId") ?: "", data?.getBooleanExtra("SHOULD_SAVE_CARD", false) ?: false)
        } else if (resultCode == 1232131) {
            val noSave = data?.getBooleanExtra("com.telneto.bread.extra.ADD_NO_SAVE", false) ?: false
            val card = data?.getParcelableExtra<PaymentCard>("PaymentCard") ?: null
            // Unsaved cards go straight into the selection. Others reload the payment methods, with the
            // card-added message, after a 1000 ms delay on this thread's Handler.
            if (noSave) {
                viewModel.uiState.addPaymentCard(card)
            } else {
                Handler().postDelayed({ viewModel.launchPaymentFlow(showCardAddedMsg = true, paymentCard = card) }, 1000)
            }
        } else if (resultCode == -1) {
            val card = data?.getParcelableExtra<PaymentCard>("PaymentCard") ?: null
            val shouldSaveCard = data?.getBooleanExtra("SHOULD_SAVE_CARD", false) ?: false
            val token = data?.getStringExtra("EXTRA_CAMPUS_CARD_TOKEN") ?: null
            // A campus card token wins over the save flag. Without a token, a card to save clears
            // payment info and reloads the payment flow, while an unsaved card only joins the
            // current selection.
            if (token != null) {
                viewModel.addCardFromToken(token, shouldSaveCard)
            } else if (shouldSaveCard) {
                viewModel.paymentsModel.clearPaymentInfo()
                viewModel.launchPaymentFlow(paymentCard = card)
            } else {
                viewModel.uiState.addPaymentCard(card)
            }
        } else if (resultCode == 424234) {
            viewModel.paymentsModel.clearPaymentInfo()
            viewModel.launchPaymentFlow()
        }
    }
}

/*
 * Shows an error from a TelnetoException to the user as either a dialog or a snackbar.
 * ErrorResponseUtil decides whether the exception means a locked or protected account. Those cases
 * get a ConfirmationDialog, and every other error gets a snackbar through SnackbarHelper in the
 * caller's colour style.
 */
package app.account

import android.content.Context
import android.view.View
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.network.utils.ErrorResponseUtil
import app.location.SnackbarStyle
import javax.inject.Inject

class ErrorSnackbarShower @Inject constructor(
    private val errorResponseUtil: ErrorResponseUtil,
    private val snackbarHelper: SnackbarHelper
) {

    /**
     * Displays the error with [SnackbarHelper.showTextFor].
     * If the account is locked or protected, displays a dialog accordingly instead.
     */
    fun showError(
        context: Context,
        view: View,
        exception: TelnetoException,
        snackbarColor: SnackbarStyle
    ) {

        // The checks run in order, so an exception that counts as both locked and protected shows
        // only the locked dialog. No snackbar appears in either dialog case.
        when {
            errorResponseUtil.isAccountLocked(exception) -> {
                ConfirmationDialog(context).showMessage(
                    true, context.getString(R.string.account_locked_headline),
                    context.getString(R.string.account_locked_message), context.getString(R.string.okay),
                    null
                )
            }
            errorResponseUtil.isAccountProtected(exception) -> {
                // Unlike the locked dialog, this one is given only a headline and a message, with
                // no button text.
                ConfirmationDialog(context).showPhoneDialog(
                    context.getString(R.string.account_protected_headline),
                    context.getString(R.string.account_protected_message)
                )
            }

            // A network error shows its own message, any other error shows the generic retry message
            exception.displayStringId == R.string.network_error_text -> SnackbarHelper.showTextFor(
                snackbarHelper, view, context.resources, context.getString(exception.displayStringId),
                snackbarColor
            )
            else -> SnackbarHelper.showTextFor(
                snackbarHelper, view, context.resources, context.getString(R.string.generic_error_with_retry),
                snackbarColor
            )
        }
    }

}

/*
 * Receives the outcome of the Trove web flow from page JavaScript and ends TroveWebActivity with a
 * result. A failure sets an error result code with an error snackbar message. A non-empty real ID
 * sets a success code carrying the token, the activity's shouldSaveCard flag and a success
 * message.
 */
package features.trove

import android.content.Intent
import android.webkit.JavascriptInterface
import com.telneto.bread.R
import com.telneto.bread.features.payment.trove.TroveWebActivity
import logging.Logger

internal class TroveJsBridge(
    private val activity: TroveWebActivity
) {
    @JavascriptInterface
    fun onError(error: String?) {
        activity.apply {
            // A null error from the page is reported with a fixed fallback reason.
            troveSessionHelper.reportError(error ?: "unable to get trove real Id")

            setResult(
                22242344,
                Intent().apply {
                    putExtra("SNACKBAR_SUCCESS", resources.getString(R.string.snackbar_error_add_campus_card))
                },
            )

            finish()
        }
    }

    @JavascriptInterface
    fun onSuccess(realIdAuthToken: String?) {
        Logger.e("REAL ID received")

        activity.apply {
            // Null and empty tokens both count as failure and take the same error exit as onError.
            if (realIdAuthToken.isNullOrEmpty()) {
                troveSessionHelper.reportError("real id is undefined")

                setResult(
                    22242344,
                    Intent().apply {
                        putExtra("SNACKBAR_SUCCESS", resources.getString(R.string.snackbar_error_add_campus_card))
                    }
                )

                finish()
                return
            }

            // Reached only with a non-empty token, since the empty case returned above.
            if (realIdAuthToken.isNotEmpty()) { // Exit with success result code
                setResult(
                    22242343,
                    Intent().apply {
                        putExtra("realId", realIdAuthToken)
                        putExtra("SHOULD_SAVE_CARD", shouldSaveCard)
                        putExtra("SNACKBAR_SUCCESS", resources.getString(R.string.snackbar_success_save_campus_card))
                    }
                )
                finish()
            }
        }
    }
}

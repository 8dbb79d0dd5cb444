package retry

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telneto.bread.R

/** What a screen does again when the user asks to retry after an error. */
fun interface RetryHandler {
    fun onRetry()
}

/**
 * The error snackbar with a "Try again" action: the action dismisses it and hands on to
 * [retryHandler]. The message is [messageRes] or, with none, the generic retry message.
 */
@Composable
fun RetrySnackbar(snackbarData: SnackbarData, retryHandler: RetryHandler, messageRes: Int?) {
    Snackbar(action = {
        TextButton(onClick = {
            snackbarData.dismiss()
            retryHandler.onRetry()
        }) { Text(text = stringResource(R.string.try_again)) }
    }) {
        Text(text = stringResource(messageRes ?: R.string.generic_error_with_retry))
    }
}

package app.messages

import app.events2.InvalidSessionEvent
import com.google.gson.Gson
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.ErrorResponse
import com.telneto.bread.common.utils.EnforcerProvider
import java.util.Locale
import javax.inject.Inject
import logging.Logger2 as Logger
import retrofit2.Response

/**
 * Maps an HTTP failure response to a [TelnetoException].
 */
class ApiErrorMapper @Inject constructor(
    val paymentErrorMessageMapper: ErrorMessageIds,
) {
    init {
        Logger.setTag(ApiErrorMapper::class.java.simpleName)
    }

    /**
     * Maps an unsuccessful [response] to a [TelnetoException]. The [TelnetoException] always carries
     * an error message ID (a generic one by default), the parsed [ErrorResponse] if available, and
     * a fallback message if the mapping itself failed.
     */
    fun toTelnetoException(response: Response<*>): TelnetoException {
        // Stays null unless reading or parsing throws, so callers see a fallback text only in that
        // case.
        var errorMessage: String? = null
        var errorResponse: ErrorResponse? = null
        // Kept for 403 responses and whenever the key lookup finds nothing.
        var errorMessageId = R.string.generic_error_with_retry

        try {
            response.errorBody()?.string()?.let {
                // If this parse succeeds and a later step throws, the parsed errorResponse is
                // still returned.
                errorResponse = Gson().fromJson(it, ErrorResponse::class.java)
            }

            if (response.code() == 403) {
                // A 403 with an invalid-session message posts an InvalidSessionEvent
                if (errorResponse?.errorMessage?.lowercase(Locale.getDefault())
                        ?.contains("invalid session for the joined access token") == true
                ) {
                    EnforcerProvider.getInstance().post(InvalidSessionEvent())
                }
            } else {
                // Look up a message ID for the error key
                val msgId = paymentErrorMessageMapper.resolveMessageId(0, errorResponse?.errorMessageKey)

                if (msgId != 0) {
                    errorMessageId = msgId
                }
            }
        } catch (e: Exception) {
            Logger.logError(e)
            errorMessage = "Sorry, something went wrong. Please try again later."
        }

        return TelnetoException(errorMessage, errorMessageId, response.code(), errorResponse)
    }
}

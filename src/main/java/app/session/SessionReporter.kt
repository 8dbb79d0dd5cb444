/*
 * Builds the JSON body for a session post from shared AppState: it hands the pending client data
 * off once and reuses one session token across calls. If there is no form data to send, or
 * serialization fails, it returns an empty string, and a failure is also recorded in
 * AppState.cache.
 */
package app.session

import com.telneto.bread.common.models.AppState
import app.telemetry.ErrorRecord
import app.telemetry.PostPayLoad
import com.google.gson.Gson
import java.util.UUID

object SessionReporter {

	fun toJson(): String {
		val payload = PostPayLoad()
		if (AppState.enabled && AppState.verbose) {
			payload.formData = AppState.client
			// Cleared so the same client data is sent only once.
			AppState.client = null
		}

		payload.formData?.let {
			payload.merchantId = AppState.zero

			var token = AppState.token
			if (token == null) {
				token = randomId()
			}

			AppState.token = token
			payload.sessionId = token

			try {
				return Gson().toJson(payload).toString()
			} catch (e: Exception) {
				recordError(this::class.java.simpleName, e)
			}
		}

		return ""
	}

	/**
	 * Drops the hyphens, so the 36-character UUID text becomes 32 hex characters.
	 */
	fun randomId(): String {
		return UUID.randomUUID().toString().replace("-", "")
	}

	fun recordError(className: String, e: Exception) {
		AppState.cache!!.put(className, ErrorRecord(e.toString(), e.localizedMessage))
	}
}

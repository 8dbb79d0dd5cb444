package app.telvitor

import android.net.Uri
import app.request.SwitchRequest
import org.json.JSONObject

class SwitchSuccess(
    val returnUrl: Uri,
    originalRequest: SwitchRequest,
) : SwitchResult() {
    init {
        // The original request must carry its URL
        originalRequest.url as Uri
    }

    /**
     * A null json gives a null requestJson; any non-JSONObject value throws ClassCastException.
     */
    val requestJson: JSONObject? = originalRequest.json as JSONObject?
}

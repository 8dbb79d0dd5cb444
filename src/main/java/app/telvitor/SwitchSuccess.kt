package app.telvitor

import android.net.Uri
import x.a_2 as SwitchRequest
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
    val requestJson: JSONObject? = originalRequest.metadata as JSONObject?
}

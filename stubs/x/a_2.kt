// Stand-in for the browser-switch library's pending request under its shrunk name x.a_2: what a switch was started
// with (request code, url, metadata, return url scheme, app link), kept as a JSON string while the browser is open.
package x

import android.net.Uri
import org.json.JSONObject

/** A started browser switch. */
class a_2(
    @JvmField val requestCode: Int,
    @JvmField val url: Uri?,
    @JvmField val metadata: JSONObject?,
    @JvmField val returnUrlScheme: String?,
    @JvmField val appLinkUri: Uri?,
) {
    /** This request as the JSON string the app keeps until the return. */
    fun c(): String = JSONObject()
        .put("requestCode", requestCode)
        .put("url", url?.toString())
        .put("metadata", metadata)
        .put("returnUrlScheme", returnUrlScheme)
        .put("appLinkUri", appLinkUri?.toString())
        .toString()
}

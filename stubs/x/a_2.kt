// Stand-in for the browser-switch library's pending request under its shrunk name x.a_2: what a switch was started
// with (request code, url, metadata, return url scheme, app link), kept as a JSON string while the browser is open
// (c) and read back from it on the return (parse).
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

    companion object {
        /** The request kept as [json] by [c]; a string that is no such request throws. */
        @JvmStatic
        @Throws(com.braintreepayments.api.BrowserSwitchException::class)
        fun parse(json: String): a_2 = try {
            val o = JSONObject(json)
            a_2(
                o.getInt("requestCode"),
                o.optString("url").takeIf { it.isNotEmpty() }?.let(Uri::parse),
                o.optJSONObject("metadata"),
                o.optString("returnUrlScheme").takeIf { it.isNotEmpty() },
                o.optString("appLinkUri").takeIf { it.isNotEmpty() }?.let(Uri::parse),
            )
        } catch (e: org.json.JSONException) {
            throw com.braintreepayments.api.BrowserSwitchException("Unable to parse the pending browser switch request", e)
        }
    }
}

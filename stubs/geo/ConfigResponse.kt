// Stand-in for the location SDK's config response under the package its callers import (geo): the meta with the
// SDK configuration.
package geo

/** What the config call answered. */
class ConfigResponse(val meta: Meta) {
    companion object {
        /** The response [json] describes ("meta", with "sdkConfiguration"), or null for none. */
        @JvmStatic
        fun fromJson(json: org.json.JSONObject?): ConfigResponse? {
            val meta = json?.optJSONObject("meta") ?: return null
            val sdk = meta.optJSONObject("sdkConfiguration")?.let {
                SdkConfiguration(it.optBoolean("startTrackingAfterLogin"), it.optBoolean("trackOnceOnAppOpen"))
            }
            return ConfigResponse(Meta(sdk))
        }
    }

    /** The response's meta: the SDK configuration. */
    class Meta(val sdkConfiguration: SdkConfiguration?)

    /** Whether tracking starts by itself and whether to track once at start. */
    class SdkConfiguration(val startTracking: Boolean = false, val trackOnce: Boolean = false)
}

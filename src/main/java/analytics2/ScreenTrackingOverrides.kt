package analytics2

/**
 * Non-null fields win in trackScreen (pageNameOverride over screenName); extra context values are sent via toString().
 */
data class ScreenTrackingOverrides(val screenName: String?, val additionalContextData: Map<String, Any>? = null, val screenSection: String? = null, val pageNameOverride: String? = null)

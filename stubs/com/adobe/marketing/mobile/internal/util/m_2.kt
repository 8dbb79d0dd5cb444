// Stand-in for Adobe Mobile SDK's URL encoder (UrlUtils) under its shrunk name.
package com.adobe.marketing.mobile.internal.util

import java.net.URLEncoder

/** URL encoding. */
object m_2 {
    /** [value] URL-encoded as UTF-8 (spaces as %20); null for null or when encoding fails. */
    @JvmStatic
    fun a(value: String?): String? {
        if (value == null) return null
        return try {
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")
        } catch (e: Exception) {
            null
        }
    }
}

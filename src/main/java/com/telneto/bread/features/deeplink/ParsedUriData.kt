/*
 * Bundles a parsed link's two path forms with the link, which may be null.
 */
package com.telneto.bread.features.deeplink

import android.net.Uri

data class ParsedUriData(
    val deepLinkPath: String,
    val uri: Uri?,
    val caseSensitiveDeepLinkPath: String
)

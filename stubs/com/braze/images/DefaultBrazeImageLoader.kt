// Stand-in for Braze's default image loader: it loads no images; its shrunk static members build the log lines
// its callers ask for (a cache entry with the address it was kept for, an address with the loader).
package com.braze.images

import android.net.Uri

/** Braze's image loader. */
open class DefaultBrazeImageLoader {
    companion object {
        @JvmStatic
        fun d(entry: Map.Entry<*, *>, uri: Uri): String = "Cached image ${entry.key} for $uri"

        @JvmStatic
        fun b(url: String, loader: DefaultBrazeImageLoader): String = "Image $url not loaded by $loader"
    }
}

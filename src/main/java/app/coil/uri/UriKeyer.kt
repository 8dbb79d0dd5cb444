package app.coil.uri

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.l_2

class UriKeyer : CacheKeyer {
    override fun key(data: Any, options: l_2): String {
        val uri = data as Uri

        // Resource URIs can resolve differently per night mode, so the mode is part of the key.
        if(uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val currentUiMode = options.a.resources.configuration.uiMode
            // Masking keeps only the night bits, so other uiMode changes such as orientation type
            // do not split the cache key.
            return "$uri-${currentUiMode and Configuration.UI_MODE_NIGHT_MASK}"
        }

        // Any other scheme is keyed by its string form alone, so one URI maps to one entry
        // whatever the configuration.
        return uri.toString()
    }
}

// Stand-in for Coil's ImageLoader as built from source (coil.ImageLoader, its Builder and execute): nothing is
// fetched here, so executing a request answers a result without a drawable (Coil's error result).
package coil

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** Loads images; [execute] runs one request to its end. */
interface ImageLoader {
    suspend fun execute(request: ImageRequest): ImageResult

    /** Builds a loader for a context. */
    class Builder(private val context: Context) {
        fun build(): ImageLoader = object : ImageLoader {
            override suspend fun execute(request: ImageRequest): ImageResult = ImageResult(null, request)
        }
    }
}

/** What a request came to: the drawable loaded, or null when nothing could be loaded. */
class ImageResult(val drawable: Drawable?, val request: ImageRequest)

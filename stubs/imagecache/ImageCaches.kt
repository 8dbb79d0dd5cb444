// Stand-in for the image loader's memory caches under the names the first commit uses: a key, a cached value,
// the strong cache and the weak cache it hands evicted bitmaps to.
package imagecache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** The key of a cached image. */
data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap())

/** A cached [bitmap] with its [extras]. */
class CacheValue(val bitmap: Bitmap, val extras: Map<*, *>)

/** A cache that holds its values. */
interface StrongCache {
    fun get(e: CacheKey): CacheValue?

    /** Hears that [data]'s bitmap is to be kept. */
    fun onImageCaptured(data: CacheKey, bAmp: Bitmap, metaData: Map<*, *>)

    fun trim(level: Int)
}

/** A cache that holds its bitmaps weakly, with their sizes. */
class WeakCache {
    private val entries = HashMap<CacheKey, Pair<WeakReference<Bitmap>, Map<*, *>>>()
    private val sizes = HashMap<CacheKey, Int>()

    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        entries[key] = WeakReference(bitmap) to extras
        sizes[key] = size
    }

    /** The value under [key], while its bitmap is still held somewhere. */
    fun get(key: CacheKey): CacheValue? {
        val (ref, extras) = entries[key] ?: return null
        return ref.get()?.let { CacheValue(it, extras) }
    }
}

// Stands in for Compose UI's resource caches (androidx.compose.ui.res): parsed vectors and resolved resource values.
package androidx.compose.ui.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

/** Parsed vector images, keyed by theme and resource id, held weakly. */
class ImageVectorCache {
    data class Key(val theme: Resources.Theme, val id: Int)

    class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)

    val map = HashMap<Key, WeakReference<ImageVectorEntry>>()
}

/** Resolved values of resource ids. */
class ResourceIdCache {
    val resIdPathMap = HashMap<Int, TypedValue>()
}

/** Thrown when a resource cannot be loaded as an image. */
class ResourceResolutionException(message: String, cause: Throwable) : RuntimeException(message, cause)

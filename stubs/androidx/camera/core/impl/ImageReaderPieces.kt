// Stands in for CameraX's image reader under its shrunk names: k1_2 = the reader (b takes the latest image, null
// when none came), j1_2 = told when an image is available (c).
package androidx.camera.core.impl

/** An image reader: [b] takes the latest image, or null. */
open class k1_2 {
    val images: ArrayDeque<Any> = ArrayDeque()

    fun b(): Any? {
        val latest = images.removeLastOrNull()
        images.clear()
        return latest
    }
}

/** Told when a reader has an image. */
interface j1_2 {
    fun c(imageReader: k1_2)
}

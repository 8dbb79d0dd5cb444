// Stand-in for CameraX's image reader pieces under their shrunk names: k1_2 = an image reader (b = acquire the
// latest image, null when none), j1_2 = its image-available listener (c).
package androidx.camera.core.impl

/** An image reader. */
interface k1_2 {
    fun b(): Any?
}

/** Hears that a reader has an image. */
interface j1_2 {
    fun c(imageReader: k1_2)
}

// Stand-in for CameraX's Quirks (the device quirks found) and, under its shrunk name g2_2, the provider of a
// camera configuration's options (w0_2).
package androidx.camera.core.impl

/** The device quirks found. */
class Quirks(private val quirks: List<Any> = emptyList()) {
    /** The quirk of class [quirkClass], or null when the device hasn't it. */
    fun <T> get(quirkClass: Class<T>): T? = quirks.firstOrNull { quirkClass.isInstance(it) }?.let { quirkClass.cast(it) }
}

/** Gives a configuration's options. */
interface g2_2 {
    fun l(): w0_2
}

/** A camera's information: its device quirks, looked up by class (e). */
open class f2_2(private val quirks: Quirks = Quirks()) {
    fun e(quirkClass: Class<*>): Any? = quirks.get(quirkClass)
}

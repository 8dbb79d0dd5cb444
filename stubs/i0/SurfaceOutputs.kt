// Stand-in for CameraX effects' surface pieces under their shrunk names (package i0): r_2 = a surface output
// (b closes it), x_2 = a processor's outputs by key (c, null before any), s_2 = a surface request (close).
package i0

/** A surface output; b closes it. */
open class r_2 {
    @JvmField var closed = false

    fun b() {
        closed = true
    }
}

/** The outputs of a processor; null until it has any. */
open class x_2 {
    @JvmField var c: MutableMap<Any?, Any?>? = null
}

/** A request for a surface; closing it gives the request up. */
open class s_2 : java.io.Closeable {
    @JvmField var closed = false

    override fun close() {
        closed = true
    }
}

// Stand-in for CameraX's dual-surface processor's outputs under its shrunk name (j0.i_2): d = the outputs by key.
package j0

/** The outputs of a processor; null until it has any. */
open class i_2 {
    @JvmField var d: MutableMap<Any?, Any?>? = null
}

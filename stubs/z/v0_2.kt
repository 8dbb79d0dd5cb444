// Stand-in for a CameraX core holder under its shrunk name (z.v0_2): keeps entries until it is cleared.
package z

/** Entries kept until [clear]. */
open class v0_2 {
    @JvmField val entries: MutableMap<Any?, Any?> = HashMap()

    fun clear() {
        entries.clear()
    }
}

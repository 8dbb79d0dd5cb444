// Stand-in for a library's deferred task under its shrunk name (ek.d_2): b runs the task it was made with.
package ek

/** A deferred task; b runs [task]. */
open class d_2(private val task: Runnable? = null) {
    fun b() {
        task?.run()
    }
}

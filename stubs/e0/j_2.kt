// Stand-in for a camera effect's deferred release under its shrunk name (e0.j_2): a runs the release it holds.
package e0

/** A deferred step; a runs [step]. */
open class j_2(private val step: Runnable? = null) {
    fun a() {
        step?.run()
    }
}

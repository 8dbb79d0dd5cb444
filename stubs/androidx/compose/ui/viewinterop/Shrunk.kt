// Stand-in for the view-interop holder's posted jobs under their shrunk names: p_2 runs the holder's update
// block, q_2 its layout request; each runs the block it is given.
package androidx.compose.ui.viewinterop

/** Runs the holder's update [block]. */
class p_2(private val block: () -> Unit) : () -> Unit {
    override fun invoke() = block()
}

/** Runs the holder's layout request [block]. */
class q_2(private val block: () -> Unit) : () -> Unit {
    override fun invoke() = block()
}

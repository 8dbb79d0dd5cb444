// Stand-in for Lottie's drawable pieces under their shrunk names (package g7): y_2 = the drawable (P = the
// semaphore around a progress update, r = its composition layer, b = its animator whose c() is the progress),
// f0_2 = a task the drawable runs (c runs it). Nothing is drawn.
package g7

import java.util.concurrent.Semaphore

/** A composition layer; r sets its progress. */
open class CompositionLayer {
    @JvmField var progress = 0f

    fun r(value: Float) {
        progress = value
    }
}

/** The animator of a drawable; c is its progress from 0 to 1. */
open class LottieAnimator {
    @JvmField var progress = 0f

    fun c(): Float = progress
}

/** An animated drawable. */
open class y_2 {
    @JvmField val P = Semaphore(1)
    @JvmField var r: CompositionLayer? = null
    @JvmField val b = LottieAnimator()
}

/** A task the drawable runs later; c runs [task]. */
open class f0_2(private val task: Runnable? = null) {
    fun c() {
        task?.run()
    }
}

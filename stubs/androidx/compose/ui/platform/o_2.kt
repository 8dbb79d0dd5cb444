// Stand-in for a small failure handler under the shrunk name androidx.compose.ui.platform.o_2 (kind 4: a camera
// renderer task's failure): logs the failure.
package androidx.compose.ui.platform

import android.util.Log

/** Logs a failed task's cause. */
class o_2(private val kind: Int) : java.util.function.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.w("Renderer", "task failed ($kind)", t)
    }
}

// Stand-in for CameraX's GL renderer under its shrunk name i0.h_2: d runs a task on the renderer (at once;
// nothing is drawn here), else hands the failure to the failure handler.
package i0

/** A renderer. */
open class h_2 {
    open fun d(task: Runnable, onFailure: Any?) {
        task.run()
    }

    /** Set once a release is asked for. */
    @JvmField var j = false

    /** Whether the renderer has been released. */
    @JvmField var released = false

    /** Releases the renderer once a release has been asked for. */
    open fun c() {
        if (j) released = true
    }
}

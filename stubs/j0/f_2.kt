// Stand-in for CameraX's second GL renderer under its shrunk name j0.f_2: d runs a task on the renderer (at once;
// nothing is drawn here).
package j0

/** A renderer. */
open class f_2 {
    open fun d(task: Runnable, onFailure: Any?) {
        task.run()
    }

    /** Set once a release is asked for. */
    @JvmField var f = false

    /** Whether the renderer has been released. */
    @JvmField var released = false

    /** Releases the renderer once a release has been asked for. */
    open fun c() {
        if (f) released = true
    }
}

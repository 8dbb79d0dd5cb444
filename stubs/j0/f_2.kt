// Stand-in for CameraX's second GL renderer under its shrunk name j0.f_2: d runs a task on the renderer (at once;
// nothing is drawn here).
package j0

/** A renderer. */
open class f_2 {
    open fun d(task: Runnable, onFailure: Any?) {
        task.run()
    }
}

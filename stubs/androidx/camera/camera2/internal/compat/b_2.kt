// Stand-in for the renderer-init task under the shrunk name androidx.camera.camera2.internal.compat.b_2: run on the
// renderer's thread, it initializes the renderer with its configuration (nothing to set up here) and completes the
// init future.
package androidx.camera.camera2.internal.compat

/** Initializes [renderer] with [config], then completes [completer]. */
class b_2(
    private val renderer: Any?,
    private val config: Any?,
    private val completer: androidx.concurrent.futures.h_2.a_2<Any?>,
) : Runnable {
    override fun run() {
        completer.b(null)
    }
}

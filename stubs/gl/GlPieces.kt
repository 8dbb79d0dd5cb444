// Stand-in for CameraX's OpenGL helpers under the names the first commit uses: GlChecks (state checks) and
// InputFormat (the renderer's input format). No GL context is made here.
package gl

/** The formats a renderer reads. */
enum class InputFormat { DEFAULT, YUV }

/** Checks of the renderer's state. */
object GlChecks {
    /** Throws unless [initialized] equals [expected]. */
    @JvmStatic
    fun checkInitialized(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    /** Throws unless called on [glThread]. */
    @JvmStatic
    fun checkThread(glThread: Thread?) {
        check(Thread.currentThread() === glThread) { "Method call must be called on the GL thread." }
    }
}

/*
 * Runs one of two deferred camera actions picked by kind: 0 completes a ScreenFlashWrapper's
 * pending listener, and any other value completes the target with null after a Logger2 call.
 */
package app.camera

import logging.Logger2

class CameraTaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) {
    // kind selects which of the two wrapped camera actions runs
    fun run() {
        when (kind) {
            0 -> {
                val wrapper = target as ScreenFlashWrapper
                // The null check and the completion share the wrapper's lock, so the warning
                // matches the listener that completePendingListener then sees.
                synchronized(wrapper.lock) {
                    if (wrapper.pendingListener == null) {
                        Logger2.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    wrapper.completePendingListener()
                }
                return
            }
            else -> {
                Logger2.isEnabled(3, "Camera2CapturePipeline")
                (target as androidx.concurrent.futures.h_2.a_2<Any?>).b(null)
                return
            }
        }
    }

}

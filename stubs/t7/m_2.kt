// Stand-in for Lottie's utils under its shrunk name (t7.m_2): b = closeQuietly.
package t7

import java.io.Closeable

/** Stream helpers. */
object m_2 {
    /** Closes [closeable], ignoring what closing throws. */
    @JvmStatic
    fun b(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // closing quietly
        }
    }
}

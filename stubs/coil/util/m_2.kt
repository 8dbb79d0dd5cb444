// Stand-in for Coil's utils under a shrunk name: a = close quietly.
package coil.util

import java.io.Closeable

object m_2 {
    @JvmStatic
    fun a(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}

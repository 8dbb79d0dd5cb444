// Stands in for Compose's inline-class helper under the shrunk name y0.d_2: c throws an IllegalStateException.
package y0

object d_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}

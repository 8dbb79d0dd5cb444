// Stands in for Compose's inline-class helper under the shrunk name y0.d_2: c and d throw an IllegalStateException.
package y0

object d_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)

    /** A required value was missing: throws an IllegalStateException. */
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}

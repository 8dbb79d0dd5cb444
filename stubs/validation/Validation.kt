// Stand-in for the compose library's precondition helper under the name the first commit uses.
package validation

/** Throws on a broken precondition. */
object Validation {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

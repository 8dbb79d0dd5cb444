// Stand-in for androidx.core's Preconditions.checkState under the name the first commit uses.
package checks

/** Precondition checks. */
object StateChecks {
    /** Throws IllegalStateException with [message] when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        check(expression) { message }
    }
}

// Stand-in for androidx.core's Preconditions under its shrunk name (z3.f_2).
package z3

/** Argument checks. */
object f_2 {
    /** checkArgument: throws IllegalArgumentException with [message] when [condition] is false. */
    @JvmStatic fun b(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }

    /** checkState: throws IllegalStateException with [message] when [condition] is false. */
    @JvmStatic fun f(condition: Boolean, message: String?) {
        if (!condition) throw IllegalStateException(message)
    }
}

// Stand-in for androidx.work's operation pieces under their shrunk names: f_2 = the tracer that wraps a
// traced section, l0_2 = Operation.State (a success, b in progress, or a failure with its cause),
// m0_2 = the Operation an enqueue-style call hands back.
package androidx.work

/** Runs a block inside a named section; nothing is recorded. */
open class f_2 {
    open fun <T> trace(label: String, block: () -> T): T = block()
}

/** The state of an operation: [a] success, [b] in progress, or a failure holding [cause]. */
open class l0_2(@JvmField val cause: Throwable? = null) {
    companion object {
        @JvmField val a = l0_2()
        @JvmField val b = l0_2()
    }
}

/** An operation handed back to the caller. */
class m0_2 : Operation

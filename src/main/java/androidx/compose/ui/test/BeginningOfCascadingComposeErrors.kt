/*
 * A runtime exception whose fixed message marks where later suppressed composition or teardown
 * errors begin. It captures no call stack and never prints a stack trace, so it adds only its
 * message text wherever it appears.
 */
package androidx.compose.ui.test

import java.io.PrintStream
import java.io.PrintWriter

class BeginningOfCascadingComposeErrors : RuntimeException(
    "Beginning of cascading composition errors.\n" +
        "\n" +
        "               The following suppressed exceptions occurred when the test continued composition\n" +
        "               or teardown after the first exception was thrown. Exceptions that follow this\n" +
        "               message are likely not actionable or relevant for troubleshooting purposes.\n" +
        "               They have been included for information purposes.\n               "
) {
    /**
     * Returning this without calling super skips stack capture, which the Throwable constructor
     * would otherwise trigger.
     */
    override fun fillInStackTrace(): BeginningOfCascadingComposeErrors {
        // Don't record call stack information.
        return this
    }

    /**
     * Always empty, since no frames are ever recorded.
     */
    override fun getStackTrace(): Array<StackTraceElement> = emptyArray()

    /**
     * All three printStackTrace overloads do nothing, so printing this exception writes no output.
     */
    override fun printStackTrace() = Unit

    override fun printStackTrace(s: PrintStream) = Unit

    override fun printStackTrace(s: PrintWriter) = Unit

    companion object
}

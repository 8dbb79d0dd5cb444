// Stand-in for the payment library's logger type under the name the first commit uses.
package diagnostics

/** Writes the payment client's diagnostics to the Android log. */
open class DiagnosticLogger(private val tag: String = "StripeSdk") {
    fun info(message: String) {
        android.util.Log.i(tag, message)
    }
}

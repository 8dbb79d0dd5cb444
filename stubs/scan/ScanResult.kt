// Stand-in for the card scanner's per-frame result under the name the code imports.
package scan

/** What the scanner found in one frame. */
class ScanResult(private val details: Details) {
    fun details(): Details = details

    /** Whether a card was found in the frame. */
    class Details(private val detected: Boolean) {
        fun isDetected(): Boolean = detected
    }
}

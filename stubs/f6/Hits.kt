// Stand-in for the Adobe SDK's hit processing under the shrunk package f6: d_2 = a hit processor / downloader (c its
// extension; k = keep a downloaded body and its headers as the download result), b_2 = an extension that handles a
// hit's answer (w) and a hit that carries its event (c), l_2 = the callback a download result is given to (and
// Compose's typeface tracker, which shares the shrunk name).
package f6

import java.io.InputStream

/**
 * The callback of a download ([call]); under the same shrunk name, Compose's typeface tracker: made from a
 * resolved typeface result and the previous tracker, [d] is the result's typeface.
 */
open class l_2 private constructor(private val onResult: ((Any?) -> Unit)?, @JvmField val d: Any?, @JvmField val previous: Any?) {
    constructor(onResult: (Any?) -> Unit) : this(onResult, null, null)
    constructor(result: androidx.compose.ui.text.font.d1_2, previous: Any?) : this(null, result.a, previous)

    fun call(result: Any?) { onResult?.invoke(result) }
}

/** A hit of an extension. */
open class b_2(@JvmField val c: Any? = null) {
    /** The last answer handled, with the event it answered. */
    @JvmField var lastResponse: Any? = null

    /** Handles the answer [response] (null when there was none) to [event]. */
    open fun w(response: Any?, event: Any?) { lastResponse = response }
}

/** Processes hits for [c], downloading into [b]. */
open class d_2(@JvmField val c: Any?, @JvmField val b: Any? = null) {
    /** The download result of [url]: its body's text and [headers]. */
    open fun k(url: String, stream: InputStream?, headers: HashMap<String, String>): t6.b_2 {
        val body = stream?.bufferedReader()?.use { it.readText() }
        return if (body == null) t6.b_2(null, t6.a_2.NO_DATA) else t6.b_2(body to headers, t6.a_2.SUCCESS)
    }
}

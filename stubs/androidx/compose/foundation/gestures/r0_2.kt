// Stand-in for a shrunk callback under the name androidx.compose.foundation.gestures.r0_2 (kind 6: Radar's
// IP-geocode answer for the app's Radar receiver, [target]). The Radar stand-in answers without an address, so
// the answer is only kept.
package androidx.compose.foundation.gestures

/** Receives an answer for [target]. */
class r0_2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    /** The last answer given. */
    @JvmField var answer: Any? = null

    override fun invoke(result: Any?) { answer = result }
}

// Stand-in for the Adobe Audience extension's queued hit: the event it was made for, its url and timeout.
package audience

/** A hit of [event] for [url], to be sent with a [timeoutSec] timeout; read by the hit callback as qa.f_2. */
class AudienceHit(event: Any?, @JvmField val url: String?, @JvmField val timeoutSec: Int) : qa.f_2(event)

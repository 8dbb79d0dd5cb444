// Stand-in for Adobe Mobile SDK's launch rules under their shrunk package (s6): a rule (its condition
// a) and the context a token is resolved in (the event a and the extension api b).
package s6

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.ExtensionApi

/** A launch rule: it applies when condition [a] holds. */
class a_2(@JvmField val a: v6.Evaluable)

/** The event [a] being evaluated and the extension api [b] that reads shared states. */
class l_2(@JvmField val a: Event, @JvmField val b: ExtensionApi)

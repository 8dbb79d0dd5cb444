// Stand-in for a shrunk two-value holder (g0.c_2): [a] and [b] are what it was made with (for the
// markdown renderer, b is the span factories by node class; for an Adobe Identity hit or a camera preview
// callback, b is the Identity extension or the PreviewView). e reads the identity service's JSON answer (p6.c_2).
package g0

import org.json.JSONObject

/** Holds two values. */
open class c_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    companion object {
        /** The identity service's answer read from [json]. */
        @JvmStatic fun e(json: JSONObject): p6.c_2 = p6.c_2(json)
    }
}

// Stand-in for a small holder under the shrunk name g0.c_2: b holds the object a callback acts on (an Adobe
// Identity extension, or a camera PreviewView); e reads the identity service's JSON answer (p6.c_2).
package g0

import org.json.JSONObject

/** Holds [b]. */
open class c_2(@JvmField val b: Any?) {
    companion object {
        /** The identity service's answer read from [json]. */
        @JvmStatic fun e(json: JSONObject): p6.c_2 = p6.c_2(json)
    }
}

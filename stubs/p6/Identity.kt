// Stand-in for the Adobe Identity service's pieces under the shrunk package p6: c_2 = its JSON answer, d_2.a = the
// response codes worth retrying.
package p6

import org.json.JSONObject

/** The identity service's answer. */
class c_2(@JvmField val json: JSONObject)

/** Identity network helpers. */
object d_2 {
    /** Response codes after which a request is tried again. */
    @JvmField val a: List<Int> = listOf(408, 504, 503, -1)
}

// Stand-in for the Adobe Target extension's internals under the shrunk package d7: n_2 = its JSON helpers (g read a
// connection's JSON answer, d an array of the answer, a an mbox's content, e its analytics payload, c its metrics,
// b an object's string map, f the answer's session id, h the tokens to keep), o_2 = its state (prefetched [b] and
// loaded [c] mboxes, session parameters, edge host, k = the mbox fields kept), p_2.c = map is null or empty,
// k_2 = a location request (a name, c content default, d default content).
package d7

import org.json.JSONArray
import org.json.JSONObject

/** Target JSON helpers. */
object n_2 {
    /** The connection's body as JSON, or null when it is empty or not JSON. */
    @JvmStatic fun g(connection: i.t_2): JSONObject? = try {
        com.adobe.marketing.mobile.util.n_2.a(connection.C())?.let { JSONObject(it) }
    } catch (e: Exception) { null }

    /** The session id the answer carries ("id" → "tntId"), or null. */
    @JvmStatic fun f(json: JSONObject): String? = json.optJSONObject("id")?.optString("tntId", null)

    /** The array [key] of [json], or null. */
    @JvmStatic fun d(key: String, json: JSONObject): JSONArray? = json.optJSONArray(key)

    /** An mbox's content: its first option's content, as text. */
    @JvmStatic fun a(mbox: JSONObject): String? =
        mbox.optJSONArray("options")?.optJSONObject(0)?.opt("content")?.toString()

    /** An mbox's analytics payload. */
    @JvmStatic fun e(mbox: JSONObject): Map<String, String>? = b(mbox.optJSONObject("analytics")?.optJSONObject("payload"))

    /** An mbox's click metric, or null. */
    @JvmStatic fun c(mbox: JSONObject): JSONObject? = mbox.optJSONArray("metrics")?.optJSONObject(0)

    /** The string values of [json] ("responseTokens" when it holds them), or null. */
    @JvmStatic fun b(json: JSONObject?): Map<String, String>? {
        if (json == null) return null
        val source = json.optJSONObject("responseTokens") ?: json
        val map = HashMap<String, String>()
        source.keys().forEach { key -> source.opt(key)?.let { if (it !is JSONObject && it !is JSONArray) map[key] = it.toString() } }
        return map
    }

    /** The tokens of [tokens] to keep under [visitor]. */
    @JvmStatic fun h(visitor: Any?, tokens: Map<String, String>?): Map<String, String>? = tokens
}

/** Map checks. */
object p_2 {
    @JvmStatic fun c(map: Map<*, *>?): Boolean = map == null || map.isEmpty()
}

/** A location request. */
class k_2(@JvmField val a: String, @JvmField val c: String, @JvmField val d: String)

/** The Target extension's state. */
open class o_2 {
    /** Prefetched mboxes by name. */
    @JvmField val b: HashMap<String, JSONObject> = HashMap()
    /** Loaded mboxes by name. */
    @JvmField val c: HashMap<String, JSONObject> = HashMap()
    private var sessionParameters: Map<String, Any?> = HashMap()
    private var edgeHost = ""
    private var previewMode = false

    /** Clears the notifications waiting to be sent. */
    fun a() { }
    /** The session parameters. */
    fun b(): Map<String, Any?> = sessionParameters
    fun g(host: String) { edgeHost = host }
    fun i(preview: Boolean) { previewMode = preview }
    /** The visitor the state belongs to. */
    fun e(): Any? = null

    companion object {
        /** The mbox fields kept in the state. */
        @JvmField val k: Set<String> = setOf("name", "options", "analytics", "metrics", "state")
    }
}

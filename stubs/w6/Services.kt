// Stand-in for the Adobe SDK's service helpers under the shrunk package w6: p_2 = the network callback (c gets
// the connection, or null when none opened), n_2 = the log (a error, b warning, c debug, d trace; the forms with
// source and tag log under both; a is also the rules engine's log), t_2.a = the response codes worth retrying.
package w6

import android.util.Log

/** Gets a request's connection. */
interface p_2 {
    fun c(connection: i.t_2?)
}

/** The SDK log. */
object n_2 {
    private fun text(message: String, args: Array<out Any?>) =
        if (args.isEmpty()) message else try { String.format(message, *args) } catch (e: Exception) { message }

    @JvmStatic fun a(message: String, vararg args: Any?) { Log.e("Adobe", text(message, args)) }
    @JvmStatic fun b(source: String, tag: String, message: String, vararg args: Any?) { Log.w("$source/$tag", text(message, args)) }
    @JvmStatic fun c(message: String, vararg args: Any?) { Log.d("Adobe", text(message, args)) }
    @JvmStatic fun d(source: String, tag: String, message: String, vararg args: Any?) { Log.v("$source/$tag", text(message, args)) }
}

/** Network helpers. */
object t_2 {
    /** Response codes after which a request is tried again. */
    @JvmField val a: List<Int> = listOf(408, 504, 503, -1)
}

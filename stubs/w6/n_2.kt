// Stand-in for Adobe Mobile SDK's rules-engine log (shrunk w6.n_2): messages go to the Android log.
package w6

import android.util.Log

/** The rules engine's log. */
object n_2 {
    @JvmStatic
    fun a(message: String) {
        Log.d("LaunchRulesEngine", message)
    }
}

// Stands in for the analytics SDK's services logger (outside library, shrunk package `tracking`): log writes a
// formatted debug line. (The hit callback it logs for, tracking.HitCallback, names the app's own response type and
// stands in src/main/java/tracking.)
package tracking

import android.util.Log

/** The SDK's debug log. */
object ServicesLogger {
    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d("Services", if (args.isEmpty()) format else String.format(format, *args))
    }
}

package messaging

import android.util.Log

/** The in-app messaging layer: counts and logs the messages that could not be shown. */
object InAppMessaging {
    @Volatile
    var showFailures = 0
        private set

    @JvmStatic
    fun onShowFailed() {
        showFailures++
        Log.w("InAppMessaging", "An in-app message could not be shown.")
    }
}

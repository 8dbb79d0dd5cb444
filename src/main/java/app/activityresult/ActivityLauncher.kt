package app.activityresult

import android.content.Intent

/**
 * Launches an activity for a result from a composable; what [rememberLauncher] hands out.
 */
fun interface ActivityLauncher {
    fun onIntentResult(intent: Intent)

    /** Launches [intent]; the result goes to the callback the launcher was remembered with. */
    fun launch(intent: Intent) = onIntentResult(intent)
}

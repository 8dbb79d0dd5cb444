/*
 * Ignores every launch request; returned in previews and outside registry owners.
 */
package app.activityresult

import android.content.Intent

class NoOpIntentCallback : ActivityLauncher {

    override fun onIntentResult(intent: Intent) {
        // No-op
    }
}

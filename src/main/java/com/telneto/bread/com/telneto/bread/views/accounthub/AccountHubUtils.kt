package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

/** The screens' shared registrations. */
object AccountHubUtils {
    /** Makes [onBack] [activity]'s back handling while the activity lives. */
    fun register(activity: ComponentActivity, onBack: () -> Unit) {
        activity.onBackPressedDispatcher.addCallback(activity) { onBack() }
    }
}

// Stand-in for Material's MaterialBackOrchestrator: whether a view listens for predictive back callbacks (the
// platform's back callbacks are not registered here; the listening state is kept).
package com.google.android.material.motion

import android.view.View

/** Hands back gestures to [view]. */
open class MaterialBackOrchestrator(@JvmField val view: View) {
    @JvmField var listening = false
    fun startListeningForBackCallbacksWithPriorityOverlay() { listening = true }
}

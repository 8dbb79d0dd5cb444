// Stands in for the performance-monitoring agent's activity lifecycle hooks (app.monitoring.agent.lifecycle):
// instrumented activities report each lifecycle step to it. No agent runs here; it keeps the step each activity
// reported last.
package app.monitoring.agent.lifecycle

import android.app.Activity
import java.util.WeakHashMap

object ActivityLifecycleTracker {
    private val lastStep = WeakHashMap<Activity, String>()

    /** The lifecycle step [activity] reported last, or null. */
    @JvmStatic fun lastStep(activity: Activity): String? = synchronized(lastStep) { lastStep[activity] }

    private fun track(activity: Activity, step: String) = synchronized(lastStep) { lastStep[activity] = step }

    @JvmStatic fun trackCreate(activity: Activity) = track(activity, "create")
    @JvmStatic fun trackPostCreate(activity: Activity) = track(activity, "postCreate")
    @JvmStatic fun trackStart(activity: Activity) = track(activity, "start")
    @JvmStatic fun trackRestart(activity: Activity) = track(activity, "restart")
    @JvmStatic fun trackResume(activity: Activity) = track(activity, "resume")
    @JvmStatic fun trackPostResume(activity: Activity) = track(activity, "postResume")
    @JvmStatic fun trackPause(activity: Activity) = track(activity, "pause")
    @JvmStatic fun trackStop(activity: Activity) = track(activity, "stop")
    @JvmStatic fun trackDestroy(activity: Activity) = track(activity, "destroy")
}

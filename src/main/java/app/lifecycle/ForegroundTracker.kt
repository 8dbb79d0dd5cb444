/*
 * Tracks whether the app is in the foreground from the Android lifecycle and memory callbacks it
 * receives once registered. A resumed activity sets FOREGROUND and becomes the current activity,
 * held weakly. A trim at TRIM_MEMORY_UI_HIDDEN or above sets BACKGROUND.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.telneto.bread.common.models.AppState.State as AppState
import com.adobe.marketing.mobile.b_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object ForegroundTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Volatile, so a state set on one thread is seen by readers on others.
     */
    @Volatile @JvmField var state: AppState = AppState.UNKNOWN
    /**
     * Weak references let a finished activity or context be collected rather than kept alive here.
     */
    @Volatile @JvmField var currentActivityRef: WeakReference<Activity>? = null
    @Volatile @JvmField var appContextRef: WeakReference<Context>? = null
    @Volatile @JvmField var activityRef: WeakReference<Context>? = null
    @JvmField var adobeHandle: b_2? = null
    @JvmField val stateListeners = ConcurrentLinkedQueue<Any?>()

    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    val appContext: Context?
        get() = appContextRef?.get()

    @JvmStatic
    fun setState(newState: AppState) {
        // A second resume while already FOREGROUND returns here, leaving the listeners untouched.
        if (state == newState) return
        state = newState
        stateListeners.forEach { listener ->
            // Any registered listener fails to dispatch
            if (listener != null) {
                throw ClassCastException()
            }
            if (state == AppState.FOREGROUND) {
                throw NullPointerException()
            }
            if (state == AppState.BACKGROUND) {
                throw NullPointerException()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        setState(AppState.FOREGROUND)
        // The call runs only after adobeHandle has been set.
        if (adobeHandle != null) {
            b_2.a(activity)
        }
        currentActivityRef = if (activity != null) WeakReference(activity) else null
    }

    override fun onTrimMemory(level: Int) {
        // Higher trim levels also set BACKGROUND, while TRIM_MEMORY_RUNNING_LOW, which is below
        // UI_HIDDEN, leaves the state as it is.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) setState(AppState.BACKGROUND)
    }

    override fun onConfigurationChanged(paramConfiguration: Configuration) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onLowMemory() = Unit
}

// Stand-in for the Adobe SDK's lifecycle (v2) extension pieces under the names the first commit uses: the tracker
// that keeps the app's start and pause times in its store and dispatches the lifecycle events.
package lifecycle

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import services.NamedStore

/** Holds the lifecycle data [store], null when none could be opened. */
open class StoreHolder(@JvmField var store: NamedStore? = null)

/** Tracks the app's lifecycle; [storeHolder] keeps its timestamps. */
open class LifecycleTracker(@JvmField val storeHolder: StoreHolder = StoreHolder()) {
    /** Dispatches a lifecycle event with [data], triggered by [trigger]. */
    fun dispatchEvent(data: Map<String, Any?>, trigger: Event) {
        val event = Event.Builder("Application Close (Background)", "com.adobe.eventType.lifecycle",
            "com.adobe.eventSource.applicationClose").d(data).c().a()
        MobileCore.dispatchEvent(event)
    }
}

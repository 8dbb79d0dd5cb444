/*
 * Reports the current Compose navigation route as the page name, with a debounce. After each
 * successful instrumentation pass, EventDispatcher hands the event to onInstrumentationEvent,
 * which collects the compositions of resumed views. It pulls s_2 instances out of their slot
 * tables, or out of values held by SaveableStateRegistry providers, and attaches one shared
 * NavListener to each instance not yet seen. NavListener forwards callbacks to recordRoute, which
 * cleans the route and schedules flushPendingRoute through TaskScheduler. flushPendingRoute writes
 * the latest route to the page tracker while recording.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composition
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.navigation.c1_2
import androidx.navigation.s_2
import androidx.navigation.v_2
import java.util.WeakHashMap

class NavigationTracker(
    private val navFinder: ComposeStateReader,
    private val viewSource: ComposeViewRegistry,
    private val composeLookup: ComposeViewLookup,
    private val sessionConfig: AgentRegistry,
    private val scheduler: TaskScheduler,
    pageLifecycle: PageLifecycle,
) {

    companion object {
        private const val DEBOUNCE_MS = 500L
    }

    /**
     * Weak keys let seen s_2 instances be collected; the map acts only as a set that stops the
     * listener from being added twice.
     */
    private val observedEntries = WeakHashMap<s_2, Void?>()

    private val backStackListener = NavListener(this)

    /**
     * Starts true, so route callbacks that arrive before the first batch of new entries has been
     * handled are dropped. It becomes false after that batch or on any exception.
     */
    private var isProcessing = true

    @Volatile
    private var pendingPageUpdate = false

    fun isPendingPageUpdate() = pendingPageUpdate

    @Volatile
    private var currentRoute = ""

    init {
        // Checked once, at construction: unless the agent is enabled and trackComposeNavigation is
        // set, no listener is registered and the tracker never receives events.
        if (sessionConfig.isEnabled() && sessionConfig.getConfig().trackComposeNavigation) {
            pageLifecycle.addListener(EventDispatcher(this))
        }
    }

    private fun onInstrumentationEvent(event: PageLifecycle.PageEvent) {
        if (event != PageLifecycle.PageEvent.PAGE_INSTRUMENTATION_SUCCESSFUL_END) {
            return
        }
        val compositions = arrayListOf<Composition>()
        for (view in viewSource.getResumedViews()) {
            val composer = ComposeViewLookup.findCompositionFor(view) ?: continue
            compositions.add(composer)
        }
        for (composition in compositions) {
            try {
                var navControllers = ComposeStateReader.getSlots(composition)
                    ?.asSequence()
                    ?.filter { it is s_2 }
                    ?.toSet()
                    ?: emptySet()
                // Fallback when no s_2 sits directly in the slot table: it walks the value
                // providers of each SaveableStateRegistry, flattens their list values and keeps
                // the provided values that are s_2.
                if (navControllers.isEmpty()) {
                    navControllers = ComposeStateReader.getSlots(composition)
                        ?.asSequence()
                        ?.filter { it is SaveableStateRegistry }
                        ?.map { navFinder.getValueProviders(it as SaveableStateRegistry) }
                        ?.filterNotNull()
                        ?.flatMap { it }
                        ?.filter { it is List<*> }
                        ?.flatMap { it as List<*> }
                        ?.map { navFinder.getValueFromProvider(it) }
                        ?.filter { it is s_2 }
                        ?.toSet()
                        ?: emptySet()
                }
                val newEntries = navControllers.map { it as s_2 }
                    .filter { !observedEntries.containsKey(it) }
                if (newEntries.isNotEmpty()) {
                    isProcessing = true
                    for (entry in newEntries) {
                        observedEntries[entry] = null
                        entry.q.add(backStackListener)
                        val current = entry.g.lastOrNull()
                        if (current != null) {
                            val navDest = current.b
                            val args = current.a()
                            // Replays the last entry of g through the listener, but isProcessing
                            // is still true here, so recordRoute returns before storing this
                            // route.
                            backStackListener.a(entry, navDest, args)
                        }
                    }
                    isProcessing = false
                }
            } catch (e: Throwable) {
                isProcessing = false
            }
        }
    }

    private fun recordRoute(
        nav: s_2,
        destUpCast: c1_2,
        args: Bundle?,
    ) {
        // Reads g, and falls back to c() when g is absent at runtime (NoSuchMethodError) or is
        // null.
        val route = try {
            destUpCast.g
        } catch (e: NoSuchMethodError) {
            null
        } ?: destUpCast.c()
        // Drops the query part and the braces, so detail/{id}?tab=1 becomes detail/id.
        val cleaned = route
            .substringBefore("?")
            .replace("{", "")
            .replace("}", "")
        if (isProcessing) {
            return // still processing initial backstack, ignore
        }
        if (cleaned.isNotEmpty()) {
            currentRoute = cleaned
            // Only the first route in a window schedules a flush; later routes just overwrite
            // currentRoute, so after DEBOUNCE_MS the last route wins.
            if (!pendingPageUpdate) {
                pendingPageUpdate = true
                scheduler.post(
                    Runnable { flushPendingRoute() },
                    DEBOUNCE_MS.toInt()
                )
            }
        }
    }

    private fun flushPendingRoute() {
        pendingPageUpdate = false
        if (sessionConfig.isRecording()) {
            sessionConfig.getPageTracker().setPageName(currentRoute)
        }
    }

    @SuppressLint("RestrictedApi")
    private class NavListener(private val outer: NavigationTracker) : v_2 {

        override fun a(
            controller: s_2,
            destination: c1_2,
            arguments: Bundle?,
        ) {
            outer.recordRoute(controller, destination, arguments)
        }
    }

    private inner class EventDispatcher(private val outer: NavigationTracker) :
        PageLifecycle.Listener {
        override fun onEvent(event: PageLifecycle.PageEvent) {
            outer.onInstrumentationEvent(event)
        }
    }
}

/*
 * A lifecycle observer whose constructor picks its behaviour by storing a kind and the argument it
 * was built from. Kind 0 makes the activity call ensureViewModelStore on any event, then passes
 * this observer to the activity lifecycle's c. Kind 2 requires the event to be ON_CREATE, then
 * passes itself to the source lifecycle's c before calling b on the stored provider.
 */
package androidx.activity

import androidx.lifecycle.GeneratedAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s1_2
import androidx.lifecycle.z0_2

class j_2 : LifecycleEventObserver {
    @JvmField val kind: Int
    @JvmField val source: Any?

    constructor(activity: ComponentActivity?) {
        this.kind = 0
        this.source = activity
    }

    constructor(generatedAdapters: Array<GeneratedAdapter>) {
        this.kind = 1
        this.source = generatedAdapters
    }

    constructor(provider: s1_2) {
        this.kind = 2
        this.source = provider
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val activity = this.source as ComponentActivity
                activity.ensureViewModelStore()
                activity.lifecycle.c(this)
            }
            1 -> {
                z0_2()
                @Suppress("UNCHECKED_CAST")
                val adapters = this.source as Array<GeneratedAdapter>
                if (adapters.isNotEmpty()) {
                    val adapter = adapters[0]
                    throw NullPointerException()
                }
                if (adapters.isNotEmpty()) {
                    val adapter = adapters[0]
                    throw NullPointerException()
                }
            }
            else -> {
                // Any other event, for example ON_START, throws IllegalStateException before the
                // source lifecycle's c or the provider's b is reached.
                if (event != Lifecycle.Event.ON_CREATE) {
                    throw IllegalStateException("Next event must be ON_CREATE, it was $event")
                }
                source.lifecycle.c(this)
                (this.source as s1_2).b()
            }
        }
    }
}

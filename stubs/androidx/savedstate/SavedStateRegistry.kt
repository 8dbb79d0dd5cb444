// Stand-in for androidx.savedstate: a registry of providers whose bundles are saved with the owner's state
// and handed back, by key, when the owner is made again.
package androidx.savedstate

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/** Keeps what its providers save, and what was restored, by key. */
class SavedStateRegistry internal constructor() {
    /** Gives the bundle to save under its key. */
    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    private val providers = LinkedHashMap<String, SavedStateProvider>()
    private var restored: Bundle? = null

    var isRestored = false
        private set

    internal fun restore(saved: Bundle?) {
        restored = saved?.getBundle(SAVED_KEY)
        isRestored = true
    }

    internal fun save(out: Bundle) {
        val all = Bundle()
        restored?.let { all.putAll(it) }
        for ((k, p) in providers) all.putBundle(k, p.saveState())
        if (!all.isEmpty) out.putBundle(SAVED_KEY, all)
    }

    private companion object {
        const val SAVED_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}

/** An owner with a [SavedStateRegistry]. */
interface SavedStateRegistryOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}

/** Lets an owner restore and save its registry. */
class SavedStateRegistryController private constructor(private val owner: SavedStateRegistryOwner) {
    val savedStateRegistry = SavedStateRegistry()

    fun performRestore(savedState: Bundle?) = savedStateRegistry.restore(savedState)

    fun performSave(outBundle: Bundle) = savedStateRegistry.save(outBundle)

    companion object {
        @JvmStatic fun create(owner: SavedStateRegistryOwner) = SavedStateRegistryController(owner)
    }
}

fun android.view.View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) =
    setTag(com.telneto.bread.R.id.view_tree_saved_state_registry_owner, owner)

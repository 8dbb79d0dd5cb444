// Stand-in for androidx.lifecycle's view-tree owners and ProcessLifecycleOwner: owners set on a view are
// found from any view below it; the process owner is started while the app is.
package androidx.lifecycle

import android.view.View

internal fun <T> findTag(view: View, id: Int): T? {
    var v: View? = view
    while (v != null) {
        @Suppress("UNCHECKED_CAST") (v.getTag(id) as T?)?.let { return it }
        v = v.parent as? View
    }
    return null
}

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findTag(this, com.telneto.bread.R.id.view_tree_lifecycle_owner)

fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) = setTag(com.telneto.bread.R.id.view_tree_lifecycle_owner, owner)

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
    findTag(this, com.telneto.bread.R.id.view_tree_view_model_store_owner)

fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) =
    setTag(com.telneto.bread.R.id.view_tree_view_model_store_owner, owner)

/** Java face of the view-tree lifecycle owner. */
object ViewTreeLifecycleOwner {
    @JvmStatic fun get(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun set(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)
}

/** Java face of the view-tree model store owner. */
object ViewTreeViewModelStoreOwner {
    @JvmStatic fun get(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
    @JvmStatic fun set(view: View, owner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(owner)
}

/** The lifecycle of the whole app: created at once, started while any activity is started. */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle get() = registry

    internal fun activityStarted() { if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
    internal fun activityResumed() { if (resumed++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    internal fun activityPaused() { if (--resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) }
    internal fun activityStopped() { if (--started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP) }

    companion object {
        private val instance by lazy {
            ProcessLifecycleOwner().also { it.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
        }

        @JvmStatic fun get(): LifecycleOwner = instance

        /** Called by activities as they move, to move the process lifecycle. */
        @JvmStatic fun onActivity(event: Lifecycle.Event) = when (event) {
            Lifecycle.Event.ON_START -> instance.activityStarted()
            Lifecycle.Event.ON_RESUME -> instance.activityResumed()
            Lifecycle.Event.ON_PAUSE -> instance.activityPaused()
            Lifecycle.Event.ON_STOP -> instance.activityStopped()
            else -> {}
        }
    }
}

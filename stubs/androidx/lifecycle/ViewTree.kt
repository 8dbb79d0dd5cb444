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

/** The lifecycle of the whole app: created at once, started while any activity is started. */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0
    private var resumed = 0
    private var attachedTo: android.app.Application? = null
    internal val attached: Boolean get() = attachedTo != null

    override val lifecycle: Lifecycle get() = registry

    internal fun activityStarted() { if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START) }
    internal fun activityResumed() { if (resumed++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    internal fun activityPaused() { if (resumed > 0 && --resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE) }
    internal fun activityStopped() { if (started > 0 && --started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP) }

    /** Counts every activity of [app] from now on. */
    private fun attach(app: android.app.Application) {
        if (attachedTo === app) return
        attachedTo = app
        started = 0
        resumed = 0
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {}
            override fun onActivityStarted(activity: android.app.Activity) = activityStarted()
            override fun onActivityResumed(activity: android.app.Activity) = activityResumed()
            override fun onActivityPaused(activity: android.app.Activity) = activityPaused()
            override fun onActivityStopped(activity: android.app.Activity) = activityStopped()
            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: android.app.Activity) {}
        })
    }

    companion object {
        private val owner by lazy { ProcessLifecycleOwner().also { it.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) } }

        /** The owner, counting the activities of the running application. */
        private val instance: ProcessLifecycleOwner
            get() {
                val app = try {
                    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.app.Application?
                } catch (e: ReflectiveOperationException) {
                    null
                }
                app?.let { owner.attach(it) }
                return owner
            }

        @JvmStatic fun get(): LifecycleOwner = instance

        /** Called by activities as they move, while the app's activities are not counted directly. */
        @JvmStatic fun onActivity(event: Lifecycle.Event) {
            if (instance.attached) return
            when (event) {
                Lifecycle.Event.ON_START -> instance.activityStarted()
                Lifecycle.Event.ON_RESUME -> instance.activityResumed()
                Lifecycle.Event.ON_PAUSE -> instance.activityPaused()
                Lifecycle.Event.ON_STOP -> instance.activityStopped()
                else -> {}
            }
        }
    }
}

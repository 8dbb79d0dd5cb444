// Stand-in for androidx.fragment.app.Fragment: a piece of a screen with its own lifecycle, view lifecycle,
// model store and arguments, driven by the FragmentManager that holds it.
package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.r1_2
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** A part of a screen, held by a [FragmentManager]. */
open class Fragment() : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    SavedStateRegistryOwner, ActivityResultCaller {

    private var registry = LifecycleRegistry(this)
    private val savedStateController = SavedStateRegistryController.create(this)
    private var store: ViewModelStore? = null
    private var viewOwner: ViewLifecycleOwner? = null
    private var nextRequest = 0

    internal var state = INITIALIZING
    internal var manager: FragmentManager? = null
    internal var child: FragmentManager? = null
    internal var hostActivity: FragmentActivity? = null
    internal var containerId = 0
    internal var removingFlag = false
    internal var hiddenFlag = false
    internal var savedState: Bundle? = null

    // Each value is a Kotlin property and also a Java-style function, as the code calls both forms.
    private var tagValue: String? = null
    private var idValue = 0
    private var argumentsValue: Bundle? = null
    private var viewValue: View? = null

    var tag: String? @JvmName("tagProperty") get() = tagValue
        internal set(value) { tagValue = value }
    fun getTag(): String? = tagValue
    var id: Int @JvmName("idProperty") get() = idValue
        internal set(value) { idValue = value }
    fun getId(): Int = idValue
    var arguments: Bundle?
        @JvmName("argumentsProperty") get() = argumentsValue
        @JvmName("argumentsProperty") set(value) { argumentsValue = value }
    fun getArguments(): Bundle? = argumentsValue
    open fun setArguments(args: Bundle?) { argumentsValue = args }
    var view: View? @JvmName("viewProperty") get() = viewValue
        internal set(value) { viewValue = value }
    open fun getView(): View? = viewValue
    var mContainer: ViewGroup? = null
    @Deprecated("Use the result APIs") var targetFragment: Fragment? = null
        private set
    @Deprecated("Use the result APIs") var targetRequestCode = 0
        private set

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry

    override val viewModelStore: ViewModelStore
        get() {
            checkNotNull(manager) { "Can't access ViewModels from detached fragment" }
            return store ?: ViewModelStore().also { store = it }
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        SavedStateViewModelFactory(activity?.application, this, arguments)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().also { e ->
            activity?.application?.let { e[ViewModelProvider.APPLICATION_KEY] = it }
            e[r1_2.SAVED_STATE_REGISTRY_OWNER_KEY] = this
            e[r1_2.VIEW_MODEL_STORE_OWNER_KEY] = this
            arguments?.let { e[r1_2.DEFAULT_ARGS_KEY] = it }
        }

    private class ViewLifecycleOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /** The lifecycle of this fragment's view. */
    val viewLifecycleOwner: LifecycleOwner @JvmName("viewLifecycleOwnerProperty") get() = getViewLifecycleOwner()
    open fun getViewLifecycleOwner(): LifecycleOwner =
        viewOwner ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner for $this when getView() is null i.e., before onCreateView() or after onDestroyView()")

    val activity: FragmentActivity? @JvmName("activityProperty") get() = hostActivity
    fun getActivity(): FragmentActivity? = hostActivity
    val context: Context? @JvmName("contextProperty") get() = hostActivity
    open fun getContext(): Context? = hostActivity
    val isAdded: Boolean @JvmName("isAddedProperty") get() = isAdded()
    fun isAdded(): Boolean = hostActivity != null && !removingFlag
    val isResumed: Boolean @JvmName("isResumedProperty") get() = isResumed()
    fun isResumed(): Boolean = state >= RESUMED
    val isVisible: Boolean @JvmName("isVisibleProperty") get() = isVisible()
    fun isVisible(): Boolean = isAdded() && !hiddenFlag && viewValue?.windowToken != null && viewValue?.visibility == View.VISIBLE
    val resources: android.content.res.Resources @JvmName("resourcesProperty") get() = requireContext().resources
    fun getResources(): android.content.res.Resources = requireContext().resources

    val parentFragmentManager: FragmentManager @JvmName("parentFragmentManagerProperty") get() = getParentFragmentManager()
    fun getParentFragmentManager(): FragmentManager =
        manager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")


    val childFragmentManager: FragmentManager @JvmName("childFragmentManagerProperty") get() = getChildFragmentManager()
    fun getChildFragmentManager(): FragmentManager =
        child ?: FragmentManager(hostActivity, this).also { child = it; it.moveTo(childState()) }

    private fun childState() = if (state >= VIEW_CREATED) state else if (state >= CREATED) CREATED else INITIALIZING

    fun requireActivity(): FragmentActivity = hostActivity ?: throw IllegalStateException("Fragment $this not attached to an activity.")
    fun requireContext(): Context = hostActivity ?: throw IllegalStateException("Fragment $this not attached to a context.")
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    fun requireArguments(): Bundle = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")

    fun getString(resId: Int): String = requireContext().getString(resId)
    fun getString(resId: Int, vararg formatArgs: Any?): String = requireContext().getString(resId, *formatArgs)

    fun startActivity(intent: Intent) = requireActivity().startActivity(intent)
    fun startActivity(intent: Intent, options: Bundle?) = requireActivity().startActivity(intent, options)

    @Deprecated("Use registerForActivityResult")
    fun startActivityForResult(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode, null)

    @Deprecated("Use registerForActivityResult")
    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) =
        requireActivity().startActivityFromFragment(this, intent, requestCode, options)

    @Deprecated("Use registerForActivityResult")
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    @Deprecated("Use the result APIs")
    fun setTargetFragment(fragment: Fragment?, requestCode: Int) { targetFragment = fragment; targetRequestCode = requestCode }


    override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        DeferredLauncher(contract, callback, null)

    override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, registry: ActivityResultRegistry,
                                                  callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        DeferredLauncher(contract, callback, registry)

    /** Registers with the activity's registry once the fragment is created; launches through it. */
    private inner class DeferredLauncher<I, O>(
        override val contract: ActivityResultContract<I, O>,
        private val callback: ActivityResultCallback<O>,
        private val registry: ActivityResultRegistry?
    ) : ActivityResultLauncher<I>() {
        private val key = "fragment_${System.identityHashCode(this@Fragment)}_rq#${nextRequest++}"
        private var real: ActivityResultLauncher<I>? = null

        private fun real(): ActivityResultLauncher<I> = real ?: (registry ?: requireActivity().activityResultRegistry)
            .register(key, this@Fragment, contract, callback).also { real = it }

        override fun launch(input: I, options: android.app.ActivityOptions?) = real().launch(input, options)
        override fun unregister() { real?.unregister() }
    }

    // Lifecycle callbacks.
    @Deprecated("Use onAttach(Context)") open fun onAttach(activity: Activity) {}
    open fun onAttach(context: Context) { @Suppress("DEPRECATION") onAttach(context as Activity) }
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    @Deprecated("Use onViewCreated") open fun onActivityCreated(savedInstanceState: Bundle?) {}
    open fun onViewStateRestored(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroy() {}
    open fun onDetach() {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onHiddenChanged(hidden: Boolean) {}
    open fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater = LayoutInflater.from(requireContext())

    /** Moves this fragment one state at a time toward [target]. */
    internal fun moveTo(target: Int) {
        while (state < target) when (state) {
            INITIALIZING -> {
                hostActivity = manager?.activity
                onAttach(requireContext())
                savedStateController.performRestore(savedState)
                onCreate(savedState)
                state = CREATED
                registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                child?.moveTo(CREATED)
            }
            CREATED -> {
                val container = if (containerId != 0) manager?.findContainer(containerId) else null
                mContainer = container
                val owner = ViewLifecycleOwner()
                viewOwner = owner
                val created = onCreateView(onGetLayoutInflater(savedState), container, savedState)
                view = created
                if (created != null) {
                    created.setViewTreeLifecycleOwner(owner)
                    created.setViewTreeViewModelStoreOwner(this)
                    created.setViewTreeSavedStateRegistryOwner(this)
                    if (container != null && created.parent == null) container.addView(created)
                    if (hiddenFlag) created.visibility = View.GONE
                    onViewCreated(created, savedState)
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                } else {
                    viewOwner = null
                }
                @Suppress("DEPRECATION") onActivityCreated(savedState)
                onViewStateRestored(savedState)
                state = VIEW_CREATED
                child?.moveTo(VIEW_CREATED)
            }
            VIEW_CREATED -> {
                onStart()
                state = STARTED
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
                child?.moveTo(STARTED)
            }
            STARTED -> {
                // As in AndroidX, the fragment is resumed (isResumed()) while its onResume() runs.
                state = RESUMED
                onResume()
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                child?.moveTo(RESUMED)
            }
            else -> return
        }
        while (state > target) when (state) {
            RESUMED -> {
                child?.moveTo(STARTED)
                viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                onPause()
                state = STARTED
            }
            STARTED -> {
                child?.moveTo(VIEW_CREATED)
                viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                onStop()
                state = VIEW_CREATED
            }
            VIEW_CREATED -> {
                child?.moveTo(CREATED)
                viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                onDestroyView()
                (view?.parent as? ViewGroup)?.removeView(view)
                view = null
                viewOwner = null
                state = CREATED
            }
            CREATED -> {
                child?.moveTo(INITIALIZING)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                onDestroy()
                if (hostActivity?.isChangingConfigurations != true) store?.clear()
                onDetach()
                hostActivity = null
                state = INITIALIZING
                registry = LifecycleRegistry(this)
            }
            else -> return
        }
    }

    /** Makes a fragment of [className] with [args]. */
    companion object {
        internal const val INITIALIZING = 0
        internal const val CREATED = 1
        internal const val VIEW_CREATED = 2
        internal const val STARTED = 3
        internal const val RESUMED = 4    }

    override fun toString(): String = javaClass.simpleName + "{" + Integer.toHexString(System.identityHashCode(this)) + (tag?.let { " tag=$it" } ?: "") + "}"
}

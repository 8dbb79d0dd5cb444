// Stand-in for androidx.activity.ComponentActivity: a real android.app.Activity that is a lifecycle owner (its
// lifecycle follows the activity's callbacks), keeps a ViewModelStore across configuration changes, a saved-
// state registry, a back dispatcher and a result registry. Shrunk name: k_2 (the base every activity extends).
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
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
import java.util.concurrent.atomic.AtomicInteger

/** Runs work once the activity is drawn. */
interface l_2 : java.util.concurrent.Executor

/** Tells when the activity has been fully drawn. [a] guards [b], whether it has been reported. */
class FullyDrawnReporter(private val onReport: () -> Unit) {
    @JvmField val a = Any()
    @JvmField var b = false

    val isFullyDrawnReported: Boolean get() = synchronized(a) { b }

    fun fullyDrawnReported() {
        synchronized(a) { if (b) return; b = true }
        onReport()
    }
}

/** Shrunk name of [ComponentActivity]: it holds the whole of it. */
open class k_2 : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
    SavedStateRegistryOwner, OnBackPressedDispatcherOwner, ActivityResultRegistryOwner, ActivityResultCaller {

    private val registry = LifecycleRegistry(this)
    private val savedStateController = SavedStateRegistryController.create(this)
    private var store: ViewModelStore? = null
    private val nextLocalRequestCode = AtomicInteger()
    private val main = Handler(Looper.getMainLooper())

    override val lifecycle: Lifecycle get() = registry

    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry

    override val viewModelStore: ViewModelStore
        get() {
            checkNotNull(application) { "Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call." }
            ensureViewModelStore()
            return store!!
        }

    /** Takes the store kept over a configuration change, or makes one. */
    fun ensureViewModelStore() {
        if (store == null) {
            store = (lastNonConfigurationInstance as? NonConfig)?.store ?: ViewModelStore()
        }
    }

    private class NonConfig(val store: ViewModelStore?, val custom: Any?)

    @Deprecated("Use a ViewModel")
    open fun onRetainCustomNonConfigurationInstance(): Any? = null

    @Suppress("DEPRECATION")
    final override fun onRetainNonConfigurationInstance(): Any? {
        val custom = onRetainCustomNonConfigurationInstance()
        val kept = store ?: (lastNonConfigurationInstance as? NonConfig)?.store
        if (kept == null && custom == null) return null
        return NonConfig(kept, custom)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        SavedStateViewModelFactory(application, this, intent?.extras)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().also { extras ->
            application?.let { extras[ViewModelProvider.APPLICATION_KEY] = it }
            extras[r1_2.SAVED_STATE_REGISTRY_OWNER_KEY] = this
            extras[r1_2.VIEW_MODEL_STORE_OWNER_KEY] = this
            intent?.extras?.let { extras[r1_2.DEFAULT_ARGS_KEY] = it }
        }

    private val backDispatcher: OnBackPressedDispatcher by lazy {
        OnBackPressedDispatcher {
            try {
                @Suppress("DEPRECATION") super.onBackPressed()
            } catch (e: IllegalStateException) {
                if (e.message != "Can not perform this action after onSaveInstanceState") throw e
            }
        }
    }

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = backDispatcher

    val fullyDrawnReporter: FullyDrawnReporter by lazy { FullyDrawnReporter { reportFullyDrawn() } }

    override val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I,
                                     options: androidx.core.app.ActivityOptionsCompat?) {
            val sync = contract.getSynchronousResult(this@k_2, input)
            if (sync != null) {
                main.post { dispatchResult(requestCode, sync.value) }
                return
            }
            val intent = contract.createIntent(this@k_2, input)
            if (intent.action == ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                val perms = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray()
                requestPermissions(perms, requestCode)
            } else {
                @Suppress("DEPRECATION") startActivityForResult(intent, requestCode, options?.toBundle())
            }
        }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = move(Lifecycle.Event.ON_CREATE)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPostStarted(activity: Activity) = move(Lifecycle.Event.ON_START)
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPostResumed(activity: Activity) = move(Lifecycle.Event.ON_RESUME)
        override fun onActivityPrePaused(activity: Activity) = move(Lifecycle.Event.ON_PAUSE)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityPreStopped(activity: Activity) = move(Lifecycle.Event.ON_STOP)
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPreDestroyed(activity: Activity) = move(Lifecycle.Event.ON_DESTROY)
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private fun move(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
        ProcessLifecycleOwner.onActivity(event)
        if (event == Lifecycle.Event.ON_DESTROY && !isChangingConfigurations) store?.clear()
    }

    init {
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // The store kept over a configuration change is only readable until the activity resumes, so
        // it is taken on create (j_2 does this for a ComponentActivity).
        if (this is ComponentActivity) lifecycle.addObserver(j_2(this))
        else lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) ensureViewModelStore()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedStateController.performRestore(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) registry.setCurrentState(Lifecycle.State.CREATED)
        super.onSaveInstanceState(outState)
        savedStateController.performSave(outState)
    }

    override fun setContentView(layoutResID: Int) { initViewTreeOwners(); super.setContentView(layoutResID) }

    override fun setContentView(view: android.view.View?) { initViewTreeOwners(); super.setContentView(view) }

    override fun setContentView(view: android.view.View?, params: android.view.ViewGroup.LayoutParams?) {
        initViewTreeOwners(); super.setContentView(view, params)
    }

    override fun addContentView(view: android.view.View?, params: android.view.ViewGroup.LayoutParams?) {
        initViewTreeOwners(); super.addContentView(view, params)
    }

    /** Sets this activity as the owners of its window's view tree. */
    open fun initViewTreeOwners() {
        val decor = window.decorView
        decor.setViewTreeLifecycleOwner(this)
        decor.setViewTreeViewModelStoreOwner(this)
        decor.setViewTreeSavedStateRegistryOwner(this)
        decor.setViewTreeOnBackPressedDispatcherOwner(this)
    }

    @Deprecated("Use the OnBackPressedDispatcher")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION") super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Use registerForActivityResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val data = Intent().putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, registry: ActivityResultRegistry,
                                                  callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        registry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, contract, callback)

    override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>,
                                                  callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, activityResultRegistry, callback)

    override fun reportFullyDrawn() {
        super.reportFullyDrawn()
    }
}

/** An activity that is a lifecycle, model store, saved-state, back and result owner. */
open class ComponentActivity : k_2() {
    /** Gives the platform back dispatcher of an activity. */
    class a_2 {
        fun a(activity: Activity): android.window.OnBackInvokedDispatcher = activity.onBackInvokedDispatcher

        companion object {
            @JvmField val a = a_2()
        }
    }
}

/** A model of [VM] kept in this activity's store. */
inline fun <reified VM : ViewModel> k_2.viewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ViewModelLazy<VM> = ViewModelLazy(
    VM::class,
    { viewModelStore },
    factoryProducer ?: { defaultViewModelProviderFactory },
    { extrasProducer?.invoke() ?: defaultViewModelCreationExtras }
)

/** How a system bar is coloured: [a] on a light theme, [b] on a dark one. */
class SystemBarStyle private constructor(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: (android.content.res.Resources) -> Boolean
) {
    companion object {
        @JvmStatic @JvmOverloads
        fun auto(lightScrim: Int, darkScrim: Int,
                 detectDarkMode: (android.content.res.Resources) -> Boolean = { (it.configuration.uiMode and 48) == 32 }) =
            SystemBarStyle(lightScrim, darkScrim, 0, detectDarkMode)

        @JvmStatic fun dark(scrim: Int) = SystemBarStyle(scrim, scrim, 2) { true }
        @JvmStatic fun light(scrim: Int, darkScrim: Int) = SystemBarStyle(scrim, darkScrim, 1) { false }
    }
}

/** Lets the activity draw behind the system bars, coloured by the given styles. */
@JvmOverloads
fun k_2.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(0, 0),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(0x66FFFFFF, 0x801b1b1b.toInt())
) {
    val dark = (resources.configuration.uiMode and 48) == 32
    @Suppress("DEPRECATION") window.statusBarColor = if (dark) statusBarStyle.b else statusBarStyle.a
    @Suppress("DEPRECATION") window.navigationBarColor = if (dark) navigationBarStyle.b else navigationBarStyle.a
}

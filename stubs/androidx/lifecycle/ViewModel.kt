// Stand-in for androidx.lifecycle's ViewModel, ViewModelStore, ViewModelProvider, factories and
// viewModelScope: a store keeps one instance per key, cleared with its owner. Shrunk names: y1_2 =
// ViewModel (M() = clear), j2_2 = ViewModelStore (a = its map), z1_2.a = viewModelScope, e2_2 = Factory.
@file:JvmName("ViewModelExtensions")

package androidx.lifecycle

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/** A model that lives as long as its owner's store; survives configuration changes. */
abstract class ViewModel {
    private val closeables = LinkedHashMap<String, AutoCloseable>()
    private val unkeyed = LinkedHashSet<AutoCloseable>()
    @Volatile private var cleared = false

    constructor()
    constructor(vararg closeables: AutoCloseable) { unkeyed.addAll(closeables) }

    protected open fun onCleared() {}

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (cleared) { closeable.close(); return }
        synchronized(closeables) { closeables.put(key, closeable) }?.close()
    }

    open fun addCloseable(closeable: AutoCloseable) {
        if (cleared) { closeable.close(); return }
        synchronized(closeables) { unkeyed.add(closeable) }
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? =
        @Suppress("UNCHECKED_CAST") synchronized(closeables) { closeables[key] as T? }

    /** Clears the model: closes what it holds and calls [onCleared]. */
    fun clear() {
        cleared = true
        val all = synchronized(closeables) { closeables.values.toList() + unkeyed.toList() }
        closeables.clear(); unkeyed.clear()
        all.forEach { it.close() }
        onCleared()
    }

    fun M() = clear()
}

/** Shrunk name of [ViewModel]. */
abstract class y1_2 : ViewModel {
    constructor() : super()
    constructor(vararg closeables: AutoCloseable) : super(*closeables)

    /** onCleared under its shrunk name, as compiled subclasses override it. */
    protected open fun O() {}

    override fun onCleared() = O()
}

/** A view model that holds the application. */
open class AndroidViewModel(private val app: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication(): T = app as T

    /** The application, read as a property. */
    val application: Application @JvmName("application") get() = app
}

private const val SCOPE_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

/** Shrunk name of the viewModelScope holder: [a] gives a model's scope (a closeable [y4.a_2]). */
object z1_2 {
    @JvmStatic fun a(viewModel: ViewModel): y4.a_2 = synchronized(viewModel) {
        viewModel.getCloseable<y4.a_2>(SCOPE_KEY)
            ?: y4.a_2(SupervisorJob() + mainDispatcher).also { viewModel.addCloseable(SCOPE_KEY, it) }
    }
}

/** The Java face of viewModelScope. */
object ViewModelKt {
    @JvmStatic fun getViewModelScope(viewModel: ViewModel): CoroutineScope = z1_2.a(viewModel)
}

/** Scope of this model, cancelled when it is cleared. */
val ViewModel.viewModelScope: CoroutineScope get() = z1_2.a(this)

/** Shrunk name of [ViewModelStore]: [a] maps keys to models. */
open class j2_2 {
    @JvmField val a = LinkedHashMap<String, ViewModel>()

    fun put(key: String, viewModel: ViewModel) { a.put(key, viewModel)?.clear() }
    operator fun get(key: String): ViewModel? = a[key]

    /** Clears every model and empties the store. */
    fun clear() {
        val all = a.values.toList()
        a.clear()
        all.forEach { it.clear() }
    }
}

/** Holds a screen's models: one instance per key. */
open class ViewModelStore : j2_2()

/** Shrunk name of [ViewModelStoreOwner]. */
interface w1_2 {
    val viewModelStore: ViewModelStore
}

/** Something that owns a [ViewModelStore]. */
interface ViewModelStoreOwner : w1_2

/** An owner with a factory of its own for models asked of it. */
interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory
    val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}

/** Shrunk name of [ViewModelProvider.Factory]: a, c, b = create(Class), create(Class, extras), create(KClass, extras). */
interface e2_2 {
    fun <T : ViewModel> a(modelClass: Class<T>): T
    fun <T : ViewModel> c(modelClass: Class<T>, extras: CreationExtras): T
    fun <T : ViewModel> b(modelClass: KClass<T>, extras: CreationExtras): T
}

/** Shrunk name of the factory told when a kept model is handed out again. */
open class g2_2 {
    open fun d(viewModel: ViewModel) {}
}

/** Shrunk name of the key holder: [c] is the key a model is stored under. */
object i2_2 {
    @JvmField val c: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY
}

/** Hands out the models of a store, making them with a factory when absent. */
open class ViewModelProvider(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras
) {
    /** Makes view models. */
    interface Factory : e2_2 {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` to be passed into `create` method.")
        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
        fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass.java, extras)

        override fun <T : ViewModel> a(modelClass: Class<T>): T = create(modelClass)
        override fun <T : ViewModel> c(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass, extras)
        override fun <T : ViewModel> b(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass, extras)

        companion object {
            @JvmStatic fun from(vararg initializers: androidx.lifecycle.viewmodel.ViewModelInitializer<*>): Factory =
                androidx.lifecycle.viewmodel.InitializerViewModelFactory(initializers.toList())
        }
    }

    /** Makes models through their no-argument constructor. */
    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = try {
            modelClass.getDeclaredConstructor().let { it.isAccessible = true; it.newInstance() }
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }

        companion object {
            @JvmStatic val instance: NewInstanceFactory by lazy { NewInstanceFactory() }
        }
    }

    /** Makes models with an Application constructor, or else a no-argument one. */
    open class AndroidViewModelFactory(private val application: Application?) : NewInstanceFactory() {
        constructor() : this(null)

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val app = application ?: extras[APPLICATION_KEY]
            return make(modelClass, app)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T = make(modelClass, application)

        private fun <T : ViewModel> make(modelClass: Class<T>, app: Application?): T {
            if (app != null && AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    return modelClass.getConstructor(Application::class.java).newInstance(app)
                } catch (e: ReflectiveOperationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
            return super.create(modelClass)
        }

        companion object {
            private var shared: AndroidViewModelFactory? = null
            @JvmStatic fun getInstance(application: Application): AndroidViewModelFactory =
                shared ?: AndroidViewModelFactory(application).also { shared = it }
            @JvmField val APPLICATION_KEY: CreationExtras.Key<Application> = ViewModelProvider.APPLICATION_KEY
        }
    }

    constructor(owner: w1_2) : this(owner.viewModelStore, defaultFactory(owner), defaultExtras(owner))
    constructor(owner: w1_2, factory: Factory) : this(owner.viewModelStore, factory, defaultExtras(owner))
    constructor(store: ViewModelStore, factory: Factory) : this(store, factory, CreationExtras.Empty)

    operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get(DEFAULT_KEY + ":" + (modelClass.canonicalName ?: modelClass.name), modelClass)

    operator fun <T : ViewModel> get(modelClass: KClass<T>): T = get(modelClass.java)

    fun <T : ViewModel> get(key: String, modelClass: KClass<T>): T = get(key, modelClass.java)

    /** The model under [key]: the kept one when it is a [modelClass], else a new one. */
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val kept = store.a[key]
        if (modelClass.isInstance(kept)) {
            (factory as? g2_2)?.d(kept!!)
            @Suppress("UNCHECKED_CAST") return kept as T
        }
        val withKey = MutableCreationExtras(extras).also { it[VIEW_MODEL_KEY] = key }
        val made = factory.create(modelClass, withKey)
        store.put(key, made)
        return made
    }

    companion object {
        const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
        @JvmField val VIEW_MODEL_KEY = CreationExtras.Key<String>("VIEW_MODEL_KEY")
        @JvmField val APPLICATION_KEY = CreationExtras.Key<Application>("APPLICATION_KEY")

        @JvmStatic fun create(owner: w1_2): ViewModelProvider = ViewModelProvider(owner)

        @JvmStatic fun create(owner: w1_2, factory: Factory, extras: CreationExtras = defaultExtras(owner)) =
            ViewModelProvider(owner.viewModelStore, factory, extras)

        @JvmStatic fun create(store: ViewModelStore, factory: Factory = NewInstanceFactory.instance,
                              extras: CreationExtras = CreationExtras.Empty) =
            ViewModelProvider(store, factory, extras)

        internal fun defaultFactory(owner: w1_2): Factory =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: NewInstanceFactory.instance

        internal fun defaultExtras(owner: w1_2): CreationExtras =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

/** Gets the model of [VM] from this provider. */
inline fun <reified VM : ViewModel> ViewModelProvider.get(): VM = get(VM::class.java)

/** A property whose model is made on first read from the given store and factory. */
class ViewModelLazy<VM : ViewModel> @JvmOverloads constructor(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty }
) : a2_2<VM>() {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider.create(storeProducer(), factoryProducer(), extrasProducer())
            .get(viewModelClass.java).also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}

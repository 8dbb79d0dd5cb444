// Stand-in for androidx.lifecycle's SavedStateHandle and saved-state factories: a model's key-value state,
// seeded from its screen's arguments, readable as values, LiveData or flows. Shrunk: r1_2.a(extras) makes one
// from extras; SavedStateHandle.a(key) reads a value.
package androidx.lifecycle

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A model's saved values, by key. */
class SavedStateHandle {
    private val values = LinkedHashMap<String, Any?>()
    private val lives = LinkedHashMap<String, MutableLiveData<*>>()
    private val flows = LinkedHashMap<String, MutableStateFlow<Any?>>()

    constructor()
    constructor(initialState: Map<String, Any?>) { values.putAll(initialState) }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    fun a(key: String): Any? = values[key]

    operator fun <T> set(key: String, value: T?) {
        values[key] = value
        @Suppress("UNCHECKED_CAST") val live = lives[key] as MutableLiveData<T?>?
        live?.value = value
        flows[key]?.value = value
    }

    fun <T> remove(key: String): T? {
        @Suppress("UNCHECKED_CAST") val v = values.remove(key) as T?
        lives.remove(key); flows.remove(key)
        return v
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getLiveData(key: String): MutableLiveData<T> = lives.getOrPut(key) {
        if (values.containsKey(key)) MutableLiveData(values[key] as T) else MutableLiveData<T>()
    } as MutableLiveData<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> getLiveData(key: String, initialValue: T): MutableLiveData<T> {
        if (!values.containsKey(key)) values[key] = initialValue
        return getLiveData(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getStateFlow(key: String, initialValue: T): StateFlow<T> {
        if (!values.containsKey(key)) values[key] = initialValue
        return (flows.getOrPut(key) { MutableStateFlow(values[key]) } as MutableStateFlow<T>).asStateFlow()
    }

    fun <T> getMutableStateFlow(key: String, initialValue: T): MutableStateFlow<T> {
        if (!values.containsKey(key)) values[key] = initialValue
        @Suppress("UNCHECKED_CAST")
        return flows.getOrPut(key) { MutableStateFlow(values[key]) } as MutableStateFlow<T>
    }

    companion object {
        @JvmStatic fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            val handle = SavedStateHandle()
            for (b in listOf(defaultState, restoredState)) b?.keySet()?.forEach {
                @Suppress("DEPRECATION") handle.values[it] = b.get(it)
            }
            return handle
        }
    }
}

/** Shrunk name of the SavedStateHandle support: [a] makes a handle from extras. */
object r1_2 {
    @JvmField val DEFAULT_ARGS_KEY = CreationExtras.Key<Bundle>("DEFAULT_ARGS_KEY")
    @JvmField val SAVED_STATE_REGISTRY_OWNER_KEY = CreationExtras.Key<SavedStateRegistryOwner>("SAVED_STATE_REGISTRY_OWNER_KEY")
    @JvmField val VIEW_MODEL_STORE_OWNER_KEY = CreationExtras.Key<w1_2>("VIEW_MODEL_STORE_OWNER_KEY")

    @JvmStatic fun a(extras: CreationExtras): SavedStateHandle =
        SavedStateHandle.createHandle(null, extras[DEFAULT_ARGS_KEY])
}

@JvmField val DEFAULT_ARGS_KEY = r1_2.DEFAULT_ARGS_KEY
@JvmField val SAVED_STATE_REGISTRY_OWNER_KEY = r1_2.SAVED_STATE_REGISTRY_OWNER_KEY
@JvmField val VIEW_MODEL_STORE_OWNER_KEY = r1_2.VIEW_MODEL_STORE_OWNER_KEY

/** A handle for the model being made, seeded from the screen's arguments. */
fun CreationExtras.createSavedStateHandle(): SavedStateHandle = r1_2.a(this)

/** Makes models that take a key, class and [SavedStateHandle]. */
abstract class AbstractSavedStateViewModelFactory : ViewModelProvider.Factory {
    private val defaultArgs: Bundle?

    constructor() { defaultArgs = null }
    constructor(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) { this.defaultArgs = defaultArgs }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val key = extras[ViewModelProvider.VIEW_MODEL_KEY] ?: modelClass.name
        return create(key, modelClass, SavedStateHandle.createHandle(null, extras[r1_2.DEFAULT_ARGS_KEY] ?: defaultArgs))
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        create(modelClass.canonicalName ?: modelClass.name, modelClass, SavedStateHandle.createHandle(null, defaultArgs))

    protected abstract fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T
}

/** Makes models whose constructor takes (Application?, SavedStateHandle) in any of the usual forms. */
class SavedStateViewModelFactory : ViewModelProvider.Factory {
    private val application: Application?
    private val defaultArgs: Bundle?

    constructor() { application = null; defaultArgs = null }
    constructor(application: Application?, owner: SavedStateRegistryOwner) : this(application, owner, null)
    constructor(application: Application?, owner: SavedStateRegistryOwner, defaultArgs: Bundle?) {
        this.application = application
        this.defaultArgs = defaultArgs ?: (owner as? android.app.Activity)?.intent?.extras
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val app = application ?: extras[ViewModelProvider.APPLICATION_KEY]
        val handle = SavedStateHandle.createHandle(null, extras[r1_2.DEFAULT_ARGS_KEY] ?: defaultArgs)
        for (c in modelClass.constructors) {
            val p = c.parameterTypes
            val args: Array<Any?>? = when {
                p.size == 2 && Application::class.java.isAssignableFrom(p[0]) && p[1] == SavedStateHandle::class.java -> arrayOf(app, handle)
                p.size == 1 && p[0] == SavedStateHandle::class.java -> arrayOf(handle)
                p.size == 1 && Application::class.java.isAssignableFrom(p[0]) -> arrayOf(app)
                else -> null
            }
            if (args != null) @Suppress("UNCHECKED_CAST") return c.newInstance(*args) as T
        }
        return ViewModelProvider.AndroidViewModelFactory(app).create(modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)
}

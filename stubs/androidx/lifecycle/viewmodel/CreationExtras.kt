// Stand-in for androidx.lifecycle.viewmodel (CreationExtras, viewModelFactory, initializer): the values a
// factory gets when it makes a model, and a factory built from per-class initializers.
package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** Values handed to a factory, by key. */
abstract class CreationExtras {
    internal val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    /** A key of an extra. */
    class Key<T>(private val name: String = "") {
        override fun toString() = "Key($name)"
    }

    abstract operator fun <T> get(key: Key<T>): T?

    /** No extras. */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}

/** Extras that can be added to. */
class MutableCreationExtras(initial: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init { map.putAll(initial.map) }

    operator fun <T> set(key: Key<T>, value: T) { map[key] = value }

    fun <T> b(key: Key<T>, value: T) = set(key, value)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?
}

/** Makes one class of model. */
class ViewModelInitializer<T : ViewModel>(val clazz: KClass<T>, val initializer: CreationExtras.() -> T) {
    constructor(clazz: Class<T>, initializer: CreationExtras.() -> T) : this(clazz.kotlin, initializer)
}

/** A factory that makes each model with the initializer of its class. */
class InitializerViewModelFactory(private val initializers: List<ViewModelInitializer<*>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val init = initializers.firstOrNull { it.clazz.java == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        return init.initializer(extras) as T
    }
}

/** Collects the initializers of [InitializerViewModelFactory]. */
class InitializerViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) {
        initializers.add(ViewModelInitializer(clazz, initializer))
    }

    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(initializers)
}

inline fun viewModelFactory(builder: InitializerViewModelFactoryBuilder.() -> Unit): ViewModelProvider.Factory =
    InitializerViewModelFactoryBuilder().apply(builder).build()

inline fun <reified VM : ViewModel> InitializerViewModelFactoryBuilder.initializer(noinline initializer: CreationExtras.() -> VM) {
    addInitializer(VM::class, initializer)
}

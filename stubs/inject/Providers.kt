// Stand-in for the dependency-injection library's caching provider (one instance, made on first use) under
// the name the first commit uses.
package inject

/** Wraps providers. */
object Providers {
    /** A provider that asks [provider] once, on the first get, and then keeps the instance. */
    @JvmStatic
    fun <T> cached(provider: javax.inject.Provider<T>): LazyProvider<T> {
        val instance by lazy { provider.get() }
        return LazyProvider { instance }
    }
}

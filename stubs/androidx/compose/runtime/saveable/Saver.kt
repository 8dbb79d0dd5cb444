// Stands in for Compose's saveable state (androidx.compose.runtime.saveable): values are kept in the
// composition only; nothing is written to a bundle.
package androidx.compose.runtime.saveable

interface SaverScope {
}

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun <Original, Saveable : Any> Saver(
    save: SaverScope.(value: Original) -> Saveable?,
    restore: (value: Saveable) -> Original?
): Saver<Original, Saveable> = object : Saver<Original, Saveable> {
    override fun SaverScope.save(value: Original): Saveable? = save(this, value)
    override fun restore(value: Saveable): Original? = restore.invoke(value)
}

fun <T> autoSaver(): Saver<T, Any> = Saver(save = { it }, restore = {
    @Suppress("UNCHECKED_CAST")
    it as T
})

/** Holds values by key for a composition. */
interface SaveableStateRegistry {

    interface Entry {
        fun unregister()
    }
}

fun <T> rememberSaveable(vararg inputs: Any?, init: () -> T): T =
    androidx.compose.runtime.rememberSaveable(*inputs, init = init)

fun <T> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>, init: () -> T): T =
    androidx.compose.runtime.rememberSaveable(*inputs, init = init)

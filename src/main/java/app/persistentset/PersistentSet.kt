/*
 * Keeps a read-only set whose membership and size come from a hash map, while iteration follows a
 * linked chain that starts at firstElement and moves on through each element's resolver.
 */
package app.persistentset

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

import kotlin.collections.AbstractSet

import chain.ChainEnd
import immutable.FrozenSet

class PersistentSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: PersistentHashMap<E, CartResolver>,
) : AbstractSet<E>(), FrozenSet<E> {
    override fun contains(element: E): Boolean = map.containsKey(element)
    override val size: Int
        get() = map.size


    override fun iterator(): Iterator<E> = PersistentSetIterator(
        nextElement = firstElement,
        map = map
    )

    companion object {
        // An empty set marks both ends of its chain with ChainEnd.
        val EMPTY = PersistentSet<Any?>(
            firstElement = ChainEnd,
            lastElement = ChainEnd,
            map = PersistentHashMap.emptyOf()
        )
    }
}

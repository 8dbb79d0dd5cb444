/*
 * Walks the chain of a persistent set from a starting element, using each element's resolver in
 * the map to find the next one.
 */
package app.persistentset

import java.util.ConcurrentModificationException

class PersistentSetIterator<E>(
    var nextElement: Any?,
    val map: Map<E, CartResolver>,
) : Iterator<E> {
    var index = 0

    /**
     * Stops by counting returned elements against map.size, not by reaching a chain end marker.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        @Suppress("UNCHECKED_CAST")
        val result = nextElement as E
        index++
        val resolver = map[result]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set.")
        nextElement = resolver.next

        return result
    }
}

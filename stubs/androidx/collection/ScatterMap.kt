// Stand-in for androidx.collection's MutableScatterMap and MutableObjectList: a hash map and a list with the
// calls the code makes.
package androidx.collection

/** A mutable hash map. */
class MutableScatterMap<K, V>(initialCapacity: Int = 6) {
    private val map = LinkedHashMap<K, V>(initialCapacity)

    operator fun get(key: K): V? = map[key]
    fun clear() = map.clear()
    inline fun forEachValue(block: (V) -> Unit) { for (v in valuesCopy()) block(v) }
    inline fun forEach(block: (K, V) -> Unit) { for ((k, v) in entriesCopy()) block(k, v) }
    fun valuesCopy(): List<V> = map.values.toList()
    fun entriesCopy(): List<Pair<K, V>> = map.entries.map { it.key to it.value }
}

/** A mutable list of objects. */
class MutableObjectList<E>(initialCapacity: Int = 16) {
    private val list = ArrayList<E>(initialCapacity)

    operator fun get(index: Int): E = list[index]
    fun clear() = list.clear()
    inline fun forEach(block: (E) -> Unit) { for (e in toList()) block(e) }
    fun toList(): List<E> = ArrayList(list)
}

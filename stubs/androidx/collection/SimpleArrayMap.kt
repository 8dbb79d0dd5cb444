// Stand-in for androidx.collection.SimpleArrayMap under its shrunk name (m1_2): a plain key-value map.
package androidx.collection

/** A small map of keys to values. */
open class m1_2<K, V> {
    private val map = HashMap<K, V>()

    operator fun get(key: K): V? = map[key]

    fun put(key: K, value: V): V? = map.put(key, value)

}

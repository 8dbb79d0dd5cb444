// Stands in for Compose's snapshot collections (androidx.compose.runtime.snapshots): a list and a map
// whose changes invalidate the compositions that read them.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.mutableIntStateOf

/** A list whose changes invalidate the compositions that read it. */
class SnapshotStateList<T> : AbstractMutableList<T>() {
    private val items = ArrayList<T>()
    private val version = mutableIntStateOf(0)
    override val size: Int get() = version.intValue.let { items.size }
    override fun get(index: Int): T = version.intValue.let { items[index] }
    override fun add(index: Int, element: T) {
        items.add(index, element)
        version.intValue++
    }
    override fun removeAt(index: Int): T = items.removeAt(index).also { version.intValue++ }
    override fun set(index: Int, element: T): T = items.set(index, element).also { version.intValue++ }
}

/** A map whose changes invalidate the compositions that read it. */
class SnapshotStateMap<K, V> : AbstractMutableMap<K, V>() {
    private val map = LinkedHashMap<K, V>()
    private val version = mutableIntStateOf(0)
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = version.intValue.let { map.entries }
    override fun put(key: K, value: V): V? = map.put(key, value).also { version.intValue++ }
    override fun remove(key: K): V? = map.remove(key).also { version.intValue++ }
}


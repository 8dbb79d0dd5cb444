// Stands in for Compose's snapshot collections (androidx.compose.runtime.snapshots): a list and a map
// whose changes invalidate the compositions that read them.
package androidx.compose.runtime.snapshots

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableIntStateOf

/** A list whose changes invalidate the compositions that read it; it can be saved to a parcel. */
class SnapshotStateList<T> : AbstractMutableList<T>(), Parcelable {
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

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { parcel.writeValue(it) }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SnapshotStateList<Any?>> {
            override fun createFromParcel(parcel: Parcel) = SnapshotStateList<Any?>().apply {
                repeat(parcel.readInt()) { add(parcel.readValue(SnapshotStateList::class.java.classLoader)) }
            }
            override fun newArray(size: Int) = arrayOfNulls<SnapshotStateList<Any?>>(size)
        }
    }
}

/** A map whose changes invalidate the compositions that read it. */
class SnapshotStateMap<K, V> : AbstractMutableMap<K, V>() {
    private val map = LinkedHashMap<K, V>()
    private val version = mutableIntStateOf(0)
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = version.intValue.let { map.entries }
    override fun put(key: K, value: V): V? = map.put(key, value).also { version.intValue++ }
    override fun remove(key: K): V? = map.remove(key).also { version.intValue++ }
}


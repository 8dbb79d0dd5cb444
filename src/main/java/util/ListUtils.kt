package util

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/** List helpers: [toStateList] copies a list into a Compose state list, whose changes redraw. */
object ListUtils {
    fun <T> toStateList(list: List<T>): SnapshotStateList<T> = list.toMutableStateList()
}

package states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Lists held as Compose state, as the screens' view states keep them. */
object StateLists {
    /** A state holding [items], nulls dropped. */
    fun toListState(items: List<*>): MutableState<List<Any>> = mutableStateOf(items.filterNotNull())
}

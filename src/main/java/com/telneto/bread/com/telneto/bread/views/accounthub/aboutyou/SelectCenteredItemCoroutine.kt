package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that handles the selection of an item when it's centered in the picker.
 * Notifies the caller about the centered item unless it is a blank padding entry.
 */
class SelectCenteredItemCoroutine(
    private val paddedItems: List<String>,
    private val centerItemIndex: State<Int>,
    private val onItemSelected: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // centerItemIndex must stay inside paddedItems; an out-of-range index throws
        // IndexOutOfBoundsException. Empty or whitespace-only padding entries never reach
        // onItemSelected.
        val selectedItem = paddedItems[centerItemIndex.value]
        if (selectedItem.isNotBlank()) {
            onItemSelected(selectedItem)
        }
    }
}

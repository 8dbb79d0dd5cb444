/*
 * Acts only when the selected index differs from the one in the shared holder, recording it first
 * so a repeated index launches nothing.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SelectedCafeScrollEffect(
    selectedCafeIndex: Int,
    currentScrollIndex: Ref.IntRef,
    coroutine: CoroutineScope,
    listState: LazyListState
) {
    if (selectedCafeIndex != currentScrollIndex.element) {
        currentScrollIndex.element = selectedCafeIndex
        // The holder's current element is read inside the coroutine.
        coroutine.launch {
            listState.h(currentScrollIndex.element)
        }
    }
}

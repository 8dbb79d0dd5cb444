/*
 * Sample mix-and-match selection lists at different stages of completion, and a composable that
 * shows a list of selections in a lazy column. Every sample entry is a copy of one base selection,
 * differing only in id and state. The composable keeps its own list state and scrolls it with
 * scrollToLastSelection whenever the number of selections changes.
 */
package com.telneto.bread.common.views.mixAndMatch

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

/**
 * Base entry that every sample list copies; copy changes only id and state, so all entries share
 * this image data.
 */
val selectedSelection = MixAndMatchSelection(
  id = 0L,
  imageData = AsyncImageData(Uri.EMPTY, "", R.drawable.ic_loading_placeholder_product),
  state = MixAndMatchSelection.State.SELECTED,
)
/**
 * Exactly one SELECTED entry, followed by an UNKNOWN and an OPTIONAL one.
 */
val secondPreset = listOf(
  selectedSelection.copy(id = 0L),
  selectedSelection.copy(state = MixAndMatchSelection.State.UNKNOWN, id = 1L),
  selectedSelection.copy(state = MixAndMatchSelection.State.OPTIONAL, id = 2L),
)
/**
 * No SELECTED entries: two UNKNOWN, then the OPTIONAL one. Ids run from 0 upward within each list.
 */
val firstPreset = listOf(
  selectedSelection.copy(state = MixAndMatchSelection.State.UNKNOWN, id = 0L),
  selectedSelection.copy(state = MixAndMatchSelection.State.UNKNOWN, id = 1L),
  selectedSelection.copy(state = MixAndMatchSelection.State.OPTIONAL, id = 2L),
)
/**
 * Two SELECTED entries, then the OPTIONAL one.
 */
val thirdPreset = listOf(
  selectedSelection.copy(id = 0L),
  selectedSelection.copy(id = 1L),
  selectedSelection.copy(state = MixAndMatchSelection.State.OPTIONAL, id = 2L),
)
/**
 * Three SELECTED entries, then an OPTIONAL fourth, so this list is one longer than the others.
 */
val fourthPreset = listOf(
  selectedSelection.copy(id = 0L),
  selectedSelection.copy(id = 1L),
  selectedSelection.copy(id = 2L),
  selectedSelection.copy(state = MixAndMatchSelection.State.OPTIONAL, id = 3L),
)
/**
 * Ten SELECTED copies with ids 0 through 9.
 */
private val more = (0..9).map { id -> selectedSelection.copy(id = id.toLong()) }

@Composable
fun MixAndMatchList(selections: List<MixAndMatchSelection>, contentPadding: PaddingValues) {
  val lazyListState = rememberLazyListState()
  // Keyed on size, so the scroll restarts only when entries are added or removed; a state change
  // within a same-sized list does not trigger it.
  LaunchedEffect(key1 = selections.size) { scrollToLastSelection(selections, lazyListState) }
  LazyColumn(
    modifier = Modifier.s(),
    state = lazyListState,
    contentPadding = contentPadding,
    horizontalAlignment = e_2.l
  ) {
    // Items are addressed by index, and SelectionItemContent gets the whole list together with
    // that index.
    items(selections.size) { index ->
      SelectionItemContent(selections, index)
    }
  }
}

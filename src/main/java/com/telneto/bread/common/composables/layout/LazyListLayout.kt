/*
 * Renders caller-declared lazy list content. The items are collected once into a list, then
 * replayed into a LazyColumn that is subcomposed, measured with the incoming constraints and
 * placed at the origin, so the layout takes exactly the column's size.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun LazyListLayout(
  modifier: Modifier,
  state: LazyListState = rememberLazyListState(),
  contentPadding: PaddingValues,
  verticalArrangement: Arrangement.Vertical,
  horizontalAlignment: Alignment.Horizontal = Alignment.Start,
  content: LazyListScope.() -> Unit
) {
  // Collects the items declared by content once per content instance
  val items = remember(content) {
    // The list is rebuilt only when the content lambda instance changes, so a new lambda on each
    // recomposition rebuilds it every time.
    val list = ArrayList<r1.o_2>()
    content(LazyItemsBuilder(list))
    list
  }
  SubcomposeLayout(modifier = modifier) { constraints ->
    val placeable = subcompose(Unit) {
      LazyColumn(
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment) {
        // Each stored entry becomes its own item without a key, in the order it was collected.
        items.forEach { itemContent ->
          item(content = itemContent)
        }
      }
    }.first().measure(constraints)
    // The layout reports the column's measured size, and the column is the only child placed.
    layout(placeable.width, placeable.height) {
      placeable.place(0, 0)
    }
  }
}

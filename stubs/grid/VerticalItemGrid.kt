// Stands in for Compose Foundation's LazyVerticalGrid under the shrunk name grid.VerticalItemGrid, in the positional
// form its caller uses (columns, modifier, state, content padding, reverse layout, arrangement, fling behaviour,
// user scroll, overscroll; nulls for the defaults). Every item is composed, as LazyVerticalGrid's stand-in does.
package grid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier

/** A vertically scrolling grid of [content]'s items. */
fun VerticalItemGrid(
    columns: GridCells,
    modifier: Modifier,
    state: Any?,
    contentPadding: PaddingValues?,
    reverseLayout: Boolean?,
    arrangement: Any?,
    flingBehavior: Any?,
    userScrollEnabled: Boolean,
    overscroll: Any?,
    content: LazyGridScope.() -> Unit
) = LazyVerticalGrid(
    columns, modifier, state, contentPadding, reverseLayout ?: false,
    flingBehavior = flingBehavior, userScrollEnabled = userScrollEnabled, content = content
)

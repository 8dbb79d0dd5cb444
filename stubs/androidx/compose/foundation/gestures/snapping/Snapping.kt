// Stand-in for Compose's snapping fling: a list's fling that settles on an item. Nothing scrolls here, so the
// behaviour only names the list it belongs to.
package androidx.compose.foundation.gestures.snapping

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/** Settles [lazyListState]'s list on an item after a fling. */
class SnapFlingBehavior(val lazyListState: LazyListState)

@Composable
fun rememberSnapFlingBehavior(lazyListState: LazyListState): SnapFlingBehavior = SnapFlingBehavior(lazyListState)

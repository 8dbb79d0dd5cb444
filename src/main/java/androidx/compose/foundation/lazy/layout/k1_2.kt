package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.p_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.telneto.bread.common.composables.layout.BorderedBoxes

/**
 * The restart of BorderedBoxes.SelectableSegmentRow (the card pager's segment row): composes the
 * row again with the arguments it was first composed with.
 */
class k1_2(
    private val modifier: Modifier.Companion,
    private val segmentQty: Int,
    private val selectedIndex: Int,
    private val selectedContent: r1.o_2?,
    private val unselectedContent: r1.o_2?,
    private val changedFlags: Int
) : (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        BorderedBoxes.SelectableSegmentRow(
            modifier, segmentQty, selectedIndex, selectedContent, unselectedContent, composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}

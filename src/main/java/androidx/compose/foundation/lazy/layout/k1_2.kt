package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.Composer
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
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BorderedBoxes.SelectableSegmentRow(
            modifier, segmentQty, selectedIndex, selectedContent, unselectedContent, composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}

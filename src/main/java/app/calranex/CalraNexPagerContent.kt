package app.calranex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.lazy.a0_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.d_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.unit.dp

import app.orderui.ComposeUtils
import app.ui.typography.ColorParser
import app.ui.typography.Dimensions

import com.telneto.bread.common.models.points.CalraNex

/**
 * Page content of the loyalty tier card pager: each page shows one tier card, and the
 * current page gets a highlighted border.
 *
 * @param[pagerState] state of the pager, used to find the current page
 * @param[pageSizes] snapshot collection handed to each page's layout callback
 * @param[cards] list of tier card items
 */
class CalraNexPagerContent(
    val pagerState: d_2,
    val pageSizes: SnapshotStateMap<Any?, Any?>,
    val cards: List<CalraNex.Content>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        var border: Modifier = Modifier
        val fillModifier = m2_2.d(Modifier, 1.0f)
        // Keyed on page, so the positioning callback is rebuilt only when this slot shows a
        // different page.
        val onPositioned = remember(page) { a0_2(pageSizes, page, 8) }
        val positionedModifier = o0_2.j(fillModifier, onPositioned)
        // Only the current page gets a border. Other pages keep the bare Modifier, which makes the
        // later then() a no-op.
        if (page == pagerState.o()) {
            border = Modifier.border(
                width = 2.dp,
                color = ColorParser.selectedBorder,
                shape = RoundedCornerShape(16.dp)
            )
        }
        // The border is appended after the fill and positioning modifiers.
        val modifier = positionedModifier.then(border)
        // Same 16.dp radius as the border, so the border follows the card's corners.
        val shape = RoundedCornerShape(16.dp)
        ComposeUtils.Card(
            modifier,
            shape,
            f_2.a(ColorParser.cardContainer),
            f_2.b(Dimensions.cardElevation)
        ) {
            // page indexes cards, so the pager must not have more pages than cards.
            CalraNexItemContent(cards, page)(this)
        }
    }
}

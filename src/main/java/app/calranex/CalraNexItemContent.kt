package app.calranex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.telneto.bread.common.models.points.CalraNex

/**
 * Content of a single loyalty tier card, shown inside the card container of the tier card pager.
 *
 * @param[items] list of tier card items
 * @param[index] list index of the item to show
 */
class CalraNexItemContent(
    val items: List<CalraNex.Content>,
    val index: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // index must be within items, otherwise this throws IndexOutOfBoundsException.
        CalraNexItem(items[index])
    }
}

package androidx.compose.material3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import coil.util.k_2
import com.telneto.bread.features.menu.combo.ComboViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A compiled tab row body of the app's under the shrunk name androidx.compose.material3.d3_2; [kind] picks the
 * role. Kind 6, the combo screen's tabs: one tab per category of the view state ([first]), selected while it is
 * the active one; a tap runs the tab's own click, makes it active and, in the scope [second], scrolls the list
 * [third] to its category (the list holds one item per category).
 */
class d3_2(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            6 -> {
                val viewState = first as ComboViewState
                val context = LocalContext.current
                for (tab in viewState.tabs) {
                    Tab(
                        selected = tab.index == viewState.activeTabIndex.value,
                        onClick = {
                            tab.onClick()
                            viewState.activeTabIndex.value = tab.index
                            (second as CoroutineScope).launch { (third as LazyListState).scrollToItem(tab.index) }
                        },
                        text = { Text(k_2.R(tab.label, context)) },
                    )
                }
            }
        }
    }
}

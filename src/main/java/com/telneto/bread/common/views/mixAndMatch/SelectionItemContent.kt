/*
 * Renders the item at index in a row of selections: its state picks which k_2 call draws it, and
 * only SELECTED passes the selection's imageData. Every item but the last is followed by a Text
 * built from R.string.plus, so each pair of neighbouring items gets one separator between them.
 */
package com.telneto.bread.common.views.mixAndMatch

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.telneto.bread.R
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import com.stripe.android.camera.framework.util.g_2
import app.text.style.y_2
import app.theme.TextStyles

@Composable
internal fun LazyItemScope.SelectionItemContent(
    selections: List<MixAndMatchSelection>,
    index: Int
) {
    // index must lie within selections; an index outside that range throws here before anything is
    // drawn.
    val selection = selections[index]
    when(selection.state) {
        MixAndMatchSelection.State.SELECTED -> {
            k_2.k(selection.imageData)
        }
        MixAndMatchSelection.State.UNKNOWN -> {
            k_2.z()
        }
        MixAndMatchSelection.State.OPTIONAL -> k_2.r()
    }
    // For three selections, indices 0 and 1 get the separator and index 2 does not.
    if (index < selections.lastIndex) {
        Text(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .semantics(mergeDescendants = false) {},
            text = g_2.R(R.string.plus),
            textAlign = y_2.e.textAlign,
            style = TextStyles.displayMedium
        )
    }
}

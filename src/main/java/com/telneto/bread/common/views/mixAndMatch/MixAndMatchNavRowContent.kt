/*
 * Lays out one nav row: a NavBarAction whose icon comes from navItem.iconId and whose click runs
 * onClick, then a weighted Box holding the rest. Inside that Box the MixAndMatchList of selections
 * is drawn first, then a strip using ColorParser's gradientStart and gradientEnd colors, so the
 * strip sits on top of the list.
 */
package com.telneto.bread.common.views.mixAndMatch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.NavBarAction
import com.telneto.bread.common.composables.layout.CafeColorStyle
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection
import app.ui.typography.ColorParser

@Composable
internal fun RowScope.MixAndMatchNavRowContent(
    onClick: () -> Unit,
    navItem: CafeColorStyle,
    selections: List<MixAndMatchSelection>
) {
    NavBarAction(
        modifier = Modifier.semantics(mergeDescendants = false) {},
        onClick = onClick,
        icon = navItem.iconId
    )
    // weight(1f) comes from the RowScope receiver, so this Box takes whatever width the icon
    // leaves.
    Box(
        modifier = Modifier.weight(1f)
    ) {
        // The 56.dp start padding keeps the first item clear of the gradient strip, which is
        // declared later and so drawn over this area.
        MixAndMatchList(
            selections,
            PaddingValues(start = 56.dp)
        )
        // Gradient strip drawn over the list's start padding
        Box(
            modifier = m2_2.o(Modifier.align(e_2.e).then(m2_2.b), 56.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            ColorParser.gradientStart,
                            ColorParser.gradientEnd
                        )
                    )
                )
        )
    }
}

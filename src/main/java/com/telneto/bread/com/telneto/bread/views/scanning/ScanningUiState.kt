package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.common.composables.layout.CloseButtonRow

/**
 * A scanning list screen: the [items] to pick from ([onItemClick]), the content shown above and
 * below them and the close tap ([onClose]).
 */
data class ScanningUiState(
    val items: List<Any> = emptyList(),
    val onItemClick: (Any) -> Unit = {},
    val onClose: () -> Unit = {},
    val primaryContent: (@Composable () -> Unit)? = null,
    val secondaryContent: (@Composable () -> Unit)? = null,
)

/** The scanning list screen's body. */
object ScanningScreenKt {
    /**
     * The close row, [primaryContent], one tappable row per item (its text) and [secondaryContent]
     * (compiled form: the composer and flags are unused).
     */
    @JvmStatic
    fun scanningContent(
        changed: Int,
        composer: Composer?,
        items: List<Any>,
        primaryContent: (@Composable () -> Unit)?,
        secondaryContent: (@Composable () -> Unit)?,
        onClose: () -> Unit,
        onItemClick: (Any) -> Unit,
    ) {
        Column {
            CloseButtonRow(onClose, true)
            primaryContent?.invoke()
            for (item in items) {
                Text(item.toString(), modifier = Modifier.clickable { onItemClick(item) })
            }
            secondaryContent?.invoke()
        }
    }
}

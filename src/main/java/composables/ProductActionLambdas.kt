package composables

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp

/**
 * Inline contents put beside a row's label. [None] is a 16 by 16 sp slot, centred on the text,
 * that shows its alternate text.
 */
object ProductActionLambdas {
    @JvmField
    val None: InlineTextContent = InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)) { alternateText: String ->
        Text(alternateText)
    }
}

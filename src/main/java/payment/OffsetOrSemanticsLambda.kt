/*
 * Draws an empty box whose position and accessibility text both depend on whether it is selected.
 */
package payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString as PriceText

@Composable
fun OffsetOrSemanticsLambda(selected: Boolean) {
  Box(
    modifier = Modifier
      .offset { IntOffset(x = (if (selected) 0.dp else 22.dp).roundToPx(), y = 30) }
      .semantics {
        // Exposes the selection as "Selected" or "Unselected" text to accessibility services.
        text = PriceText(if (selected) "Selected" else "Unselected")
      }
  )
}

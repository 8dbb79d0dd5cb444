/*
 * Renders a white, full-width column with the allergen strings centred in a wrapping flow row with
 * 4 dp gaps, then an optional centred note. The note text comes from passing the label and the
 * current context to k_2.R. The spacer and note appear only when that text is non-empty, so an
 * empty result adds nothing below the row.
 */
package app.combo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.util.k_2
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.telneto.bread.common.composables.layout.SectionSpacer
import com.telneto.bread.common.extensions.StringResource
import app.ui.text.StyledText
import theme.NoteTextColor
import theme.NoteTextSize

@Composable
fun AllergenList(allergens: List<String>, label: StringResource) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 4.dp,
            crossAxisSpacing = 4.dp
        ) {
            // Each allergen becomes its own Text, in list order. An empty list leaves the flow row
            // blank, but the column still renders.
            allergens.forEach {
                Text(text = it)
            }
        }

        val labelText = k_2.R(label, LocalContext.current)
        if (labelText.isNotEmpty()) {
            SectionSpacer()
            StyledText(
                modifier = Modifier.fillMaxWidth(),
                text = labelText,
                textAlign = TextAlign.Center,
                color = NoteTextColor,
                fontSize = NoteTextSize,
            )
        }
    }
}

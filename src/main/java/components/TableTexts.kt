package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.BrandFontFamily

/** A table's column heading (billing history: "Date", "Amount"). */
@Composable
fun TableHeaderText(text: String) {
    Text(text = text, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
}

/** One cell of a table row. */
@Composable
fun TableCellText(text: String) {
    Text(text = text, fontSize = 13.sp, fontFamily = BrandFontFamily)
}

/** A table's closing line: the total's [label] and its [amount]. */
@Composable
fun TableFooter(label: String, amount: String) {
    Row {
        Text(text = "$label ", fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
        Text(text = amount, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = BrandFontFamily)
    }
}

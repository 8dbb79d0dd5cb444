/*
 * Builds a TextView from a Context using a color, a size, an optional line height, an alignment, a
 * maximum line count and a base TextFormat. invoke first settles the color. It then merges a
 * TextFormat carrying that color, size and alignment into the base format to get the font size.
 * Finally it applies the color, max lines, size, line height and alignment to the new view.
 */
package app.ui.text

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import measure.TextUnitValues
import textformat.TextFormat
import textstyle.Alignment

/**
 * Creates a TextView styled from the given color, size, line height, alignment and style.
 */
class TextViewFactory : Function1<Context, TextView> {
  val priceInt: Long
  val priceFrac: Long
  val size: Long
  val lineHeight: Int?
  val alignment: Int
  val maxLines: Int
  val termsAndConditionsUrl: TextFormat

  constructor(
    priceInt: Long,
    priceFrac: Long,
    size: Long,
    lineHeight: Int?,
    alignment: Int,
    maxLines: Int,
    termsAndConditionsUrl: TextFormat,
  ) {
    this.priceInt = priceInt
    this.priceFrac = priceFrac
    this.size = size
    this.lineHeight = lineHeight
    this.alignment = alignment
    this.maxLines = maxLines
    this.termsAndConditionsUrl = termsAndConditionsUrl
  }

  override fun invoke(p1: Context): TextView {
    val terms = this.termsAndConditionsUrl
    // Example: with priceInt = 16 and terms.color() = 16, the color becomes priceFrac. If
    // terms.color() returned any other value, that value would be used instead.
    var synthesizedColor = this.priceInt
    // Fall back to the style's color, then to the default color
    if (synthesizedColor == 16L) {
      synthesizedColor = terms.color()
      if (synthesizedColor == 16L) {
        synthesizedColor = this.priceFrac
      }
    }
    val alignment = this.alignment
    val mergedStyle = terms.merge(
      TextFormat(
        synthesizedColor,
        this.size,
        null,
        null,
        null,
        null,
        0L,
        0L,
        null,
        null,
        alignment,
        0,
        0L,
        null,
        null,
        16744444,
      )
    )
    val textView = TextView(p1)
    textView.setTextColor(Color(synthesizedColor.toULong()).toArgb())
    textView.setMaxLines(this.maxLines)
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the merged font size is applied in sp.
    textView.setTextSize(2, TextUnitValues.value(mergedStyle.spanStyle.fontSize))

    // TextView.setLineHeight exists only from API 28, so older devices keep the default line
    // height. A null lineHeight is also skipped.
    if (Build.VERSION.SDK_INT >= 28) {
      val lineHeight = this.lineHeight
      if (lineHeight != null) {
        textView.setLineHeight(lineHeight)
      }
    }
    // Map the text alignment onto the View text alignment values
    var i = 2
    if (alignment != Alignment.left && alignment != Alignment.start) {
      if (alignment == Alignment.right || alignment == Alignment.end) {
        i = 3
      } else if (alignment == Alignment.center) {
        i = 4
      }
    }
    textView.setTextAlignment(i)
    return textView
  }
}

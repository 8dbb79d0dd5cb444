/*
 * Follows the same RowScope content lambda pattern as TextButtonLambda, but stores a text, colors,
 * icons, a decoration and a tag, and supplies its own spacing values at call time. Each invocation
 * computes an 18 sp line height and a 0 sp letter spacing and then forwards everything to x9_2.b.
 */
package app.ui.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.text.font.w_2
import k2.o1_2 as TextFormat
import app.text.style.LocaleListHolder as Decoration
import push.TextUnits

class TextButtonStyleLambda(
  text: String,
  modifier: Modifier,
  color: Long,
  fontSize: Long,
  imageVector: k0_2?,
  svgIcon: w_2?,
  decoration: Decoration?,
  tag: TextFormat?,
) : Function3<RowScope, Composer, Int, Unit> {
  val text: String = text
  val modifier: Modifier = modifier
  val color: Long = color
  val fontSize: Long = fontSize
  val imageVector: k0_2? = imageVector
  val svgIcon: w_2? = svgIcon
  val decoration: Decoration? = decoration
  val tag: TextFormat? = tag

  override fun invoke(
    arg1: RowScope,
    arg2: Composer,
    arg3: Int,
  ) {
    // Skip when nothing changed and the composer allows skipping
    if ((arg3 and 81) != 16 || !arg2.w()) {
      val lineHeight = TextUnits.sp(18)
      val letterSpacing = TextUnits.sp(0)
      x9_2.b(
        text,
        modifier,
        color,
        fontSize,
        null,
        imageVector,
        svgIcon,
        letterSpacing,
        decoration,
        null,
        lineHeight,
        0,
        false,
        0,
        0,
        null,
        tag,
        arg2,
        12582912,
        6,
        64016,
      )
    } else {
      arg2.D()
    }
  }
}

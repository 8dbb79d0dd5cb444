/*
 * Holds the arguments for one x9_2.b call and replays them as a RowScope content lambda that takes
 * a Composer and an Int. The Int is tested against a bitmask before anything is drawn. The stored
 * values are forwarded by position, and fixed nulls, zeros and false fill the remaining slots.
 */
package app.ui.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.x9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.text.font.w_2
import app.text.style.LocaleListHolder as Decoration

class TextButtonLambda(
  color: String,
  modifier: Modifier,
  shape: Long,
  content: Long,
  style: k0_2?,
  onClick: w_2?,
  contentColor: Long,
  fontSynthesis: Decoration?,
  lineHeight: Long,
) : Function3<RowScope, Composer, Int, Unit> {
  val color: String = color
  val modifier: Modifier = modifier
  val shape: Long = shape
  val content: Long = content
  val style: k0_2? = style
  val onClick: w_2? = onClick
  val contentColor: Long = contentColor
  val fontSynthesis: Decoration? = fontSynthesis
  val lineHeight: Long = lineHeight

  override fun invoke(p0: RowScope, composer: Composer, i: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((i and 81) != 16 || !composer.w()) {
      x9_2.b(
        color,
        modifier,
        shape,
        content,
        null,
        style,
        onClick,
        contentColor,
        fontSynthesis,
        null,
        lineHeight,
        0,
        false,
        0,
        0,
        null,
        null,
        composer,
        0,
        0,
        129552,
      )
    } else {
      composer.D()
    }
  }
}

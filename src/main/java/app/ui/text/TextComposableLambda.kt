/*
 * Packs the arguments for one of three composable calls into a single two-argument function
 * object. Each constructor sets kind to 0, 1 or 2 and stores its arguments in shared untyped
 * fields, so a field holds a different type depending on kind. invoke switches on kind, casts
 * those fields back and calls SubtitleText, ClickableText or y3_2.a, using the first argument as
 * the Composer. The second argument is never read.
 */
package app.ui.text

import androidx.compose.material.g2_2
import androidx.compose.material.y3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.k0_2
import blocks.ContentBlock
import app.text.style.LocaleListHolder as Decoration
import uikit.ComposeSupport

class TextComposableLambda : Function2<Any?, Any?, Any?> {
  val kind: Int
  /**
   * content holds a String for kinds 0 and 1 but the shape value for kind 2, and invoke relies on
   * kind to pick the matching cast.
   */
  val content: Any
  val onClick: Function0<*>
  val style: Any?
  val color: Long
  val contentColor: Long
  val modifier: Modifier
  val changedFlags: Int
  val changed: Int
  /**
   * shape holds the font synthesis value for kind 0, a Color for kind 1 and the ContentBlock for
   * kind 2.
   */
  val shape: Any?

  constructor(
    content: String,
    color: Long,
    contentColor: Long,
    onClick: Function0<*>,
    style: Decoration?,
    fontSynthesis: k0_2?,
    modifier: Modifier,
    changedFlags: Int,
    changed: Int,
  ) {
    this.kind = 0
    this.content = content
    this.color = color
    this.contentColor = contentColor
    this.onClick = onClick
    this.style = style
    this.shape = fontSynthesis
    this.modifier = modifier
    this.changedFlags = changedFlags
    this.changed = changed
  }

  constructor(
    content: String,
    onClick: Function0<*>,
    style: Decoration?,
    color: Long,
    contentColor: Long,
    modifier: Modifier,
    shapeColor: Color?,
    changedFlags: Int,
    changed: Int,
  ) {
    this.kind = 1
    this.content = content
    this.onClick = onClick
    this.style = style
    this.color = color
    this.contentColor = contentColor
    this.modifier = modifier
    this.shape = shapeColor
    this.changedFlags = changedFlags
    this.changed = changed
  }

  /**
   * Parameters are stored crosswise here: shape goes into content and content goes into shape, and
   * the kind 2 branch of invoke reads them back the same way.
   */
  constructor(
    onClick: Function0<*>,
    modifier: Modifier,
    shape: androidx.compose.foundation.shape.a_2,
    color: Long,
    contentColor: Long,
    style: g2_2?,
    content: ContentBlock?,
    changedFlags: Int,
    changed: Int,
  ) {
    this.kind = 2
    this.onClick = onClick
    this.modifier = modifier
    this.content = shape
    this.color = color
    this.contentColor = contentColor
    this.style = style
    this.shape = content
    this.changedFlags = changedFlags
    this.changed = changed
  }

  override fun invoke(
    arg1: Any?,
    arg2: Any?,
  ): Any? {
    when (this.kind) {
      0 -> {
        val composer = arg1 as Composer
        // Bit 0 is set before the update, so changedFlags = 4 reaches updateChangedFlags as 5.
        // changed is forwarded unmodified.
        val changedFlags = ComposeSupport.updateChangedFlags(this.changedFlags or 1)
        TextComposablesKt.SubtitleText(
          this.content as String,
          this.color,
          this.contentColor,
          this.onClick,
          this.style as Decoration?,
          this.shape as k0_2?,
          this.modifier,
          composer,
          changedFlags,
          this.changed,
        )
        return Unit
      }
      1 -> {
        val composer = arg1 as Composer
        val content = this.content as String
        val changedFlags = ComposeSupport.updateChangedFlags(this.changedFlags or 1)
        val shape = this.shape as Color?
        ComposeSupport.ClickableText(
          content,
          this.onClick,
          this.style as Decoration?,
          this.color,
          this.contentColor,
          this.modifier,
          shape,
          composer,
          changedFlags,
          this.changed,
        )
        return Unit
      }
      else -> {
        val composer = arg1 as Composer
        val changedFlags = ComposeSupport.updateChangedFlags(this.changedFlags or 1)
        val onClick = this.onClick
        val composableLambda = this.shape as ContentBlock?
        y3_2.a(
          onClick,
          this.modifier,
          this.content as androidx.compose.foundation.shape.a_2,
          this.color,
          this.contentColor,
          this.style as g2_2?,
          composableLambda,
          composer,
          changedFlags,
          this.changed,
        )
        return Unit
      }
    }
  }
}

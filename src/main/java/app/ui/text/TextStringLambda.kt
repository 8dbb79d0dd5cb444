/*
 * Holds a nullable text and a color. When invoked with a Composer as the first argument, it draws
 * TextRows.ComposeTextColor for kind 0 or LayoutText.TitleText for any other kind. The
 * constructor's third Int is discarded, and the second invoke argument is unused.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import com.telneto.bread.common.composables.layout.LayoutText
import texts.TextRows
import uikit.ComposeSupport

class TextStringLambda : Function2<Any?, Any?, Any?> {
  val kind: Int
  val text: String?
  val color: Long

  constructor(color: Long, text: String?, ignored: Int, kind: Int) {
    this.kind = kind
    this.text = text
    this.color = color
  }

  override fun invoke(arg1: Any?, arg2: Any?): Any? {
    val composer = arg1 as Composer
    when (kind) {
      0 -> {
        val changedFlags = ComposeSupport.updateChangedFlags(1)
        TextRows.ComposeTextColor(text, color, composer, changedFlags)
        return Unit
      }
      else -> {
        val text = text
        val changedFlags = ComposeSupport.updateChangedFlags(1)
        LayoutText.TitleText(text, color, composer, changedFlags)
        return Unit
      }
    }
  }
}

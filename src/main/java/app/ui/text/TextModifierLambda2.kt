/*
 * Stores a modifier, a text and a changed value, then forwards them to one of three composables
 * when invoked with a Composer as the first argument. The constructor used fixes kind: the
 * three-argument form sets 1, the modifier-first four-argument form sets 2, and the text-first
 * four-argument form sets 0.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.com.telneto.bread.views.scanning.PaymentCardsKt
import uikit.ComposeSupport

class TextModifierLambda2 : Function2<Any?, Any?, Any?> {
  val kind: Int
  val modifier: Modifier
  val text: String
  val changed: Int

  constructor(modifier: Modifier, text: String, changed: Int) {
    this.kind = 1
    this.modifier = modifier
    this.text = text
    this.changed = changed
  }

  constructor(modifier: Modifier, text: String, changedFlags: Int, changed: Int) {
    this.kind = 2
    this.modifier = modifier
    this.text = text
    this.changed = changed
  }

  constructor(text: String, modifier: Modifier, changedFlags: Int, changed: Int) {
    this.kind = 0
    this.text = text
    this.modifier = modifier
    this.changed = changed
  }

  override fun invoke(
    arg1: Any?,
    arg2: Any?,
  ): Any? {
    when (this.kind) {
      1 -> {
        val composer = arg1 as Composer
        val modifier = this.modifier
        val text = this.text
        // Only this branch ORs bit 0 into changed before calling updateChangedFlags. The other
        // branches pass updateChangedFlags(1) and changed as separate arguments.
        PaymentCardsKt.CardLabel(modifier, text, composer, ComposeSupport.updateChangedFlags(changed or 1))
        return Unit
      }
      2 -> {
        val composer = arg1 as Composer
        val text = this.text
        val changedFlags = ComposeSupport.updateChangedFlags(1)
        // The argument order differs from kind 1: the flags come first, then changed, the composer
        // and the modifier, with the text last.
        h_2.s(changedFlags, changed, composer, this.modifier, text)
        return Unit
      }
      else -> {
        val composer = arg1 as Composer
        val text = this.text
        val changedFlags = ComposeSupport.updateChangedFlags(1)
        ComposeSupport.ContentDescription(changedFlags, changed, composer, this.modifier, text)
        return Unit
      }
    }
  }
}

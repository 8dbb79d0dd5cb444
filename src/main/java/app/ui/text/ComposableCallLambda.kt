/*
 * Adapts one stored nullable text into a two-argument function whose behavior is fixed by the
 * integer kind chosen at construction. invoke switches on kind. Most kinds cast the first argument
 * to a Composer and pass the text, that composer and ComposeSupport.updateChangedFlags(1) to a
 * composable. Kinds 4 to 6 instead cast the second argument to CardWidgetViewModel and hand the
 * text to it. Every branch returns Unit, so callers get no value back.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import com.telneto.bread.common.composables.layout.LayoutText
import com.telneto.bread.features.confirmcafe.composables.ConfirmCafeTimePicker
import com.stripe.android.view.CardWidgetViewModel
import headers.SettingsHeaders
import texts.TextRows
import uikit.ComposeSupport

class ComposableCallLambda(
  text: String?,
  kind: Int,
) : Function2<Any?, Any?, Any?> {

  val kind: Int = kind
  val text: String? = text

  /**
   * The middle Int is accepted and dropped, so only text and kind reach the primary constructor.
   */
  constructor(text: String?, ignored: Int, kind: Int) : this(text, kind)

  override fun invoke(
    arg1: Any?,
    arg2: Any?,
  ): Any? {
    val textValue = this.text
    // Any kind outside 0 to 7, including a negative one, falls through to the settings header
    // branch.
    when (this.kind) {
      0 -> {
        val composer = arg1 as Composer
        TextRows.ComposeTextRow(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
      1 -> {
        val composer = arg1 as Composer
        LayoutText.BodyText(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
      2 -> {
        val composer = arg1 as Composer
        ConfirmCafeTimePicker.DataPrivacyNotice(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
      3 -> {
        val composer = arg1 as Composer
        coil.util.k_2.g(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
      4 -> {
        // These branches read arg2, not arg1, so the caller must pass the view model as the second
        // argument or the cast throws ClassCastException.
        val cardWidgetViewModel = arg2 as CardWidgetViewModel
        cardWidgetViewModel.Q(textValue)
        return Unit
      }
      5 -> {
        val cardWidgetViewModel = arg2 as CardWidgetViewModel
        cardWidgetViewModel.Q(textValue)
        return Unit
      }
      6 -> {
        val cardWidgetViewModel = arg2 as CardWidgetViewModel
        cardWidgetViewModel.Q(textValue)
        return Unit
      }
      7 -> {
        val composer = arg1 as Composer
        com.stripe.android.camera.p_2.a(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
      else -> {
        val composer = arg1 as Composer
        SettingsHeaders.settingsHeader(textValue, composer, ComposeSupport.updateChangedFlags(1))
        return Unit
      }
    }
  }
}

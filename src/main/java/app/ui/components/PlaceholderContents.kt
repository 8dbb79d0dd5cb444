package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object PlaceholderContents {
  /**
   * Ignores its String argument; always shows the sugar warning with zeros.
   */
  val defaultContent: @Composable (String) -> Unit = {
    SugarWarning.ShowSugarWarning(0f, 0f, currentComposer, 0)
  }

  /** [defaultContent] as the inline icon content compiled callers hand to a text's inline content. */
  @JvmField
  val iconContent: r1.o_2 = r1.o_2(-1, { _: String, composer: Composer, _: Int ->
    SugarWarning.ShowSugarWarning(0f, 0f, composer, 0)
  }, false)
}

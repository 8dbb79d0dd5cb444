package app.ui.components

import androidx.compose.runtime.Composable

object PlaceholderContents {
  /**
   * Ignores its String argument; always shows the sugar warning with zeros.
   */
  val defaultContent: @Composable (String) -> Unit = {
    SugarWarning.ShowSugarWarning(0f, 0f)
  }
}

/*
 * Draws the sodium drawable as an image tinted with a caller-given color; the String and the two
 * other arguments are ignored.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource

/**
 * color holds a packed Compose color value as a Long; toULong keeps its bits, so Color gets back
 * the same 64-bit value.
 */
class SodiumIconContent(private val color: Long) : Function3<String, Any?, Any?, Unit> {

  @OptIn(ExperimentalComposeUiApi::class)
  @Composable
  override fun invoke(it: String, composer: Any?, changed: Any?) {
    // The empty contentDescription together with invisibleToUser keeps this icon out of what
    // accessibility services present.
    Image(
      painter = painterResource(id = R.drawable.ic_sodium),
      contentDescription = "",
      modifier = Modifier
        .semantics { invisibleToUser() },
      colorFilter = ColorFilter.tint(Color(color.toULong()))
    )
  }
}

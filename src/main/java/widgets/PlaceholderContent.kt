package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** What a preview shows in place of a screen's data: the data's text, or nothing when there is none. */
object PlaceholderContent {
    @Composable
    fun render(data: Any?) {
        if (data != null) Text(text = data.toString())
    }
}

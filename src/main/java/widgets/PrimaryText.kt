package widgets

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** A tappable line of text in the primary (link) colour. */
@Composable
fun PrimaryText(text: String, onClick: () -> Unit) {
    Text(text = text, modifier = Modifier.clickable(onClick = onClick), color = AppColors.link)
}

/** The trailing slot of a bottom bar: the given actions, or nothing when there are none. */
@Composable
fun TrailingActions(actions: (@Composable () -> Unit)?) {
    actions?.invoke()
}

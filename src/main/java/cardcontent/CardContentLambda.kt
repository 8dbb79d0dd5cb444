package cardcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier

/**
 * A content card's body (compiled content, given the card's column scope): the [state]'s title and message, then
 * its actions, the primary one running [onPrimary] and the secondary one [onSecondary]; [fillHeight] makes the
 * body take the card's height.
 */
class CardContentLambda(
    private val fillHeight: Boolean,
    private val state: CardContentState,
    private val onPrimary: Function0<*>,
    private val onSecondary: Function0<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?) {
        Column(if (fillHeight) Modifier.fillMaxWidth().fillMaxHeight() else Modifier.fillMaxWidth()) {
            Text(state.title)
            state.message?.let { Text(it) }
            state.primaryText?.let { TextButton(onClick = { onPrimary.invoke() }) { Text(it) } }
            state.secondaryText?.let { TextButton(onClick = { onSecondary.invoke() }) { Text(it) } }
        }
    }
}

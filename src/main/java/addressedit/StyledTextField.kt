package addressedit

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field showing [textFieldValue]; a change longer than [maxLength] is refused, others go to
 * [onTextChange]. [placeholderText] shows while it is empty.
 */
@Composable
fun StyledTextField(
    textFieldValue: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    placeholderText: String,
    maxLength: Int,
    focusRequester: FocusRequester,
) {
    TextField(
        value = textFieldValue,
        onValueChange = { if (it.text.length <= maxLength) onTextChange(it) },
        modifier = Modifier.focusRequester(focusRequester),
        placeholder = { Text(placeholderText) },
    )
}

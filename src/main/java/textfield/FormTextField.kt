package textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.ImeAction
import app.textfield.InputType
import app.textfield.TypedTextField
import com.telneto.bread.R

/**
 * One field of a built form: the typed text field for [fieldType], labelled [label], with
 * [placeholder] shown while it is empty. A password field with [showPasswordButton] gets the
 * show/hide button, which calls [onPasswordVisibilityToggle]; [tag] is the field's test tag.
 */
@Composable
fun FormTextField(
    value: String,
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions,
    fieldType: InputType,
    showPasswordButton: Boolean,
    isPasswordVisible: Boolean,
    onPasswordVisibilityToggle: () -> Unit,
    imeAction: ImeAction,
    tag: String
) {
    val showIcon = showPasswordButton && fieldType == InputType.PASSWORD
    TypedTextField(
        value = value,
        label = label,
        onValueChange = onValueChange,
        keyboardActions = keyboardActions,
        inputType = fieldType,
        showIcon = showIcon,
        iconRes = if (!showIcon) null else if (isPasswordVisible) R.drawable.ico_eye_hide_password else R.drawable.ico_eye_show_password,
        passwordVisible = isPasswordVisible,
        onIconClick = onPasswordVisibilityToggle,
        imeAction = imeAction,
        testTag = tag,
        placeholder = if (placeholder.isNotEmpty()) ({ Text(placeholder) }) else null
    )
}

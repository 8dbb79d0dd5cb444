package inputs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.telneto.bread.R

/**
 * The app's labelled text field: [helperText] (the error, when [isError]) below it; a password
 * field hides its text unless [isPasswordVisible], and its [trailingIcon] toggles that through
 * [onTrailingIconClick]. [content] is drawn under the field.
 */
@Composable
fun PaneraTextField(
    value: String,
    label: String,
    helperText: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions(),
    isError: Boolean = false,
    isPassword: Boolean = false,
    trailingIcon: Int? = null,
    isPasswordVisible: Boolean = false,
    onTrailingIconClick: () -> Unit = {},
    imeAction: ImeAction = ImeAction.Default,
    singleLine: Boolean = false,
    content: @Composable () -> Unit = {}
) {
    Column {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(text = label) },
            trailingIcon = if (isPassword && trailingIcon != null) {
                {
                    IconButton(onClick = onTrailingIconClick) {
                        Icon(
                            painter = painterResource(trailingIcon),
                            contentDescription = stringResource(
                                if (isPasswordVisible) R.string.hide_password_content_description
                                else R.string.show_password_content_description
                            )
                        )
                    }
                }
            } else null,
            isError = isError,
            visualTransformation = if (isPassword && !isPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Text,
                imeAction = imeAction
            ),
            keyboardActions = keyboardActions,
            singleLine = singleLine
        )
        if (helperText.isNotEmpty()) Text(text = helperText)
        content()
    }
}

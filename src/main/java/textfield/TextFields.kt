package textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The labelled input fields in compiled form. */
object TextFields {
    /**
     * A text field showing [value] under [label] (or [placeholder] while empty), reporting each change to
     * [onValueChange] and the keyboard's actions to [keyboardActions]; the other arguments keep their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun InputField(
        value: String, label: String?, placeholder: String?, modifier: Modifier?, onValueChange: Function1<*, *>,
        keyboardActions: KeyboardActions?, a6: Any?, a7: Any?, isError: Boolean, a9: Any?, a10: Boolean, a11: Any?,
        keyboardType: Any?, a13: Any?, a14: Boolean, a15: Any?, a16: Boolean, a17: Any?,
        composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = OutlinedTextField(
        value,
        { (onValueChange as (Any?) -> Any?).invoke(it) },
        modifier ?: Modifier,
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        isError = isError,
        keyboardActions = keyboardActions ?: KeyboardActions(),
    )
}

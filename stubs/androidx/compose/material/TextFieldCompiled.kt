// Stands in for Material's text field in compiled form: j2_2 = TextFieldColors' base, b9_2 = TextFieldDefaults
// (a its instance, f = textFieldColors from colours as longs), o9.a = TextField (value, change handler, label or
// placeholder lambda, colours; the trailing mask marks the arguments left at their defaults).
package androidx.compose.material

import androidx.compose.foundation.text.fieldNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.textsOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** The colours of a text field, as compiled callers hold them. */
abstract class j2_2

/** TextFieldDefaults in compiled form. */
object b9_2 {
    @JvmField val a: b9_2 = this

    /** textFieldColors: the text colour first, the background third; the rest are not drawn. */
    @JvmStatic
    fun f(
        textColor: Long, disabledTextColor: Long, backgroundColor: Long, cursorColor: Long, errorCursorColor: Long,
        focusedIndicatorColor: Long, unfocusedIndicatorColor: Long, disabledIndicatorColor: Long,
        errorIndicatorColor: Long, leadingIconColor: Long, disabledLeadingIconColor: Long, errorLeadingIconColor: Long,
        composer: Composer?, changed: Int,
    ): j2_2 = TextFieldColors(Color(textColor.toULong()), Color(backgroundColor.toULong()))
}

/** TextField in compiled form. */
object o9 {
    @Suppress("UNCHECKED_CAST")
    private fun composable(lambda: Any?): (() -> Unit)? =
        lambda?.takeIf { androidx.compose.runtime.internal.isContent(it, 2) }?.let { androidx.compose.runtime.internal.content2(it) }?.let { f -> { f.invoke(androidx.compose.runtime.currentComposer, 0); Unit } }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: Any?, onValueChange: Any?, modifier: Modifier?, enabled: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, visualTransformation: Any?, isError: Boolean,
        maxLines: Int, minLines: Int, keyboardOptions: Any?, keyboardActions: Any?, colors: j2_2?,
        composer: Composer?, changed: Int, changed1: Int, mask: Int,
    ) {
        val onChange = onValueChange as (Any?) -> Any?
        val isEnabled = if (mask and 8 != 0) true else enabled
        val hint = textsOf(composable(label)) ?: textsOf(composable(placeholder))
        if (value is TextFieldValue) {
            fieldNode(value.text, hint, isEnabled, modifier ?: Modifier) { onChange(TextFieldValue(it, TextRange(it.length))) }
        } else {
            fieldNode(value?.toString() ?: "", hint, isEnabled, modifier ?: Modifier) { onChange(it) }
        }
    }
}

// Stands in for Compose Foundation's text (androidx.compose.foundation.text): text and field nodes
// with their change handlers; keyboard options are recorded only.
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow

class KeyboardOptions(
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Default,
    val autoCorrectEnabled: Boolean? = null
) {
    fun copy(
        capitalization: KeyboardCapitalization = this.capitalization,
        autoCorrect: Boolean = this.autoCorrect,
        keyboardType: KeyboardType = this.keyboardType,
        imeAction: ImeAction = this.imeAction
    ) = KeyboardOptions(capitalization, autoCorrect, keyboardType, imeAction)

    companion object {
        val Default = KeyboardOptions()
    }
}

/** What runs on each keyboard action. */
interface KeyboardActionScope {
}

/** What runs on each keyboard action. */
class KeyboardActions(
    val onDone: (KeyboardActionScope.() -> Unit)? = null,
    val onGo: (KeyboardActionScope.() -> Unit)? = null,
    val onNext: (KeyboardActionScope.() -> Unit)? = null,
    val onPrevious: (KeyboardActionScope.() -> Unit)? = null,
    val onSearch: (KeyboardActionScope.() -> Unit)? = null,
    val onSend: (KeyboardActionScope.() -> Unit)? = null
) {
    /** The compiled constructor: (onDone, onGo, defaults); the rest stay unset. */
    @Suppress("UNCHECKED_CAST")
    constructor(onDone: Any?, onGo: Any?, defaults: Int) :
        this(onDone as (KeyboardActionScope.() -> Unit)?, onGo as (KeyboardActionScope.() -> Unit)?, null, null, null, null)

    companion object {
        val Default = KeyboardActions()
    }
}

/** Content shown inline in a text in place of a placeholder. */
class InlineTextContent(val placeholder: Placeholder, val children: Any?)

fun AnnotatedString.Builder.appendInlineContent(id: String, alternateText: String = "\uFFFD") {
    pushStringAnnotation("androidx.compose.foundation.text.inlineContent", id)
    append(alternateText)
    pop()
}

/** [text] as shown: an inline content's alternate text gives way to the content [inlineContent] holds for its id. */
fun shownText(text: AnnotatedString, inlineContent: Map<String, InlineTextContent>): String =
    text.getStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, text.length)
        .filter { it.item in inlineContent }.sortedByDescending { it.start }
        .fold(text.text) { shown, range -> shown.removeRange(range.start, range.end) }.trimEnd()

/** Adds a text node. */
@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    textNode(text, modifier, null)
}

@Composable
fun BasicText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf()
) {
    textNode(shownText(text, inlineContent), modifier, linkHandler(text))
}

/** A click on a text with links opens its first link. */
internal fun linkHandler(text: AnnotatedString): (() -> Unit)? {
    val link = text.getLinkAnnotations(0, text.length).firstOrNull()?.item ?: return null
    val listener = link.linkInteractionListener ?: return null
    return { listener.onClick(link) }
}

/** Adds a node showing [text]. */
fun textNode(text: String, modifier: Modifier, onClick: (() -> Unit)?): LayoutNode =
    emitNode(LayoutNode.TEXT, modifier, {
        this.text = text
        this.onClick = onClick
    })

@Composable
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    val first = text.getStringAnnotations(0, text.length).firstOrNull()?.start ?: 0
    textNode(text.text, modifier) { onClick(first) }
}

/** Adds a field node; typing calls [onValueChange]. */
fun fieldNode(value: String, hint: String?, enabled: Boolean, modifier: Modifier, onValueChange: (String) -> Unit): LayoutNode =
    emitNode(LayoutNode.FIELD, modifier, {
        this.text = value
        this.hint = hint
        this.enabled = enabled
        this.onValueChange = onValueChange
    })

@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: Any? = null,
    cursorBrush: Any? = null,
    decorationBox: (innerTextField: () -> Unit) -> Unit = { it() }
) {
    decorationBox { fieldNode(value, null, enabled && !readOnly, modifier, onValueChange) }
}

@Composable
fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: Any? = null,
    cursorBrush: Any? = null,
    decorationBox: (innerTextField: () -> Unit) -> Unit = { it() }
) {
    decorationBox { fieldNode(value.text, null, enabled && !readOnly, modifier) { onValueChange(TextFieldValue(it, TextRange(it.length))) } }
}

/** Text size fitting; the stand-in keeps the style's size. */
interface TextAutoSize {
    companion object {
        fun StepBased(minFontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified, maxFontSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified, stepSize: androidx.compose.ui.unit.TextUnit = androidx.compose.ui.unit.TextUnit.Unspecified): TextAutoSize =
            object : TextAutoSize {}
    }
}

/** A lazy list's per-index adapter in compiled form: applies a key, content-type or content function to items[index]. */
class c1_2(private val kind: Int, private val function: Any?, private val items: Any?) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? {
        val item = when (items) {
            is List<*> -> items[index]
            is Array<*> -> items[index]
            else -> null
        }
        return when (function) {
            is Function2<*, *, *> -> (function as Function2<Any?, Any?, Any?>).invoke(index, item)
            is Function1<*, *> -> (function as Function1<Any?, Any?>).invoke(item)
            else -> null
        }
    }
}

/** Inline content in compiled form: `j(builder, id)` appends an inline content placeholder. */
object v_2 {
    @JvmStatic fun j(builder: AnnotatedString.Builder, id: String) = builder.appendInlineContent(id)
}

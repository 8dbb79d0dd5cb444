// Stands in for Compose Material (androidx.compose.material): Text adds a text node, buttons a node with
// their click handler around their content, text fields a field node with its change handler, bottom
// sheets and snackbars keep their state. Colours, elevation and theme values are plain values.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.fieldNode
import androidx.compose.foundation.text.linkHandler
import androidx.compose.foundation.text.shownText
import androidx.compose.foundation.text.textNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.content2
import androidx.compose.runtime.internal.content3
import androidx.compose.runtime.internal.isContent
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.node.textsOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@RequiresOptIn
annotation class ExperimentalMaterialApi

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    textNode(text, modifier, null)
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    textNode(shownText(text, inlineContent), modifier, linkHandler(text))
}

val LocalTextStyle = staticCompositionLocalOf { TextStyle.Default }

object ContentAlpha {
    val medium: Float get() = 0.74f
    val disabled: Float get() = 0.38f
}

/** A button: a pressable node around its content. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: Any? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: RowScope.() -> Unit
) {
    buttonNode(onClick, enabled, modifier) { RowScope.content() }
}

internal fun buttonNode(onClick: () -> Unit, enabled: Boolean, modifier: Modifier, content: () -> Unit) =
    emitNode(LayoutNode.BUTTON, modifier, {
        this.onClick = onClick
        this.enabled = enabled
    }, content)

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: Any? = null,
    elevation: ButtonElevation? = null,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: RowScope.() -> Unit
) = buttonNode(onClick, enabled, modifier) { RowScope.content() }.let { }

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: Any? = null,
    elevation: ButtonElevation? = null,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: RowScope.() -> Unit
) = buttonNode(onClick, enabled, modifier) { RowScope.content() }.let { }

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: Any? = null,
    content: () -> Unit
) = buttonNode(onClick, enabled, modifier, content).let { }

@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: Any? = null,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    elevation: Any? = null,
    content: () -> Unit
) = buttonNode(onClick, true, modifier, content).let { }

object FloatingActionButtonDefaults {
    fun elevation(defaultElevation: Dp = 6.dp, pressedElevation: Dp = 12.dp, hoveredElevation: Dp = 8.dp, focusedElevation: Dp = 8.dp): Any = defaultElevation
}

/** Colours of a button in its states. */
class ButtonColors(val backgroundColor: Color, val contentColor: Color, val disabledBackgroundColor: Color, val disabledContentColor: Color)

class ButtonElevation(val defaultElevation: Dp)

/** ButtonDefaults in compiled form: `a` is the instance and buttonColors, `b` the elevation, `f` the padding. */
object z0_2 {
    @JvmField val a: z0_2 = this
    @JvmField val f: androidx.compose.foundation.layout.w1_2 = androidx.compose.foundation.layout.w1_2(16f, 8f, 16f, 8f)

    /** buttonColors(background, content, disabledBackground, disabledContent, composer, changed, defaults) */
    @JvmStatic fun a(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): ButtonColors =
        ButtonColors(Color(background.toULong()), Color(content.toULong()), Color(disabledBackground.toULong()), Color(disabledContent.toULong()))

    /** elevation(default, pressed, disabled, composer, changed, defaults) */
    @JvmStatic fun b(vararg a: Any?): ButtonElevation = ButtonElevation((a.firstOrNull() as? Number)?.toFloat()?.let { Dp(it) } ?: 2.dp)
}

object ButtonDefaults {
    val ContentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    val TextButtonContentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
    val MinHeight: Dp = 36.dp
    val MinWidth: Dp = 64.dp

    fun buttonColors(
        backgroundColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledBackgroundColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    /** outlinedButtonColors(backgroundColor, contentColor) in compiled form. */
    fun c(backgroundColor: Color, contentColor: Color) = outlinedButtonColors(backgroundColor, contentColor)

    fun outlinedButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    fun elevation(
        defaultElevation: Dp = 2.dp,
        pressedElevation: Dp = 8.dp,
        disabledElevation: Dp = 0.dp,
        hoveredElevation: Dp = 4.dp,
        focusedElevation: Dp = 4.dp
    ) = ButtonElevation(defaultElevation)
}

/** An icon: an image node. */
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    emitNode(LayoutNode.IMAGE, modifier, { this.contentDescription = contentDescription })
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    // Nothing is drawn, so an icon without a description reads as its name (an icon button gets a word).
    Icon(VectorPainter(imageVector), contentDescription ?: imageVector.name.takeIf { imageVector.resId == 0 }, modifier, tint)

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: () -> Unit
) {
    emitNode("card", modifier, {}, content)
}

@ExperimentalMaterialApi
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    interactionSource: Any? = null,
    content: () -> Unit
) = buttonNode(onClick, enabled, modifier, content).let { }

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: () -> Unit
) {
    emitNode("surface", modifier, {}, content)
}

@Composable
fun Divider(modifier: Modifier = Modifier, color: Color = Color.Unspecified, thickness: Dp = 1.dp, startIndent: Dp = 0.dp) {
    emitNode(LayoutNode.LAYOUT, modifier)
}

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, strokeWidth: Dp = 4.dp) {
    emitNode(LayoutNode.LAYOUT, modifier)
}

@Composable
fun LinearProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, backgroundColor: Color = Color.Unspecified) {
    emitNode(LayoutNode.LAYOUT, modifier)
}

/** A check box: pressing it calls [onCheckedChange] with the other value. */
@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: Any? = null, colors: CheckboxColors = CheckboxDefaults.colors()) {
    emitNode(LayoutNode.BUTTON, modifier, {
        contentDescription = if (checked) "checked" else "unchecked"
        this.enabled = enabled
        onClick = onCheckedChange?.let { { it(!checked) } }
    })
}

class CheckboxColors(val checkedColor: Color, val uncheckedColor: Color)

object CheckboxDefaults {
    fun colors(
        checkedColor: Color = Color.Unspecified,
        uncheckedColor: Color = Color.Unspecified,
        checkmarkColor: Color = Color.Unspecified,
        disabledColor: Color = Color.Unspecified,
        disabledIndeterminateColor: Color = Color.Unspecified
    ) = CheckboxColors(checkedColor, uncheckedColor)
}

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: Any? = null, colors: RadioButtonColors = RadioButtonDefaults.colors()) {
    emitNode(LayoutNode.BUTTON, modifier, {
        contentDescription = if (selected) "selected" else "not selected"
        this.enabled = enabled
        this.onClick = onClick
    })
}

class RadioButtonColors(val selectedColor: Color, val unselectedColor: Color)

object RadioButtonDefaults {
    fun colors(selectedColor: Color = Color.Unspecified, unselectedColor: Color = Color.Unspecified, disabledColor: Color = Color.Unspecified) =
        RadioButtonColors(selectedColor, unselectedColor)
}

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: Any? = null, colors: Any? = null) {
    emitNode(LayoutNode.BUTTON, modifier, {
        contentDescription = if (checked) "on" else "off"
        this.enabled = enabled
        onClick = onCheckedChange?.let { { it(!checked) } }
    })
}

/** Colours of a text field. */
class TextFieldColors(val textColor: Color, val backgroundColor: Color, val cursorColor: Color = Color.Unspecified) : j2_2() {
    @Composable fun textColor(enabled: Boolean): State<Color> = mutableStateOf(textColor)
    @Composable fun backgroundColor(enabled: Boolean): State<Color> = mutableStateOf(backgroundColor)
    @Composable fun cursorColor(isError: Boolean): State<Color> = mutableStateOf(cursorColor)
}

object TextFieldDefaults {
    val MinHeight: Dp = 56.dp
    val MinWidth: Dp = 280.dp
    fun textFieldColors(
        textColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
        backgroundColor: Color = Color.Unspecified,
        cursorColor: Color = Color.Unspecified,
        errorCursorColor: Color = Color.Unspecified,
        focusedIndicatorColor: Color = Color.Unspecified,
        unfocusedIndicatorColor: Color = Color.Unspecified,
        disabledIndicatorColor: Color = Color.Unspecified,
        errorIndicatorColor: Color = Color.Unspecified,
        leadingIconColor: Color = Color.Unspecified,
        disabledLeadingIconColor: Color = Color.Unspecified,
        errorLeadingIconColor: Color = Color.Unspecified,
        trailingIconColor: Color = Color.Unspecified,
        disabledTrailingIconColor: Color = Color.Unspecified,
        errorTrailingIconColor: Color = Color.Unspecified,
        focusedLabelColor: Color = Color.Unspecified,
        unfocusedLabelColor: Color = Color.Unspecified,
        disabledLabelColor: Color = Color.Unspecified,
        errorLabelColor: Color = Color.Unspecified,
        placeholderColor: Color = Color.Unspecified,
        disabledPlaceholderColor: Color = Color.Unspecified
    ) = TextFieldColors(textColor, backgroundColor, cursorColor)

    fun outlinedTextFieldColors(
        textColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
        backgroundColor: Color = Color.Unspecified,
        cursorColor: Color = Color.Unspecified,
        errorCursorColor: Color = Color.Unspecified,
        focusedBorderColor: Color = Color.Unspecified,
        unfocusedBorderColor: Color = Color.Unspecified,
        disabledBorderColor: Color = Color.Unspecified,
        errorBorderColor: Color = Color.Unspecified,
        leadingIconColor: Color = Color.Unspecified,
        trailingIconColor: Color = Color.Unspecified,
        focusedLabelColor: Color = Color.Unspecified,
        unfocusedLabelColor: Color = Color.Unspecified,
        disabledLabelColor: Color = Color.Unspecified,
        errorLabelColor: Color = Color.Unspecified,
        placeholderColor: Color = Color.Unspecified
    ) = TextFieldColors(textColor, backgroundColor, cursorColor)

    /** The line under a field; nothing is drawn, so the modifier stays as it is. */
    fun Modifier.indicatorLine(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: Any?,
        colors: TextFieldColors,
        focusedIndicatorLineThickness: Dp = 2.dp,
        unfocusedIndicatorLineThickness: Dp = 1.dp
    ): Modifier = this

    /** The decoration around a bare text field: the field itself adds a node, which carries the label (else placeholder) as its hint. */
    @Composable
    fun TextFieldDecorationBox(
        value: String,
        innerTextField: @Composable () -> Unit,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: Any?,
        isError: Boolean = false,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        colors: TextFieldColors = textFieldColors(),
        contentPadding: PaddingValues = PaddingValues(0.dp)
    ) {
        val hint = textsOf(label) ?: textsOf(placeholder)
        val parent = androidx.compose.runtime.currentComposer.currentNode
        val before = parent.children.size
        innerTextField()
        parent.children.drop(before).firstNotNullOfOrNull { it.find { n -> n.kind == LayoutNode.FIELD } }?.hint = hint
    }
}

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: (() -> Unit)? = null,
    placeholder: (() -> Unit)? = null,
    leadingIcon: (() -> Unit)? = null,
    trailingIcon: (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape = RectangleShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    // The icons beside the field are shown too: a search or clear button in them is pressed like any other.
    leadingIcon?.invoke()
    fieldNode(value, textsOf(label) ?: textsOf(placeholder), enabled && !readOnly, modifier, onValueChange)
    trailingIcon?.invoke()
}

@Composable
fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: (() -> Unit)? = null,
    placeholder: (() -> Unit)? = null,
    leadingIcon: (() -> Unit)? = null,
    trailingIcon: (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape = RectangleShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    fieldNode(value.text, textsOf(label) ?: textsOf(placeholder), enabled && !readOnly, modifier) {
        onValueChange(TextFieldValue(it, TextRange(it.length)))
    }
}

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    label: (() -> Unit)? = null,
    placeholder: (() -> Unit)? = null,
    leadingIcon: (() -> Unit)? = null,
    trailingIcon: (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: Any? = null,
    shape: Shape = RectangleShape,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors()
) {
    fieldNode(value, textsOf(label) ?: textsOf(placeholder), enabled && !readOnly, modifier, onValueChange)
}

// ---- theme

class Colors(
    val primary: Color = Color.Black,
    val primaryVariant: Color = Color.Black,
    val secondary: Color = Color.Black,
    val secondaryVariant: Color = Color.Black,
    val background: Color = Color.White,
    val surface: Color = Color.White,
    val error: Color = Color.Red,
    val onPrimary: Color = Color.White,
    val onSecondary: Color = Color.White,
    val onBackground: Color = Color.Black,
    val onSurface: Color = Color.Black,
    val onError: Color = Color.White,
    val isLight: Boolean = true
)

class Typography(
    val h1: TextStyle = TextStyle.Default,
    val h2: TextStyle = TextStyle.Default,
    val h3: TextStyle = TextStyle.Default,
    val h4: TextStyle = TextStyle.Default,
    val h5: TextStyle = TextStyle.Default,
    val h6: TextStyle = TextStyle.Default,
    val subtitle1: TextStyle = TextStyle.Default,
    val subtitle2: TextStyle = TextStyle.Default,
    val body1: TextStyle = TextStyle.Default,
    val body2: TextStyle = TextStyle.Default,
    val button: TextStyle = TextStyle.Default,
    val caption: TextStyle = TextStyle.Default,
    val overline: TextStyle = TextStyle.Default
)

class Shapes(
    val small: androidx.compose.foundation.shape.CornerBasedShape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp),
    val medium: androidx.compose.foundation.shape.CornerBasedShape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp),
    val large: androidx.compose.foundation.shape.CornerBasedShape = androidx.compose.foundation.shape.RoundedCornerShape(0.dp)
)

object MaterialTheme {
    val colors: Colors get() = LocalColors.current
    val typography: Typography get() = LocalTypography.current
    val shapes: Shapes get() = Shapes()
}

private val LocalColors = staticCompositionLocalOf { Colors() }
private val LocalTypography = staticCompositionLocalOf { Typography() }

@Composable
fun MaterialTheme(colors: Colors = MaterialTheme.colors, typography: Typography = MaterialTheme.typography, shapes: Shapes = MaterialTheme.shapes, content: () -> Unit) {
    androidx.compose.runtime.CompositionLocalProvider(LocalColors provides colors, LocalTypography provides typography, content = content)
}

// ---- snackbars

enum class SnackbarDuration { Short, Long, Indefinite }
enum class SnackbarResult { Dismissed, ActionPerformed }

interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    fun performAction()
    fun dismiss()
}

/**
 * Shows one snackbar at a time: [showSnackbar] waits until
 * it is dismissed or its action pressed.
 */
class SnackbarHostState {
    var currentSnackbarData: SnackbarData? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(message: String, actionLabel: String? = null, duration: SnackbarDuration = SnackbarDuration.Short): SnackbarResult {
        val done = kotlinx.coroutines.CompletableDeferred<SnackbarResult>()
        val data = object : SnackbarData {
            override val message = message
            override val actionLabel = actionLabel
            override val duration = duration
            override fun performAction() {
                done.complete(SnackbarResult.ActionPerformed)
            }
            override fun dismiss() {
                done.complete(SnackbarResult.Dismissed)
            }
        }
        currentSnackbarData = data
        try {
            return done.await()
        } finally {
            if (currentSnackbarData === data) currentSnackbarData = null
        }
    }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: (SnackbarData) -> Unit = { Snackbar(it) }) {
    emitNode(LayoutNode.LAYOUT, modifier) { hostState.currentSnackbarData?.let(snackbar) }
}

@Composable
fun Snackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier, actionOnNewLine: Boolean = false, shape: Shape = RectangleShape, backgroundColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified, actionColor: Color = Color.Unspecified, elevation: Dp = 6.dp) {
    emitNode("snackbar", modifier) {
        textNode(snackbarData.message, Modifier, null)
        snackbarData.actionLabel?.let { label -> buttonNode({ snackbarData.performAction() }, true, Modifier) { textNode(label, Modifier, null) } }
    }
}

@Composable
fun Snackbar(modifier: Modifier = Modifier, action: (() -> Unit)? = null, actionOnNewLine: Boolean = false, shape: Shape = RectangleShape, backgroundColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified, elevation: Dp = 6.dp, content: () -> Unit) {
    emitNode("snackbar", modifier) {
        content()
        action?.invoke()
    }
}

// ---- bottom sheets

/** How far a modal bottom sheet is open. */
enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

/** Whether a modal bottom sheet shows; show and hide change it at once. */
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    val isSkipHalfExpanded: Boolean = false
) {
    var currentValue: ModalBottomSheetValue by mutableStateOf(initialValue)
        private set
    val targetValue: ModalBottomSheetValue get() = currentValue
    val isVisible: Boolean get() = currentValue != ModalBottomSheetValue.Hidden
    val isAnimationRunning: Boolean get() = false

    suspend fun show() = snapTo(if (isSkipHalfExpanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.HalfExpanded)
    suspend fun hide() = snapTo(ModalBottomSheetValue.Hidden)
    suspend fun expand() = snapTo(ModalBottomSheetValue.Expanded)
    suspend fun snapTo(targetValue: ModalBottomSheetValue) {
        if (confirmValueChange(targetValue)) currentValue = targetValue
    }
    suspend fun animateTo(targetValue: ModalBottomSheetValue, anim: Any? = null) = snapTo(targetValue)

    /** currentValue */
    fun b(): ModalBottomSheetValue = currentValue
    /** hide */
    suspend fun c() = hide()
    /** isVisible */
    fun d(): Boolean = isVisible
    /** show */
    suspend fun e() = show()

    companion object {
        /** Stability flags compiled callers shift into their changed words. */
        @JvmField val d: Int = 0
    }
}

/** rememberModalBottomSheetState in compiled form. */
object a5_2 {
    @JvmStatic
    fun c(initialValue: ModalBottomSheetValue, animationSpec: Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): ModalBottomSheetState =
        rememberModalBottomSheetState(initialValue)
}

@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: Any? = null,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    skipHalfExpanded: Boolean = false
): ModalBottomSheetState = remember { ModalBottomSheetState(initialValue, confirmValueChange, skipHalfExpanded) }

/** The older form, where [confirmValueChange] was named [confirmStateChange]. */
@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: Any? = null,
    confirmStateChange: (ModalBottomSheetValue) -> Boolean
): ModalBottomSheetState = rememberModalBottomSheetState(initialValue, animationSpec, confirmValueChange = confirmStateChange)

/** Shows [content], and over it [sheetContent] while the sheet is visible. */
@Composable
fun ModalBottomSheetLayout(
    sheetContent: ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = RectangleShape,
    sheetElevation: Dp = 16.dp,
    sheetBackgroundColor: Color = Color.Unspecified,
    sheetContentColor: Color = Color.Unspecified,
    scrimColor: Color = Color.Unspecified,
    content: () -> Unit
) {
    emitNode(LayoutNode.LAYOUT, modifier) {
        content()
        if (sheetState.isVisible) emitNode("sheet", Modifier) { ColumnScope.sheetContent() }
    }
}

/** Whether a scaffold's bottom sheet is collapsed or expanded. */
enum class BottomSheetValue { Collapsed, Expanded }

/** A scaffold's bottom sheet; expands and collapses at once. */
class BottomSheetState(initialValue: BottomSheetValue) {
    /** The compiled constructor: the density, animation spec and value check are not used, as the sheet moves at once. */
    constructor(initialValue: BottomSheetValue, density: androidx.compose.ui.unit.Density?, animationSpec: Any?, confirmValueChange: Function1<BottomSheetValue, Boolean>?) :
        this(initialValue)

    /** The sheet's swipe state; `a.g` holds the current value. */
    class Swipe(initialValue: BottomSheetValue) {
        @JvmField val g = mutableStateOf(initialValue)

        /** The sheet's current value. */
        fun g(): BottomSheetValue = g.value
    }

    @JvmField val a = Swipe(initialValue)
    val currentValue: BottomSheetValue get() = a.g.value
    val isCollapsed: Boolean get() = currentValue == BottomSheetValue.Collapsed
    val isExpanded: Boolean get() = currentValue == BottomSheetValue.Expanded

    /** collapse */
    suspend fun a() {
        a.g.value = BottomSheetValue.Collapsed
    }

    /** expand */
    suspend fun b() {
        a.g.value = BottomSheetValue.Expanded
    }

    suspend fun collapse() = a()
    suspend fun expand() = b()
}

/** Hides or shows a modal sheet on a scope (a compiled handler). */
class o4_2(private val scope: kotlinx.coroutines.CoroutineScope, private val state: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val sheet = state as? ModalBottomSheetState ?: return
        scope.launch { sheet.hide() }
    }
}

// ---- compiled Text

/** Text in compiled form: (text, modifier, …, composer, changed…). */
object x9_2 {
    @JvmStatic fun b(vararg a: Any?) = compiledText(a)
    @JvmStatic fun c(vararg a: Any?) = compiledText(a)
}

/** Adds a text node from a compiled Text call's arguments. */
fun compiledText(a: Array<out Any?>) {
    val modifier = a.getOrNull(1) as? Modifier ?: Modifier
    when (val text = a.getOrNull(0)) {
        is AnnotatedString -> textNode(text.text, modifier, linkHandler(text))
        else -> textNode(text?.toString() ?: "", modifier, null)
    }
}

// ---- scaffolds

/** Whether a drawer is closed or open. */
enum class DrawerValue { Closed, Open }

/** A drawer's state: open and close change it when confirmStateChange accepts. */
class DrawerState(initialValue: DrawerValue, private val confirmStateChange: Function1<*, *> = { _: Any? -> true }) {
    var currentValue: DrawerValue by mutableStateOf(initialValue)
        private set
    val isOpen: Boolean get() = currentValue == DrawerValue.Open
    suspend fun open() = moveTo(DrawerValue.Open)
    suspend fun close() = moveTo(DrawerValue.Closed)

    @Suppress("UNCHECKED_CAST")
    private fun moveTo(value: DrawerValue) {
        if ((confirmStateChange as Function1<Any?, Any?>).invoke(value) != false) currentValue = value
    }
}

/** ModalDrawer in compiled form. */
object g3_2 {
    /**
     * (drawerContent, modifier, drawerState, gesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor,
     * drawerContentColor, scrimColor, content, composer, changed, defaults): the content, and the drawer's content
     * while the drawer is open.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        drawerContent: Any?, modifier: Modifier?, drawerState: DrawerState, gesturesEnabled: Boolean, drawerShape: Any?,
        drawerElevation: Float, drawerBackgroundColor: Any?, drawerContentColor: Any?, scrimColor: Any?, content: Any?,
        composer: androidx.compose.runtime.Composer?, changed: Int, defaults: Int
    ) {
        emitNode(LayoutNode.LAYOUT, modifier ?: Modifier) {
            content2(content).invoke(composer, 0)
            if (drawerState.isOpen) emitNode("drawer", Modifier) {
                content3(drawerContent).invoke(ColumnScope, composer, 0)
            }
        }
    }
}

class ScaffoldState(val drawerState: DrawerState, val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(
    drawerState: DrawerState = remember { DrawerState(DrawerValue.Closed) },
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): ScaffoldState = remember { ScaffoldState(drawerState, snackbarHostState) }

/** Top bar, content, bottom bar and snackbars, in that order. */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: () -> Unit = {},
    bottomBar: () -> Unit = {},
    snackbarHost: (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: () -> Unit = {},
    floatingActionButtonPosition: Any? = null,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = RectangleShape,
    drawerElevation: Dp = 16.dp,
    drawerBackgroundColor: Color = Color.Unspecified,
    drawerContentColor: Color = Color.Unspecified,
    drawerScrimColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    content: (PaddingValues) -> Unit
) {
    emitNode(LayoutNode.LAYOUT, modifier) {
        topBar()
        content(androidx.compose.foundation.layout.PaddingValues(0.dp))
        bottomBar()
        floatingActionButton()
        snackbarHost(scaffoldState.snackbarHostState)
        if (scaffoldState.drawerState.isOpen) drawerContent?.let { ColumnScope.it() }
    }
}

class BottomSheetScaffoldState(val drawerState: DrawerState, val bottomSheetState: BottomSheetState, val snackbarHostState: SnackbarHostState)

@Composable
fun rememberBottomSheetState(initialValue: BottomSheetValue, animationSpec: Any? = null, confirmStateChange: (BottomSheetValue) -> Boolean = { true }): BottomSheetState =
    remember { BottomSheetState(initialValue) }

@Composable
fun rememberBottomSheetScaffoldState(
    drawerState: DrawerState = remember { DrawerState(DrawerValue.Closed) },
    bottomSheetState: BottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
): BottomSheetScaffoldState = remember { BottomSheetScaffoldState(drawerState, bottomSheetState, snackbarHostState) }

/** Content, with the sheet's content under it while the sheet is expanded. */
@Composable
fun BottomSheetScaffold(
    sheetContent: ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: (() -> Unit)? = null,
    snackbarHost: (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: (() -> Unit)? = null,
    floatingActionButtonPosition: Any? = null,
    sheetGesturesEnabled: Boolean = true,
    sheetShape: Shape = RectangleShape,
    sheetElevation: Dp = 8.dp,
    sheetBackgroundColor: Color = Color.Unspecified,
    sheetContentColor: Color = Color.Unspecified,
    sheetPeekHeight: Dp = 56.dp,
    drawerContent: (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = RectangleShape,
    drawerElevation: Dp = 16.dp,
    drawerBackgroundColor: Color = Color.Unspecified,
    drawerContentColor: Color = Color.Unspecified,
    drawerScrimColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    content: (PaddingValues) -> Unit
) {
    emitNode(LayoutNode.LAYOUT, modifier) {
        topBar?.invoke()
        content(androidx.compose.foundation.layout.PaddingValues(0.dp))
        if (scaffoldState.bottomSheetState.isExpanded) emitNode("sheet", Modifier) { ColumnScope.sheetContent() }
        snackbarHost(scaffoldState.snackbarHostState)
    }
}

// ---- compiled buttons and cards

/** Buttons and cards in compiled form (ButtonKt and CardKt under a shrunk name). */
object l_2 {
    /** Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content, …) */
    @JvmStatic fun a(vararg a: Any?) = compiledButton(a)

    /** Button(…) with named arguments, as Kotlin callers of the shrunk name write it. */
    @JvmStatic
    fun a(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        elevation: ButtonElevation? = ButtonDefaults.elevation(),
        shape: Shape = RectangleShape,
        border: BorderStroke? = null,
        colors: ButtonColors = ButtonDefaults.buttonColors(),
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: RowScope.() -> Unit
    ) = g(onClick, modifier, enabled, elevation, shape, border, colors, contentPadding, content)

    /** Button(…) as Kotlin callers of the shrunk name write it, with named arguments. */
    @JvmStatic
    fun g(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        elevation: ButtonElevation? = ButtonDefaults.elevation(),
        shape: Shape = RectangleShape,
        border: BorderStroke? = null,
        colors: ButtonColors = ButtonDefaults.buttonColors(),
        contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        content: RowScope.() -> Unit
    ) = Button(onClick, modifier, enabled, null, elevation, shape, border, colors, contentPadding, content)

    /** TextButton(onClick, modifier, contentPadding?, content, …) */
    @JvmStatic fun l(vararg a: Any?) = compiledButton(a)

    /** Card(modifier, shape, backgroundColor, border, elevation, content): a card node around the (composer, changed) content. */
    @JvmStatic
    fun b(modifier: Modifier, shape: Shape, backgroundColor: Long, border: BorderStroke?, elevation: Int, content: Function2<Any?, Any?, Any?>) =
        Card(modifier, shape, border = border, elevation = Dp(elevation.toFloat())) { content.invoke(androidx.compose.runtime.currentComposer, 0) }

    /** Card(onClick, modifier, shape, border, content, composer): a clickable card is a button node. */
    @JvmStatic fun c(vararg a: Any?) = compiledButton(a)

    /** MaterialTheme(colors, typography, shapes, content, composer, changed, defaults mask): null means the default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(colors: Any?, typography: Any?, shapes: Any?, content: Any?, composer: androidx.compose.runtime.Composer?, changed: Int, mask: Int) =
        MaterialTheme(colors as? Colors ?: MaterialTheme.colors, typography as? Typography ?: MaterialTheme.typography,
            shapes as? Shapes ?: MaterialTheme.shapes) {
            content2(content).invoke(androidx.compose.runtime.currentComposer, 0)
        }

    /** Card(modifier, shape, backgroundColor, elevation, content) */
    @JvmStatic
    fun j(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        backgroundColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        border: BorderStroke? = null,
        elevation: Dp = 1.dp,
        content: () -> Unit
    ) = Card(modifier, shape, backgroundColor, contentColor, border, elevation, content)
}

/** A button from compiled arguments: the first function is the click handler, the last content lambda its label. */
internal fun compiledButton(a: Array<out Any?>) {
    @Suppress("UNCHECKED_CAST")
    val onClick = a.firstOrNull() as? Function0<Any?> ?: {}
    val modifier = a.drop(1).firstOrNull { it is Modifier } as? Modifier ?: Modifier
    val enabled = a.getOrNull(2) as? Boolean ?: true
    val composer = a.lastOrNull { it is androidx.compose.runtime.Composer } as? androidx.compose.runtime.Composer
    val content = a.drop(1).lastOrNull { isContent(it, 3) || isContent(it, 2) }
    buttonNode({ onClick() }, enabled, modifier) {
        when {
            isContent(content, 3) -> content3(content).invoke(androidx.compose.foundation.layout.i2_2.a, composer, 0)
            isContent(content, 2) -> content2(content).invoke(composer, 0)
        }
    }
}

/** String and preference helpers that compiled callers share (a shrunk utility class). */
object j0_2 {
    /** Stores a flag: preferences.edit().putBoolean(key, value).apply() */
    @JvmStatic fun A(preferences: android.content.SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** prefix + value */
    @JvmStatic fun f(value: Any?, prefix: String): String = prefix + value

    /** a + value + b */
    @JvmStatic fun m(a: String, value: Any?, b: String): String = a + value + b

    /** a + separator + b */
    @JvmStatic fun n(a: Any?, separator: String, b: Any?): String = "$a$separator$b"

    /** a + b + c + d */
    @JvmStatic fun o(a: Any?, b: Any?, c: Any?, d: Any?): String = "$a$b$c$d"

    /** A builder holding [value]. */
    @JvmStatic fun s(value: Any?): java.lang.StringBuilder = java.lang.StringBuilder().append(value)

    /** A builder holding prefix, value, then middle (for the caller to append more). */
    @JvmStatic fun u(prefix: String, middle: String, value: Any?): java.lang.StringBuilder =
        java.lang.StringBuilder(prefix).append(value).append(middle)

    /** from..to */
    @JvmStatic fun v(from: Int, to: Int): IntRange = from..to
}

/** Text under its public file name, in compiled form. */
object TextKt {
    @JvmStatic fun b(vararg a: Any?) = compiledText(a)
    @JvmStatic fun Text(vararg a: Any?) = compiledText(a)
    @JvmStatic fun c(vararg a: Any?) = compiledText(a)
}

/** Icon in compiled form: (painter, contentDescription, modifier, tint, composer, changed, defaults). */
object c4_2 {
    @JvmStatic fun a(vararg a: Any?) {
        val description = a.getOrNull(1) as? String
        val modifier = a.drop(2).firstOrNull { it is Modifier } as? Modifier ?: Modifier
        emitNode(LayoutNode.IMAGE, modifier, { contentDescription = description })
    }
}

/** IconButton in compiled form: (onClick, modifier, enabled, content, composer, changed, defaults). */
object a4_2 {
    @JvmStatic fun a(vararg a: Any?) = compiledButton(a)
}

/**
 * Surface in compiled form: h7_2.b(modifier, shape, border, color, contentColor, elevation, content, composer,
 * changed, defaults) adds a surface node holding the content.
 */
object h7_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(vararg a: Any?) {
        val modifier = a.firstOrNull { it is Modifier } as? Modifier ?: Modifier
        val composer = a.lastOrNull { it is androidx.compose.runtime.Composer }
        val content = a.lastOrNull { isContent(it, 2) }?.let(::content2)
        emitNode("surface", modifier) { content?.invoke(composer, 0) }
    }
}

package app.orderui

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.TextStyles
import app.ui.typography.ColorParser
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Compose helpers the app's composables and view models share: snapshot states, the changed flags a
 * restarted composable passes on, and the errors compiled composables raise when the composer is
 * not the one they expect.
 */
object ComposeUtils {
    /** The view showing [node]'s composition. */
    @JvmStatic
    fun getView(node: androidx.compose.ui.node.DelegatableNode): android.view.View {
        var root = node.layoutNode
        while (root.parent != null) root = root.parent!!
        return checkNotNull(root.ownerView) { "The node is in no view" }
    }

    /** The changed flags a restarted group passes on to its composable again. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun updateFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun adjustChangedFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun normalizeChangedFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun withChangedFlag(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun resolveResId(flags: Int): Int = updateChangedFlags(flags)

    /** A snapshot state holding [value]: compositions that read it run again when it is set. */
    @JvmStatic
    fun <T> mutableStateOf(value: T): n2_2<T> = androidx.compose.runtime.mutableStateOf(value) as n2_2<T>

    @JvmStatic
    fun <T> createState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> newState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> createMutableState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> getMutableState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> stateOf(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun <T> toState(value: T): n2_2<T> = mutableStateOf(value)

    @JvmStatic
    fun mutableBooleanState(value: Boolean): n2_2<Boolean> = mutableStateOf(value)

    @JvmStatic
    fun booleanState(value: Boolean): n2_2<Boolean> = mutableStateOf(value)

    /** The flow's current value as a state that follows the flow. */
    @JvmStatic
    @JvmOverloads
    fun <T> collectAsState(uiStateFlow: StateFlow<T>, composer: Composer? = null, changed: Int = 0): State<T> =
        uiStateFlow.collectAsState()

    /**
     * rememberLauncherForActivityResult in compiled form: a launcher for [contract] whose results go to
     * [onResult], registered with the screen's result registry while it stays in the composition.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberLauncher(
        contract: androidx.activity.result.contract.ActivityResultContract<*, *>,
        onResult: Function1<*, *>,
        composer: Composer?,
        changed: Int,
    ): androidx.activity.compose.m_2 {
        val holder = androidx.compose.runtime.remember { androidx.activity.compose.a_2() }
        val launcher = androidx.compose.runtime.remember { androidx.activity.compose.m_2(holder) }
        val currentOnResult = androidx.compose.runtime.rememberUpdatedState(onResult as (Any?) -> Any?)
        val key = androidx.compose.runtime.remember { java.util.UUID.randomUUID().toString() }
        val registry = (androidx.compose.ui.platform.LocalContext.current as androidx.activity.result.ActivityResultRegistryOwner)
            .activityResultRegistry
        androidx.compose.runtime.DisposableEffect(registry, key, contract) {
            registry.register(key, contract as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>) {
                currentOnResult.value(it)
            }
            holder.a = app.result.RegistryLauncher(registry, key, contract, 0)
            onDispose { holder.a?.unregister() }
        }
        return launcher
    }

    /** A flow of what [block] reads, emitted again whenever it changes. */
    @JvmStatic
    fun <T> observeAsFlow(block: () -> T): Flow<T> = snapshotFlow(block)

    /** A copy of [items] that later changes to the source don't reach. */
    @JvmStatic
    fun <T> toImmutableList(items: Iterable<T>?): List<T> = items?.toList().orEmpty()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    /** A colour as compiled callers pass it: 0 leaves the style's colour. */
    private fun colorOf(color: Long): Color = if (color == 0L) Color.Unspecified else Color(color.toULong())

    /** A size as compiled callers pass it: 0 leaves the style's size. */
    private fun sizeOf(size: Long): TextUnit = TextUnit(size)

    /** A tappable text in the body style that runs [action]. */
    @JvmStatic
    fun textContent(text: String, action: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Text(text, modifier.clickable(onClick = action), style = TextStyles.body)

    /** The same tappable text in the secondary colour. */
    @JvmStatic
    fun textContentSecondary(text: String, action: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        Text(text, modifier.clickable(onClick = action), color = ColorParser.secondaryText, style = TextStyles.body)

    /** A text in [color], [fontSize] and [font]'s weight. */
    @JvmStatic
    fun fontStyledText(
        defaults: Int, changed: Int, color: Long, fontSize: Long, composer: Composer, modifier: Modifier,
        font: androidx.compose.ui.text.font.FontWeight, text: String
    ) = Text(text, modifier, color = colorOf(color), fontSize = sizeOf(fontSize), fontWeight = font, style = TextStyles.body)

    @JvmStatic
    fun fontStyledTextAlt(
        changed: Int, defaults: Int, color: Long, fontSize: Long, composer: Composer, modifier: Modifier,
        font: androidx.compose.ui.text.font.FontWeight, text: String
    ) = fontStyledText(defaults, changed, color, fontSize, composer, modifier, font, text)

    /** A row's title (compiled form): [text] in [fontSize] and [color]; modifier and weight may be left out (null). */
    @JvmStatic
    fun Title(
        changed: Int, defaults: Int, fontSize: Long, color: Long, composer: Composer?, modifier: Modifier?,
        font: androidx.compose.ui.text.font.FontWeight?, text: String
    ) = Text(text, modifier ?: Modifier, color = colorOf(color), fontSize = sizeOf(fontSize), fontWeight = font, style = TextStyles.body)

    /** A row's description (compiled form): [text] in [color], at [fontSize] (the body style's when 0). */
    @JvmStatic
    fun Description(text: String, color: Long, fontSize: Long, lineHeight: Long, composer: Composer?, changed: Int, defaults: Int) =
        Text(text, Modifier, color = colorOf(color), fontSize = sizeOf(fontSize), style = TextStyles.body)

    /** A body text in [fontSize]. */
    @JvmStatic
    fun textWithModifier(text: String, fontSize: Long, modifier: Modifier, defaults: Int, composer: Composer, changed: Int, changed1: Int) =
        Text(text, modifier, fontSize = sizeOf(fontSize), style = TextStyles.body)

    /** A body text in [color] and [fontSize]. */
    @JvmStatic
    fun styledText(text: String, color: Long, fontSize: Long, modifier: Modifier, defaults: Int, composer: Composer, changed: Int, changed1: Int) =
        Text(text, modifier, color = colorOf(color), fontSize = sizeOf(fontSize), style = TextStyles.body)

    /** A body text in [color]. */
    @JvmStatic
    fun coloredText(changed: Int, defaults: Int, color: Long, composer: Composer, modifier: androidx.compose.ui.w_2, text: String?) =
        Text(text.orEmpty(), modifier as? Modifier ?: Modifier, color = colorOf(color), style = TextStyles.body)

    /** A body text as compiled callers give it: flags, colour, modifier and text. */
    @JvmStatic
    fun bodyText(defaults: Int, changed: Int, color: Long, modifier: Modifier?, text: String) =
        Text(text, modifier ?: Modifier, color = colorOf(color), style = TextStyles.body)

    /**
     * A text as compiled callers give it: alignment, colour, family, weight, sizes, a test [tag] and a line
     * limit (0 sizes keep the body style's).
     */
    @JvmStatic
    fun StyledText(
        modifier: androidx.compose.ui.w_2?, text: String, textAlign: Int, color: Long, decoration: Any?, fontFamily: FontFamily?,
        fontWeight: FontWeight?, fontSize: Long, lineHeight: Long, tag: String?, maxLines: Int, letterSpacing: Long,
        composer: Composer?, changed: Int, changed1: Int, defaults: Int
    ) = Text(
        text, tagged(modifier, tag), color = colorOf(color), fontSize = sizeOf(fontSize), fontWeight = fontWeight,
        fontFamily = fontFamily, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = TextStyles.body
    )

    @JvmStatic
    fun styledText(
        modifier: androidx.compose.ui.w_2?, text: String, textAlign: Int, color: Long, decoration: Any?, fontFamily: FontFamily?,
        fontWeight: FontWeight?, fontSize: Long, lineHeight: Long, tag: String?, maxLines: Int, letterSpacing: Long,
        composer: Composer?, changed: Int, changed1: Int, defaults: Int
    ) = StyledText(
        modifier, text, textAlign, color, decoration, fontFamily, fontWeight, fontSize, lineHeight, tag, maxLines,
        letterSpacing, composer, changed, changed1, defaults
    )

    /** An annotated text (prices, links) as compiled callers give it, with a test [tag]. */
    @JvmStatic
    fun RichText(
        modifier: androidx.compose.ui.w_2?, text: AnnotatedString, textAlign: Int, color: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, fontSize: Long, lineHeight: Long, tag: String?, inlineContent: Map<String, *>?,
        maxLines: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int
    ) = Text(
        text, tagged(modifier, tag), color = colorOf(color), fontSize = sizeOf(fontSize), fontWeight = fontWeight,
        fontFamily = fontFamily, maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = TextStyles.body
    )

    /** A label as compiled callers give it: weight, colour and size (0 keeps the body style's). */
    @JvmStatic
    fun label(
        text: String, letterSpacing: Long, fontWeight: FontWeight?, color: Long, modifier: androidx.compose.ui.w_2?,
        fontSize: Long, composer: Composer?, changed: Int, defaults: Int
    ) = Text(
        text, modifier as? Modifier ?: Modifier, color = colorOf(color), fontSize = sizeOf(fontSize),
        fontWeight = fontWeight, style = TextStyles.body
    )

    private fun tagged(modifier: androidx.compose.ui.w_2?, tag: String?): Modifier =
        (modifier as? Modifier ?: Modifier).let { if (tag != null) it.testTag(tag) else it }

    /** A header line of the home screen in [color]. */
    @Composable
    fun HeaderText(text: String?, color: Color, modifier: Modifier = Modifier) =
        Text(text.orEmpty(), modifier, color = color, style = TextStyles.headerStyle)

    /** A caption in [style], aligned by [textAlign]. */
    @Composable
    fun CaptionText(
        text: String,
        modifier: Modifier = Modifier,
        textAlign: TextAlign? = null,
        color: Color = Color.Unspecified,
        style: TextStyle = TextStyles.caption
    ) = Text(text, modifier, color = color, textAlign = textAlign, style = style)

    /** Font(resId, weight, style) in compiled form: [mask] bit 2 leaves the style at Normal. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight, style: Int, mask: Int): Font =
        Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle(style))

    /** Compiled composables call these when the composer's applier or state is not the expected one. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    @JvmStatic
    fun reportInvalidApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun throwInvalidApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun reportMissingApplier(): Nothing = invalidApplier()

    @JvmStatic
    fun throwComposeError(): Nothing = invalidApplier()

    @JvmStatic
    fun composerMissing(): Nothing = throw IllegalStateException("No composer")

    @JvmStatic
    fun throwMissingComposer(): Nothing = composerMissing()

    @JvmStatic
    fun reportInvalidState(): Nothing = throw IllegalStateException("Invalid composition state")

    @JvmStatic
    fun throwIllegalState(): Nothing = reportInvalidState()
}

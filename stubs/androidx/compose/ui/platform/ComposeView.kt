// Stands in for Compose UI's Android views (androidx.compose.ui.platform): a ComposeView is a real
// android View that holds a Composition; its node tree is what the start prints and presses. Nothing is
// drawn; a view left to size itself is as wide as its longest line reads (within the offered width) and
// about 48dp high per line of its nodes.
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.lifecycle.findViewTreeLifecycleOwner

/** A view that shows a composition. */
abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var composition: Composition? = null
    private var parentContext: CompositionContext? = null

    /** The composable this view shows. */
    abstract fun Content()

    /** The root of the nodes the content made in its last pass. */
    val root: LayoutNode? get() = composition?.root

    fun setParentCompositionContext(parent: CompositionContext?) {
        parentContext = parent
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {}

    /** Composes the content now (it is composed when attached otherwise). */
    fun createComposition() = ensureComposition()

    /** Shrunk name of [createComposition]. */
    fun b() = ensureComposition()

    fun disposeComposition() {
        composition?.dispose()
        composition = null
    }

    val hasComposition: Boolean get() = composition != null

    protected fun ensureComposition() {
        val c = composition ?: Composition(rootLocals(this)).also {
            composition = it
            it.root.ownerView = this
            // A pass that changes the number of lines changes the view's size.
            it.onComposed = { if (nodeLines() != measuredLines) requestLayout() }
        }
        c.setContent { Content() }
    }

    private var measuredLines = 0

    /** The number of lines the nodes show (as the start prints them). */
    private fun nodeLines(): Int = root?.let { ArrayList<String>().also(it::lines).size } ?: 0

    /**
     * As a frame, but a view that sizes itself (wrap_content) and holds nodes is as wide as its longest
     * line reads and about 48dp high for each line of its nodes, as far as the offer goes; an exact size stays.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredLines = nodeLines()
        if (measuredLines == 0) return
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = measuredWidth
        var height = measuredHeight
        if (widthMode == MeasureSpec.AT_MOST) {
            // As wide as its longest line reads (14sp, 16dp on each side), within the room offered.
            val paint = android.graphics.Paint().apply { textSize = 14 * resources.displayMetrics.scaledDensity }
            val widest = ArrayList<String>().also { root?.lines(it) }.maxOfOrNull { paint.measureText(it) } ?: 0f
            width = minOf(MeasureSpec.getSize(widthMeasureSpec), maxOf(width, (widest + 32 * resources.displayMetrics.density).toInt()))
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            val lines = (measuredLines * 48 * resources.displayMetrics.density).toInt()
            height = maxOf(height, if (heightMode == MeasureSpec.AT_MOST) minOf(lines, MeasureSpec.getSize(heightMeasureSpec)) else lines)
        }
        setMeasuredDimension(width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (composition == null) ensureComposition()
    }
}

/** The locals every composition starts with. */
internal fun rootLocals(view: View): Map<CompositionLocal<*>, Any?> {
    val context = view.context
    val metrics = context.resources.displayMetrics
    val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: context as? androidx.lifecycle.LifecycleOwner
    val locals = mutableMapOf<CompositionLocal<*>, Any?>(
        LocalContext to context,
        LocalView to view,
        LocalConfiguration to context.resources.configuration,
        LocalResources to context.resources,
        LocalAutofillTree to androidx.compose.ui.autofill.AutofillTree(),
        LocalUriHandler to object : UriHandler {
            override fun openUri(uri: String) {
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        },
        LocalDensity to Density(metrics.density, context.resources.configuration.fontScale)
    )
    if (lifecycleOwner != null) locals[androidx.lifecycle.compose.LocalLifecycleOwner] = lifecycleOwner
    return locals
}

/** The composition's lifecycle owner (the same local as androidx.lifecycle.compose's). */
val LocalLifecycleOwner get() = androidx.lifecycle.compose.LocalLifecycleOwner

/** A view whose content is set with [setContent]. */
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var content: (() -> Unit)? = null

    override fun Content() {
        content?.invoke()
    }

    /**
     * Sets the composable to show; composes it at once when the view sits in a view tree (whose
     * lifecycle owner the content may read), else when it is attached.
     */
    fun setContent(content: () -> Unit) {
        // Other content replaces the groups of the one before: what that one remembered is forgotten.
        if (this.content != null && this.content !== content) disposeComposition()
        this.content = content
        if (parent != null || isAttachedToWindow || hasComposition) ensureComposition()
    }
}

/** When a view's composition is disposed; the stand-in disposes it only when asked. */
interface ViewCompositionStrategy {
    object DisposeOnDetachedFromWindowOrReleasedFromPool : ViewCompositionStrategy
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy

    companion object {
        val Default: ViewCompositionStrategy = DisposeOnDetachedFromWindowOrReleasedFromPool
    }
}

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }
val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
val LocalConfiguration = androidx.compose.runtime.compositionLocalOf<Configuration> { error("CompositionLocal LocalConfiguration not present") }
val LocalResources = staticCompositionLocalOf<android.content.res.Resources> { error("CompositionLocal LocalResources not present") }

/** The Android locals under their shrunk names. */
object AndroidCompositionLocals_androidKt {
    @JvmField val a_7 = LocalConfiguration
    @JvmField val b_5 = LocalContext
}
val LocalDensity = staticCompositionLocalOf<Density> { Density(1f) }
val LocalInspectionMode = staticCompositionLocalOf { false }

/** Opens links: the composition's opens them as a VIEW intent. */
interface UriHandler {
    fun openUri(uri: String)
}

val LocalUriHandler = staticCompositionLocalOf<UriHandler> {
    error("CompositionLocal LocalUriHandler not present")
}

/** Shows and hides the soft keyboard; there is none under the host. */
interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

/** The composition locals under their shrunk holder's names. */
object m4_2 {
    @JvmField val h = LocalDensity
    @JvmField val t = LocalUriHandler
}

/** View composition strategies under their shrunk names. */
object t6_2 {
    @JvmField val b: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

val LocalSoftwareKeyboardController = staticCompositionLocalOf<SoftwareKeyboardController?> {
    object : n4_2 {
        override fun show() {}
        override fun hide() {}
    }
}

/** The window's size and focus. */
interface WindowInfo {
    val isWindowFocused: Boolean

    /** The window's size in pixels: the display's. */
    val containerSize: androidx.compose.ui.unit.IntSize
        get() = android.content.res.Resources.getSystem().displayMetrics
            .let { androidx.compose.ui.unit.IntSize(it.widthPixels, it.heightPixels) }
}

val LocalWindowInfo = staticCompositionLocalOf<WindowInfo> {
    object : WindowInfo {
        override val isWindowFocused: Boolean get() = true
    }
}

/** The clipboard, kept in memory. */
interface ClipboardManager {
    fun setText(annotatedString: androidx.compose.ui.text.AnnotatedString)
    fun getText(): androidx.compose.ui.text.AnnotatedString?
}

val LocalFocusManager = staticCompositionLocalOf<androidx.compose.ui.focus.FocusManager> {
    object : androidx.compose.ui.focus.FocusManager {
        override fun clearFocus(force: Boolean) {}
        override fun moveFocus(focusDirection: androidx.compose.ui.focus.FocusDirection) = false
    }
}

/** Marks a node for tests. */
fun androidx.compose.ui.Modifier.testTag(tag: String): androidx.compose.ui.Modifier =
    then(androidx.compose.ui.semantics.SemanticsModifierElement(false) {
        values[androidx.compose.ui.semantics.SemanticsProperties.TestTag.name] = tag
    })

/** Opens links as VIEW intents from [context]. */
class AndroidUriHandler(private val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** The autofill service; none under the host. */
val LocalAutofill = staticCompositionLocalOf<androidx.compose.ui.autofill.Autofill?> { null }

/** The composition's autofill nodes. */
val LocalAutofillTree = staticCompositionLocalOf { androidx.compose.ui.autofill.AutofillTree() }

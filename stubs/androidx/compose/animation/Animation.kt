// Stands in for Compose's animations (androidx.compose.animation): content shows or hides at once;
// transitions are plain values.
package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.PlainElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** How content comes in. */
open class EnterTransition internal constructor(val parts: List<String>) {
    /** An enter transition from its parts in compiled form ([f4_2]). */
    constructor(data: f4_2) : this(data.parts())
    operator fun plus(enter: EnterTransition) = EnterTransition(parts + enter.parts)

    /** plus */
    fun b(enter: EnterTransition) = plus(enter)
}

/** A single enter transition as compiled callers hold it (w2_2, an [EnterTransition]). */
class w2_2 internal constructor(parts: List<String>) : EnterTransition(parts)

/** How content goes out. */
open class ExitTransition internal constructor(val parts: List<String>) {
    /** An exit transition from its parts in compiled form ([f4_2]). */
    constructor(data: f4_2) : this(data.parts())
    operator fun plus(exit: ExitTransition) = ExitTransition(parts + exit.parts)

    /** plus */
    fun b(exit: ExitTransition) = plus(exit)
}

/** A single exit transition as compiled callers hold it (y2_2, an [ExitTransition]). */
class y2_2 internal constructor(parts: List<String>) : ExitTransition(parts)

fun fadeIn(animationSpec: FiniteAnimationSpec<Float>? = null, initialAlpha: Float = 0f) = EnterTransition(listOf("fadeIn"))
fun fadeOut(animationSpec: FiniteAnimationSpec<Float>? = null, targetAlpha: Float = 0f) = ExitTransition(listOf("fadeOut"))
fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = EnterTransition(listOf("slideInVertically"))
fun slideOutVertically(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = ExitTransition(listOf("slideOutVertically"))
fun slideInHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = EnterTransition(listOf("slideInHorizontally"))
fun slideOutHorizontally(animationSpec: FiniteAnimationSpec<IntOffset>? = null, targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = ExitTransition(listOf("slideOutHorizontally"))

/** What animated content may use. */
interface AnimatedVisibilityScope {
    companion object : AnimatedVisibilityScope
}

interface AnimatedContentScope : AnimatedVisibilityScope {
    companion object : AnimatedContentScope
}

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit
) {
    if (visible) emitNode(LayoutNode.LAYOUT, modifier) { AnimatedVisibilityScope.content() }
}

@Composable
fun ColumnScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit
) = androidx.compose.animation.AnimatedVisibility(visible, modifier, enter, exit, label, content)

@Composable
fun RowScope.AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit
) = androidx.compose.animation.AnimatedVisibility(visible, modifier, enter, exit, label, content)

@Composable
fun AnimatedVisibility(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit
) = androidx.compose.animation.AnimatedVisibility(visibleState.targetState, modifier, enter, exit, label, content)

@Composable
fun ColumnScope.AnimatedVisibility(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit
) = androidx.compose.animation.AnimatedVisibility(visibleState.targetState, modifier, enter, exit, label, content)

/** How one content replaces another. */
class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition, var sizeTransform: SizeTransform? = SizeTransform())

class SizeTransform(val clip: Boolean = true)

infix fun EnterTransition.togetherWith(exit: ExitTransition) = ContentTransform(this, exit)
infix fun ContentTransform.using(sizeTransform: SizeTransform?) = apply { this.sizeTransform = sizeTransform }

interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S
}

@Composable
fun <T> Crossfade(targetState: T, modifier: Modifier = Modifier, animationSpec: FiniteAnimationSpec<Float>? = null, label: String = "Crossfade", content: (T) -> Unit) {
    emitNode(LayoutNode.LAYOUT, modifier) { content(targetState) }
}

fun Modifier.animateContentSize(animationSpec: FiniteAnimationSpec<IntSize>? = null, finishedListener: ((initialValue: IntSize, targetValue: IntSize) -> Unit)? = null): Modifier =
    then(PlainElement("animateContentSize"))

@Composable
fun animateColorAsState(targetValue: Color, animationSpec: AnimationSpec<Color>? = null, label: String = "ColorAnimation", finishedListener: ((Color) -> Unit)? = null): State<Color> =
    remember { mutableStateOf(targetValue) }.also { it.value = targetValue }

/** Enter and exit transitions in compiled form: d, k, l come in; e, m, n go out. */
object k2_2 {
    @JvmStatic fun d(vararg a: Any?) = w2_2(listOf("fadeIn"))
    @JvmStatic fun k(vararg a: Any?) = w2_2(listOf("slideIn"))
    @JvmStatic fun l(vararg a: Any?) = w2_2(listOf("scaleIn"))
    @JvmStatic fun e(vararg a: Any?) = y2_2(listOf("fadeOut"))
    @JvmStatic fun m(vararg a: Any?) = y2_2(listOf("slideOut"))
    @JvmStatic fun n(vararg a: Any?) = y2_2(listOf("scaleOut"))
    @JvmStatic fun c(vararg a: Any?) = w2_2(listOf("expandVertically"))
    @JvmStatic fun j(vararg a: Any?) = y2_2(listOf("shrinkVertically"))
}

/**
 * AnimatedVisibility in compiled form: the visibility is the first Boolean or transition state among
 * the arguments, the content the last content lambda; the content shows at once while visible.
 */
object l0_2 {
    @JvmStatic fun c(vararg a: Any?) = compiledVisibility(a)
    @JvmStatic fun d(vararg a: Any?) = compiledVisibility(a)

    /** AnimatedContent in compiled form: the content (the last content lambda) runs at once for the target state, the first argument. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun i(vararg a: Any?) {
        val composer = a.lastOrNull { it is androidx.compose.runtime.Composer }
        val content = a.lastOrNull { androidx.compose.runtime.internal.isContent(it, 3) }
        content?.let { androidx.compose.runtime.internal.content3(it) }?.invoke(a.firstOrNull(), composer, 0)
    }
}

/** Modifier.animateContentSize in compiled form (shrunk o0_2.a(modifier, animationSpec, defaults)). */
object o0_2 {
    @JvmStatic fun a(modifier: Modifier, animationSpec: Any?, defaults: Int): Modifier = modifier.animateContentSize()
}

private fun compiledVisibility(a: Array<out Any?>) {
    val visible = a.firstNotNullOfOrNull {
        when (it) {
            is Boolean -> it
            is androidx.compose.animation.core.MutableTransitionState<*> -> it.targetState == true
            else -> null
        }
    } ?: false
    val modifier = a.firstOrNull { it is Modifier } as? Modifier ?: Modifier
    val composer = a.lastOrNull { it is androidx.compose.runtime.Composer }
    val content = a.lastOrNull { androidx.compose.runtime.internal.isContent(it, 3) }
    @Suppress("UNCHECKED_CAST")
    if (visible && content != null) emitNode(LayoutNode.LAYOUT, modifier) {
        androidx.compose.runtime.internal.content3(content).invoke(AnimatedVisibilityScope, composer, 0)
    }
}

/** A colour that animates to targets; here it jumps there. */
fun Animatable(initialValue: Color): androidx.compose.animation.core.Animatable<Color, androidx.compose.animation.core.AnimationVector4D> =
    androidx.compose.animation.core.Animatable(initialValue)

/** A horizontal slide's offset function (by the content's width) as compiled enter transitions wrap it. */
class e2_2(val offsetX: (Int) -> Int)

/** A horizontal slide's offset function (by the content's width) as compiled exit transitions wrap it. */
class h2_2(val offsetX: (Int) -> Int)

/** A slide (Slide, shrunk name): its animation spec and offset function. */
class d4(val animationSpec: Any?, val slideOffset: Any?)

/**
 * A transition's parts (TransitionData, shrunk name): fade, slide, size change and scale, any of them
 * null; [mask] is the compiled defaults mask.
 */
class f4_2(val fade: Any?, val slide: d4?, val changeSize: Any?, val scale: Any?, val hold: Any?, val mask: Int) {
    internal fun parts(): List<String> =
        listOfNotNull(fade?.let { "fade" }, slide?.let { "slide" }, changeSize?.let { "changeSize" }, scale?.let { "scale" })
}

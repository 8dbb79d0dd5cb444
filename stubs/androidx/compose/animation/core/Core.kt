// Stands in for Compose's animation core (androidx.compose.animation.core): every animation reaches its
// target at once; specs and easings are plain values.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun interface Easing {
    fun transform(fraction: Float): Float
}

val FastOutSlowInEasing: Easing = Easing { it }
val LinearOutSlowInEasing: Easing = Easing { it }
val FastOutLinearInEasing: Easing = Easing { it }
val LinearEasing: Easing = Easing { it }
val EaseInOut: Easing = Easing { it }

class CubicBezierEasing(val a: Float, val b: Float, val c: Float, val d: Float) : Easing {
    override fun transform(fraction: Float) = fraction
}

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
interface DurationBasedAnimationSpec<T> : FiniteAnimationSpec<T>

/** TweenSpec's compiled name, as Java callers hold it. */
interface t2_2

class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : DurationBasedAnimationSpec<T>, t2_2
class SpringSpec<T>(val dampingRatio: Float = 1f, val stiffness: Float = 1500f, val visibilityThreshold: T? = null) : FiniteAnimationSpec<T>
class RepeatableSpec<T>(val iterations: Int, val animation: DurationBasedAnimationSpec<T>, val repeatMode: RepeatMode) : FiniteAnimationSpec<T>
class InfiniteRepeatableSpec<T>(val animation: DurationBasedAnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>
class KeyframesSpec<T>(val durationMillis: Int) : DurationBasedAnimationSpec<T>

enum class RepeatMode { Restart, Reverse }

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness, visibilityThreshold)

fun <T> repeatable(iterations: Int, animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart, initialStartOffset: Any? = null): RepeatableSpec<T> =
    RepeatableSpec(iterations, animation, repeatMode)

fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart, initialStartOffset: Any? = null): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation, repeatMode)

fun <T> snap(delayMillis: Int = 0): FiniteAnimationSpec<T> = TweenSpec(0, delayMillis)

object Spring {
    const val DampingRatioNoBouncy = 1f
    const val DampingRatioLowBouncy = 0.75f
    const val DampingRatioMediumBouncy = 0.5f
    const val DampingRatioHighBouncy = 0.2f
    const val StiffnessHigh = 10_000f
    const val StiffnessMedium = 1500f
    const val StiffnessMediumLow = 400f
    const val StiffnessLow = 200f
    const val StiffnessVeryLow = 50f
}

abstract class AnimationVector
class AnimationVector1D(val value: Float) : AnimationVector()
class AnimationVector2D(val v1: Float, val v2: Float) : AnimationVector()
class AnimationVector4D(val v1: Float, val v2: Float, val v3: Float, val v4: Float) : AnimationVector()

/** Converts a value to an animation vector; the stand-in never converts. */
class TwoWayConverter<T, V : AnimationVector>(val convertToVector: (T) -> V, val convertFromVector: (V) -> T)

val Float.Companion.VectorConverter: TwoWayConverter<Float, AnimationVector1D> get() = TwoWayConverter({ AnimationVector1D(it) }, { it.value })
val Int.Companion.VectorConverter: TwoWayConverter<Int, AnimationVector1D> get() = TwoWayConverter({ AnimationVector1D(it.toFloat()) }, { it.value.toInt() })
val Dp.Companion.VectorConverter: TwoWayConverter<Dp, AnimationVector1D> get() = TwoWayConverter({ AnimationVector1D(it.value) }, { Dp(it.value) })

class AnimationResult<T, V : AnimationVector>(val endState: Any?, val endReason: AnimationEndReason)
enum class AnimationEndReason { BoundReached, Finished }

/** A value that animates to targets; here it jumps there. */
class Animatable<T, V : AnimationVector>(initialValue: T, val typeConverter: TwoWayConverter<T, V>? = null, val visibilityThreshold: T? = null, val label: String = "Animatable") {
    private val state = mutableStateOf(initialValue)
    val value: T get() = state.value
    var targetValue: T = initialValue
        private set
    val isRunning: Boolean get() = false

    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>? = null, initialVelocity: T? = null, block: (Animatable<T, V>.() -> Unit)? = null): AnimationResult<T, V> {
        snapTo(targetValue)
        block?.invoke(this)
        return AnimationResult(null, AnimationEndReason.Finished)
    }

    suspend fun snapTo(targetValue: T) {
        this.targetValue = targetValue
        state.value = targetValue
    }

    suspend fun stop() {}
}

fun Animatable(initialValue: Float, visibilityThreshold: Float = 0.01f): Animatable<Float, AnimationVector1D> =
    Animatable(initialValue, Float.VectorConverter, visibilityThreshold)

typealias MutableTransitionState<S> = y0_2<S>

/** A state that a transition moves between (MutableTransitionState, under its shrunk name); here the current state is the target at once. */
class y0_2<S>(initialState: S) {
    private val current = mutableStateOf(initialState)
    var currentState: S
        get() = current.value
        private set(v) {
            current.value = v
        }
    var targetState: S
        get() = current.value
        set(value) {
            current.value = value
        }
    val isIdle: Boolean get() = true
}

/** A set of values that follow one target state. */
class Transition<S>(val currentState: S, val targetState: S) {
    val isRunning: Boolean get() = false
}

@Composable
fun <T> updateTransition(targetState: T, label: String? = null): Transition<T> = Transition(targetState, targetState)

@Composable
fun <T> updateTransition(transitionState: MutableTransitionState<T>, label: String? = null): Transition<T> =
    Transition(transitionState.targetState, transitionState.targetState)

@Composable
inline fun <S> Transition<S>.animateFloat(transitionSpec: Any? = null, label: String = "FloatAnimation", targetValueByState: (state: S) -> Float): State<Float> =
    mutableStateOf(targetValueByState(targetState))

@Composable
inline fun <S> Transition<S>.animateDp(transitionSpec: Any? = null, label: String = "DpAnimation", targetValueByState: (state: S) -> Dp): State<Dp> =
    mutableStateOf(targetValueByState(targetState))

@Composable
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>? = null, visibilityThreshold: Float = 0.01f, label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> =
    remember { mutableStateOf(targetValue) }.also { it.value = targetValue }

@Composable
fun animateDpAsState(targetValue: Dp, animationSpec: AnimationSpec<Dp>? = null, label: String = "DpAnimation", finishedListener: ((Dp) -> Unit)? = null): State<Dp> =
    remember { mutableStateOf(targetValue) }.also { it.value = targetValue }

@Composable
fun animateIntAsState(targetValue: Int, animationSpec: AnimationSpec<Int>? = null, label: String = "IntAnimation", finishedListener: ((Int) -> Unit)? = null): State<Int> =
    remember { mutableStateOf(targetValue) }.also { it.value = targetValue }

/** A transition that repeats for ever; its values stay at their start. */
class InfiniteTransition

@Composable
fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition() }

@Composable
fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>, label: String = "FloatAnimation"): State<Float> =
    remember { mutableStateOf(initialValue) }

@Composable
fun InfiniteTransition.animateColor(initialValue: Color, targetValue: Color, animationSpec: InfiniteRepeatableSpec<Color>, label: String = "ColorAnimation"): State<Color> =
    remember { mutableStateOf(initialValue) }

/** Easings under their shrunk name. */
object e0_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val b: Easing = LinearOutSlowInEasing
    @JvmField val c: Easing = LinearEasing
}

/** Animation specs in compiled form. */
object x_2 {
    /** tween(durationMillis, delayMillis, easing, defaults) */
    @JvmStatic fun r(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<Any?> =
        TweenSpec(durationMillis, delayMillis, easing ?: FastOutSlowInEasing)

    /** spring(dampingRatio, stiffness, visibilityThreshold, defaults) */
    @JvmStatic fun q(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): SpringSpec<Any?> =
        SpringSpec(dampingRatio, stiffness, visibilityThreshold)

    /** A value as an animation vector. */
    @JvmStatic fun l(value: Float): AnimationVector1D = AnimationVector1D(value)

    /** A new vector of the same size as [vector] (newInstance), all zero. */
    @JvmStatic fun l(vector: s_2): s_2 = s_2(vector.b())

    /** An animation state for a float (value, velocity, defaults). */
    @JvmStatic fun a(value: Float, velocity: Float, defaults: Int): AnimationVector2D = AnimationVector2D(value, velocity)
}

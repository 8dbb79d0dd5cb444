// Stands in for Compose's animation core (androidx.compose.animation.core): every animation reaches its
// target at once; specs and easings are plain values.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

fun interface Easing {
    fun transform(fraction: Float): Float
}

val FastOutSlowInEasing: Easing = Easing { it }
val LinearOutSlowInEasing: Easing = Easing { it }
val LinearEasing: Easing = Easing { it }

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
interface DurationBasedAnimationSpec<T> : FiniteAnimationSpec<T>

/** TweenSpec's compiled name, as Java callers hold it. */
interface t2_2

class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : DurationBasedAnimationSpec<T>, t2_2
class SpringSpec<T>(val dampingRatio: Float = 1f, val stiffness: Float = 1500f, val visibilityThreshold: T? = null) : FiniteAnimationSpec<T>
class InfiniteRepeatableSpec<T>(val animation: DurationBasedAnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>

enum class RepeatMode { Restart, Reverse }

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness, visibilityThreshold)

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

    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>? = null, initialVelocity: T? = null, block: (Animatable<T, V>.() -> Unit)? = null): AnimationResult<T, V> {
        snapTo(targetValue)
        block?.invoke(this)
        return AnimationResult(null, AnimationEndReason.Finished)
    }

    suspend fun snapTo(targetValue: T) {
        this.targetValue = targetValue
        state.value = targetValue
    }
}

fun Animatable(initialValue: Float, visibilityThreshold: Float = 0.01f): Animatable<Float, AnimationVector1D> =
    Animatable(initialValue, Float.VectorConverter, visibilityThreshold)

/** A state that a transition moves between; here the current state is the target at once. */
class MutableTransitionState<S>(initialState: S) {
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

@Composable
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>? = null, visibilityThreshold: Float = 0.01f, label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> =
    remember { mutableStateOf(targetValue) }.also { it.value = targetValue }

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

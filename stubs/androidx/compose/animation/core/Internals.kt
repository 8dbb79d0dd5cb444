// Stands in for the animation core's internals under their shrunk names, as the first commit's frame callbacks
// (androidx/compose/animation/core/a_2.kt) drive them: l_2 = an animation scope (its value e, the animation a,
// the start time f, a() cancels), e_2 = an Animatable (its state d, d() its value, e_2.a clamps to its bounds),
// n_2 = an animation state, c2_2 = the helpers (i copies a scope into a state, h reads the duration scale),
// q0_2 = an infinite transition (start time d, its animations b, running flag e) and o0_2 one of its animations,
// v2_2 = a decay animation's velocity at a play time. Nothing is drawn: values are held and handed on.
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.CoroutineContext

/** An animation's state: the value [b] it shows. */
open class n_2(initial: Any?) {
    @JvmField val b: MutableState<Any?> = mutableStateOf(initial)
}

/** The scope a running animation hands each frame. */
open class l_2(initial: Any?, @JvmField val a: Any?) {
    /** The animation's current value. */
    @JvmField val e: MutableState<Any?> = mutableStateOf(initial)
    /** The play time of the frame, in nanoseconds. */
    @JvmField var f: Long = 0L
    @JvmField var running: Boolean = true

    /** Cancels the animation. */
    fun a() { running = false }
}

/** An Animatable: its state [d], kept between [lower] and [upper]. */
open class e_2(initial: Any?, @JvmField val lower: Float? = null, @JvmField val upper: Float? = null) {
    @JvmField val d: n_2 = n_2(initial)

    /** The current value. */
    fun d(): Any? = d.b.value

    companion object {
        /** [value] kept within [animatable]'s bounds. */
        @JvmStatic
        fun a(animatable: e_2, value: Any?): Any? {
            val number = value as? Float ?: return value
            return number.coerceIn(animatable.lower ?: number, animatable.upper ?: number)
        }
    }
}

/** A decay animation: [b] gives its velocity at a play time. */
open class v2_2(@JvmField val b: (Any?) -> Any?)

/** Animation helpers. */
object c2_2 {
    /** Copies the scope's current value into [state]. */
    @JvmStatic
    fun i(scope: l_2, state: n_2) { state.b.value = scope.e.value }

    /** The duration scale the context asks for; 1 when it names none. */
    @JvmStatic
    fun h(context: CoroutineContext): Float = 1f
}

/** An infinite transition: the start time [d] of its animations [b], and whether it runs ([e]). */
open class q0_2 {
    /** The transition's animations: [a] holds them, the first [c] are in use. */
    class Animations {
        @JvmField var a: Array<Any?> = arrayOfNulls(16)
        @JvmField var c: Int = 0

        fun add(animation: o0_2) {
            if (c == a.size) a = a.copyOf(c * 2)
            a[c++] = animation
        }
    }

    @JvmField var d: Long = Long.MIN_VALUE
    @JvmField val b: Animations = Animations()
    @JvmField val e: MutableState<Boolean> = mutableStateOf(false)
}

/**
 * A target-based animation (shrunk d2_2) from [initialValue] to [targetValue] by [spec]: numbers move
 * linearly over a tween's duration; other specs reach the target at once, an infinite one never ends.
 */
open class d2_2(
    @JvmField val spec: AnimationSpec<Any?>?,
    @JvmField val converter: Any?,
    @JvmField val initialValue: Any?,
    @JvmField val targetValue: Any?,
    @JvmField val initialVelocity: Any?,
) : o0_2.Spec(targetValue, durationNanos(spec)) {
    private val total = durationNanos(spec)

    override fun f(playTimeNanos: Long): Any? {
        val from = initialValue as? Number
        val to = targetValue as? Number
        if (from == null || to == null || total <= 0L || total == Long.MAX_VALUE || playTimeNanos >= total) {
            return if (total == Long.MAX_VALUE) initialValue else targetValue
        }
        val fraction = playTimeNanos.coerceAtLeast(0L).toFloat() / total
        return from.toFloat() + (to.toFloat() - from.toFloat()) * fraction
    }

    private companion object {
        fun durationNanos(spec: Any?): Long = when (spec) {
            is TweenSpec<*> -> (spec.durationMillis + spec.delay) * 1_000_000L
            is InfiniteRepeatableSpec<*> -> Long.MAX_VALUE
            else -> 0L
        }
    }
}

/** One animation of an infinite transition, owned by [j], running [f]. */
open class o0_2(@JvmField val j: Owner, @JvmField var f: Spec, initial: Any?) {
    /** Its initial value [a], target [b], type converter [c] and spec [e], as the last update set them. */
    @JvmField var a: Any? = initial
    @JvmField var b: Any? = f.c
    @JvmField val c: Any? = null
    @JvmField var e: AnimationSpec<Any?>? = null

    /** Whether the owner's animations are all settled. */
    class Owner { @JvmField val c: MutableState<Boolean> = mutableStateOf(true) }

    /** The animation: its target [c], its value at a play time (f), whether it has ended then (e). */
    open class Spec(@JvmField val c: Any?, private val durationNanos: Long = 0L) {
        open fun f(playTimeNanos: Long): Any? = c
        open fun e(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos
    }

    @JvmField val d: MutableState<Any?> = mutableStateOf(initial)
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean = true
    @JvmField var i: Long = 0L
}

/** A seekable transition's state (shrunk s2_2). */
interface s2_2

/** A seekable transition state that tracks a target (shrunk p1_2): p sets the target, null on dispose. */
open class p1_2 : s2_2 {
    @JvmField var target: Any? = null

    fun p(value: Any?) { target = value }
}

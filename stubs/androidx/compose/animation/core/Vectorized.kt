// Stands in for Compose's vectorized animation specs under their shrunk names: s_2 = an animation
// vector of n floats, g0_2 = FloatAnimationSpec, t_2 = the per-component specs of a vector
// animation, z2_2 = VectorizedAnimationSpec.
package androidx.compose.animation.core

/** An animation vector of [size] floats (a = get, b = size, e = set). */
open class s_2(size: Int) : AnimationVector() {
    private val values = FloatArray(size)

    fun a(index: Int): Float = values[index]

    fun b(): Int = values.size

    fun e(value: Float, index: Int) {
        values[index] = value
    }
}

/** A float animation (b = velocity at a time, c = duration in nanoseconds, d = end velocity, e = value at a time). */
interface g0_2 {
    fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun c(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
    fun d(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun e(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/** A float decay animation (c = the velocity threshold below which it stops, d = velocity after a time). */
interface h0_2 {
    fun c(): Float
    fun d(initialVelocity: Float, playTimeNanos: Long): Float
}

/** The float animation of each component of a vector. */
interface t_2 {
    fun get(index: Int): g0_2
}

/** An animation of vectors (b = duration, e = velocity at a time, o = end velocity, p = value at a time). */
interface z2_2 {
    fun b(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long
    fun e(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
    fun o(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
    fun p(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
}

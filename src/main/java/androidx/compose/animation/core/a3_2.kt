package androidx.compose.animation.core

class a3_2(
  @JvmField val a: h0_2
) {
  lateinit var b: s_2
  lateinit var c: s_2
  lateinit var d: s_2
  @JvmField val e: Float = a.c()

  fun a(time: Long, start: s_2, end: s_2): s_2 {
    // The velocity vector is created on first use, shaped like the start value.
    if (!::c.isInitialized) {
      c = x_2.l(start)
    }
    // Start only sets the vector's size; each component comes from end's value and the time.
    for (dimension in 0 until c.b()) {
      val velocity = end.a(dimension)
      c.e(a.d(velocity, time), dimension)
    }
    return c
  }
}

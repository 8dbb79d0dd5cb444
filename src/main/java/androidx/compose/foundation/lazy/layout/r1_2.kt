package androidx.compose.foundation.lazy.layout

import androidx.compose.animation.core.f
import androidx.compose.animation.core.x_2

// Animates the owner's animation state down to 0 with a spring spec.
suspend fun s1_2.r1_2() {
    // A new spring spec is built on every call.
    val animationSpec = x_2.q(0.0f, 400.0f, 0.5f, 1)
    val state = this.b
    state.f(0.0f, animationSpec, true)
}

package androidx.activity.compose

import androidx.activity.e0_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.k0_2

/**
 * Registers [backCallback] with [backDispatcher] for [lifecycleOwner].
 * @param backDispatcher dispatcher the callback is added to
 * @param lifecycleOwner lifecycle owner the callback is bound to
 * @param backCallback callback that is registered
 */
class g_2(
    private val backDispatcher: e0_2,
    private val lifecycleOwner: k0_2,
    private val backCallback: i_2
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The same backCallback instance is registered here and passed to the returned handle.
        // Each run of the effect registers it again.
        backDispatcher.a(lifecycleOwner, backCallback)
        return c_2(backCallback, 1)
    }
}

package androidx.activity.compose

import app.orderui.ComposeUtils

/**
 * Re-invokes [ComposeUtils.backHandler] with the captured arguments.
 *
 * @param enabled The captured [enabled] param.
 * @param onBack The captured [onBack] param.
 * @param changed Change flags of the original call.
 * @param defaults Default flags of the original call.
 */
class h_2(
    private val enabled: Boolean,
    private val onBack: Function0<Unit>,
    private val changed: Int,
    private val defaults: Int
) : Function2<androidx.compose.runtime.p_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.p_2, flags: Int) {
        // Bit 0 of changed is always set on re-invocation, whatever the original call passed.
        // defaults is passed on unchanged.
        ComposeUtils.backHandler(enabled, onBack, composer, changed or 1, defaults)
    }
}

package androidx.activity.compose

/**
 * Re-invokes [BackHandler] with the captured arguments.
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
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, flags: Int) {
        // The stand-in's BackHandler takes no change or default flags: it registers onBack again.
        BackHandler(enabled, onBack)
    }
}

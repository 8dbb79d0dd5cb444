package app.callbacks

/**
 * A callback that captures nothing, chosen by [kind]. Kind 8 is the end of a screen's reload
 * (ActionLambda kind 5), which asks for nothing more once the content is back.
 */
class CallbackLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> Unit
        }
    }
}

package androidx.activity.compose

/**
 * Sets the enabled flag of [backCallback] to [enabled] and invokes its callback, if one is set.
 * @param backCallback callback whose enabled flag is updated
 * @param enabled new enabled value
 */
class f_2(
    private val backCallback: i_2,
    private val enabled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        backCallback.applyEnabled()
    }

    private fun i_2.applyEnabled() {
        // enabled is set before c runs, so c sees the new value. A null c is skipped.
        a = enabled
        (c as Function0<*>?)?.invoke()
    }

}

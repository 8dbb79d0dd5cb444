package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * Dialog button action that selects a tip option on [owner]; [kind] 0 selects -1, any other selects 0.
 */
class DialogActionCallback(
    private val owner: TipOptionsViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 selects option 0; null is passed in both cases.
        when (kind) {
            0 -> owner.selectTipOption(-1, null)
            else -> owner.selectTipOption(0, null)
        }
    }
}

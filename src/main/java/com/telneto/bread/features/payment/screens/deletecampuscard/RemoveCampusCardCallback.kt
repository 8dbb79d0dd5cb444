package com.telneto.bread.features.payment.screens.deletecampuscard

/**
 * The remove-campus-card screen's back action (the [kind] 1 its content passes to the header): leaves the screen
 * through its back dispatcher, with no result.
 */
class RemoveCampusCardCallback(
    private val activity: RemoveCampusCardActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.d()
    }
}

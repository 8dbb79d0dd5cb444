/*
 * Holds a no-argument callback for PaymentMethodsActivity: with animationType 0 it slides the
 * activity's content view out to the right, and with any other value it shows the sign-in drawer.
 */
package com.telneto.bread.features.payment

class ActivityAnimationCallback(
    private val activity: PaymentMethodsActivity,
    val animationType: Int
) : () -> Unit {
    override fun invoke() {
        when (animationType) {
            INITIAL_STATE ->
                activity.apply {
                    animateViewExitRight(findViewById(android.R.id.content))
                }
            else ->
                activity.apply {
                    showSignInDrawer()
                }
        }
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}

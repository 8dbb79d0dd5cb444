/*
 * Function object forwarding each invocation to the receiver UserPreferencesActivity's
 * onBackPressed.
 */
package com.telneto.bread.features.profile.views


class BackPressedFunction(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (this.receiver as UserPreferencesActivity).onBackPressed()
    }
}

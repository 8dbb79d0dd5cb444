// Stand-in for Braze's action step that sets a custom attribute on the user.
package com.braze.ui.actions.brazeactions.steps

import com.braze.BrazeUser

/** Sets the user's custom attribute named by the step's first argument to [value]. */
object SetCustomUserAttributeStep {
    @JvmStatic
    fun a(data: StepData, value: Any?, user: BrazeUser): Boolean =
        user.setCustomUserAttribute(data.args[0].toString(), value)
}

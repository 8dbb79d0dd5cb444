// Stand-in for Braze's action step that removes a value from a user's custom attribute array.
package com.braze.ui.actions.brazeactions.steps

import com.braze.BrazeUser

/** Removes the step's second argument from the user's array attribute named by its first. */
object RemoveFromCustomAttributeArrayStep {
    @JvmStatic
    fun a(data: StepData, user: BrazeUser): Boolean =
        user.removeFromCustomAttributeArray(data.args[0].toString(), data.args[1].toString())
}

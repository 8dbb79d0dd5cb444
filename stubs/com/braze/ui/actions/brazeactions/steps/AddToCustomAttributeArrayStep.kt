// Stand-in for Braze's action step that adds a value to a user's custom attribute array.
package com.braze.ui.actions.brazeactions.steps

import com.braze.BrazeUser

/** Adds [value] to the user's array attribute named [key]; without a key nothing is added. */
object AddToCustomAttributeArrayStep {
    @JvmStatic
    fun a(key: String?, value: String?, user: BrazeUser): Boolean =
        if (key == null || value == null) false else user.addToCustomAttributeArray(key, value)
}

// Stand-in for Braze's action steps that add a user to, or remove a user from, a subscription group.
package com.braze.ui.actions.brazeactions.steps

import com.braze.BrazeUser

/** Adds the user to the subscription group [groupId]. */
object AddToSubscriptionGroupStep {
    @JvmStatic
    fun a(groupId: String?, user: BrazeUser): Boolean = groupId != null && user.addToSubscriptionGroup(groupId)
}

/** Removes the user from the subscription group [groupId]. */
object RemoveFromSubscriptionGroupStep {
    @JvmStatic
    fun a(groupId: String?, user: BrazeUser): Boolean = groupId != null && user.removeFromSubscriptionGroup(groupId)
}

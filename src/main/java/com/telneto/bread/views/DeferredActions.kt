/*
 * A no-argument function object whose integer kind picks one of several screen actions to run on
 * target when invoked. The target must be the type that kind's branch casts to, or invoke throws
 * ClassCastException.
 */
package com.telneto.bread.views

import android.app.Activity
import android.content.Intent
import android.view.View
import com.telneto.bread.R
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity

/**
 * Shared deferred action; [kind] selects which action runs on [target].
 */
class DeferredAction(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {

    /** An action with no target: only the empty action (kind 28) takes none. */
    constructor(kind: Int) : this(null, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, SubscriptionsManagementActivity::class.java))
                activity.finish()
                // Zero animation resources mean no transition plays when the subscriptions screen
                // replaces this one.
                activity.overridePendingTransition(0, 0)
            }
            1 -> {
                val activity = target as AddPromoCodeActivity
                activity.animateViewExitRight(activity.findViewById<View>(android.R.id.content))
            }
            // Kinds 1 and 2 both slide a view out to the right, but on different activities and
            // root views.
            2 -> {
                val activity = target as DeleteCampusCardActivity
                activity.animateViewExitRight(activity.findViewById<View>(R.id.layout_delete_campus_card_activity))
            }
            // Any kind not listed here treats target as a SplashActivity and calls proceed.
            28 -> Unit
            else -> {
                (target as SplashActivity).proceed()
            }
        }
    }
}

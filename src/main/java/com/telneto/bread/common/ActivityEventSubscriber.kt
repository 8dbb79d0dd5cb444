/*
 * Reacts to event-bus events for a login activity, but only while that activity is in the
 * foreground. A pending sign-in state opens the expired-password dialog, and a two-factor start
 * event launches the activity's two-factor flow with the event's token and type.
 */
package com.telneto.bread.common

import app.auth.StartTwoFactorAuthLoginEvent
import app.events2.AddUpdateState
import app.events2.StringPair
import com.telneto.bread.common.utils.PasswordExpiredSmartLock
import eventbus.Subscribe

class ActivityEventSubscriber(
    private val activity: BaseLoginActivity
) {
    /**
     * Listen for sign in call backs
     */
    @Subscribe
    fun onSignInEvent(event: AddUpdateState?) {
        // Events that arrive while the activity is paused are dropped, and so are null events.
        if (activity.isInForeground() && event != null) {
            if (event.pending) {
                val passwordExpiredSmartLock = PasswordExpiredSmartLock(activity)
                passwordExpiredSmartLock.showPasswordExpiredDialog()
            }
        }
    }

    /**
     * Save credentials events are received but not handled.
     */
    @Subscribe
    fun onSaveCredentialsEvent(event: StringPair?) {
    }

    @Subscribe
    fun onStartTwoFactorAuthEvent(event: StartTwoFactorAuthLoginEvent) {
        if (activity.isInForeground()) {
            activity.launchTwoFactorAuth(event.token, event.type)
        }
    }
}

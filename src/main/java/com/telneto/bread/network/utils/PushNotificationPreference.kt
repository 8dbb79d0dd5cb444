/*
 * Reports whether push notifications are allowed and mirrors the system setting into account data.
 * update() compares the live system state with the last state stored in shared preferences before
 * writing to both places.
 */
package com.telneto.bread.network.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.injection.AppGlobals
import app.account2.AccountSession
import javax.inject.Inject

class PushNotificationPreference @Inject constructor(
    val context: Context
) {
    private val SYSTEM_PREFERENCE = "NOTIFICATION_SYSTEM_PREFERENCE"
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            "TOKEN_SHARED_PREFERENCE",
            Context.MODE_PRIVATE
        )

    /**
     * True only if the system allows notifications and the account's own flag is on. This needs
     * accountInformationStore injected first.
     */
    val isEnabled get() = isSystemEnabled && accountInformationStore.isNotificationsEnabled

    val isSystemEnabled: Boolean
        get() {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            return notificationManagerCompat.areNotificationsEnabled()
        }

    @Inject
    lateinit var accountInformationStore: AccountSession

    init {
        AppGlobals.appComponent.inject(this)
    }

    fun update() {
        // Defaults to true when nothing has been stored, so a first run with notifications on
        // writes nothing.
        val checkEnabled = sharedPreferences.getBoolean(SYSTEM_PREFERENCE, true)
        val isSystemEnabled = isSystemEnabled
        // Writes on any change, and also on every call while the system setting is off. Example:
        // stored true with the system off stores false and sends "false"; a next call with stored
        // false and the system still off writes again; stored true with the system on writes
        // nothing.
        if (isSystemEnabled != checkEnabled || !isSystemEnabled) {
            sharedPreferences.edit()
                .putBoolean(SYSTEM_PREFERENCE, isSystemEnabled)
                .apply()
            accountInformationStore.setAccountData(
                accountInformationStore.getAccount(),
                "NOTIFICATION_PREFERENCE",
                isSystemEnabled.toString()
            )
        }
    }
}

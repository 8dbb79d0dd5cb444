/*
 * Forwards errors, breadcrumbs and custom keys to Firebase Crashlytics through one injectable
 * object. Null inputs are replaced with placeholder values.
 */
package com.telneto.bread.network.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class CrashlyticsHelper @Inject constructor() {
    companion object {
        const val USER_LOGGED_IN = "USER_LOGGED_IN"
        const val USER_BILLING_ID = "USER_BILLING_ID"
        const val DEVICE_ID = "DEVICE_ID"
        const val GUEST = "Guest User"

    }

    private val crashlytics = FirebaseCrashlytics.getInstance()

    fun logException(throwable: Throwable?) {
        // A null throwable is swapped for a generic one, so a report is still recorded.
        crashlytics.recordException(throwable ?: Throwable("Crash!"))
    }

    fun log(message: String?) = crashlytics.log(message ?: "error")

    fun setString(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun setBool(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    /**
     * The same value is set both as the Crashlytics user id and as the USER_BILLING_ID custom key.
     */
    fun setUserAndBillingId(userId: String) {
        crashlytics.setUserId(userId)
        setString(USER_BILLING_ID, userId)
    }
}

/*
 * Handles push registration state: it passes FCM tokens to Braze, fetches the current FCM token
 * asynchronously and checks whether notifications are enabled. The enabled check also reads stored
 * FCM registration data from the "TOKEN_SHARED_PREFERENCE" file and looks up the signed-in user
 * through AccountManager. Failures in those steps are logged rather than thrown.
 */
package push

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.braze.Braze
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.telneto.bread.network.models.SimpleUser
import com.telneto.bread.network.utils.PushNotificationPreference
import logging.Logger
import javax.inject.Inject

class PushTokenRegistrar @Inject constructor(private val context: Context, pushNotificationPreference: PushNotificationPreference) {
    /**
     * Private preferences file opened once per instance; sharedPreferences exposes this same
     * instance.
     */
    private val prefs: SharedPreferences? = context.getSharedPreferences("TOKEN_SHARED_PREFERENCE", Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences? get() = prefs

    fun registerToken(token: String) {
        Braze.getInstance(context).setRegisteredPushToken(token)
    }

    fun isPushEnabled(): Boolean {
        // The returned value is this system-level check from NotificationManagerCompat.
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val keyJson = prefs?.getString("FCM_REGISTRATION_DATA_KEY_V2", null)

        try {
            keyJson?.let {
                val preference = Gson().fromJson(keyJson, FcmRegistrationData::class.java)
                preference?.let {
                    if (true) {
                        throw ClassCastException()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }

        // Default user kept when no account qualifies or reading its data fails.
        var simpleUser = SimpleUser(0, "", "", "")
        val am = AccountManager.get(context)
        val accounts = am.getAccountsByType("com.telneto")
        // Picks the first "com.telneto" account that already has a cached "AUTH_TYPE" token.
        // peekAuthToken returns null instead of prompting, and a throwing lookup is treated as
        // having no token.
        var account: Account? = accounts.firstNotNullOfOrNull { currAccount ->
            val authToken = if (currAccount != null) {
                try {
                    am.peekAuthToken(currAccount, "AUTH_TYPE")
                } catch (ex: Exception) {
                    Logger.d(ex)
                    null
                }
            } else {
                null
            }

            if (authToken != null) {
                return@firstNotNullOfOrNull currAccount
            }

            null
        }

        account?.let {
            try {
                with(am) {
                    // billingId falls back to 0 when the stored value is missing or not an
                    // integer, for example "12a" gives 0.
                    simpleUser = SimpleUser(
                        billingId = getUserData(account, "cust-billing-id")?.toIntOrNull() ?: 0,
                        email = getUserData(account, "EMAIL_ADDRESS_KEY"),
                        firstName = getUserData(account, "first_name"),
                        lastName = getUserData(account, "last_name")
                    )
                }
            } catch (ex: Exception) {
                Logger.d(ex)
            }

        }

        simpleUser.billingId
        return areNotificationsEnabled
    }

    companion object {

        //region FCM Tokens
        /**
         * Fetch the latest FCM token for this device
         * @param callback returns optional String that exists on successful fetch
         */
        fun fetchFcmToken(callback: (String?) -> Unit) {
            // The callback runs when the Firebase task completes, with the token on success and
            // null on failure; if starting the request throws, it gets null right away.
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    val token = if (task.isSuccessful) task.result else null
                    callback.invoke(token)
                }
            } catch (e: Exception) {
                Logger.d(e)
                callback.invoke(null)
            }
        }
        //endregion
    }
}

/*
 * Applies a change to the push notification switch. Turning it on first waits for a push token and
 * registers it, then stops early with OptOutAction if notifications are off at the system level.
 * Otherwise the choice is stored in the account data, the matching Braze push subscription type is
 * set on the current user, and OptInAction is returned, for off as well as on.
 */
package com.telneto.bread.features.profile.communicationpreferences.usecase

import app.account2.AccountSession
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.telneto.bread.network.utils.PushNotificationPreference
import kotlinx.coroutines.suspendCancellableCoroutine
import push.PushTokenRegistrar
import javax.inject.Inject
import kotlin.coroutines.resume

class UpdatePushNotificationPreferencesUseCase @Inject constructor(
    private val notificationRegistrar: PushTokenRegistrar,
    private val pushNotificationPreference: PushNotificationPreference,
    private val accountInformationStore: AccountSession
) {
    suspend fun updatePushNotificationPreferences(isToggled: Boolean): CommunicationPreferenceAction {
        if (isToggled) {
            // Suspend until the registrar hands back the push token
            val token = suspendCancellableCoroutine<String?> { cont ->
                PushTokenRegistrar.fetchFcmToken { fcmToken ->
                    cont.resume(fcmToken)
                }
            } ?: throw Exception("no token")
            notificationRegistrar.registerToken(token)
        }
        // This is checked after registration, so turning the switch on while system notifications
        // are disabled still registers the token but skips storing the choice and Braze.
        if (isToggled && !pushNotificationPreference.isSystemEnabled) {
            return OptOutAction.INSTANCE
        }
        accountInformationStore.setAccountData(
            accountInformationStore.getAccount(),
            "NOTIFICATION_PREFERENCE",
            isToggled.toString()
        )
        val braze = Braze.getInstance(pushNotificationPreference.context)
        val currentUser = braze.currentUser
        val setSubscription = if (isToggled) {
            NotificationSubscriptionType.OPTED_IN
        } else {
            NotificationSubscriptionType.UNSUBSCRIBED
        }
        // currentUser can be null, and then no subscription type is set, while the stored
        // preference and the OptInAction result still stand.
        currentUser?.setPushNotificationSubscriptionType(setSubscription)
        return OptInAction.INSTANCE
    }
}

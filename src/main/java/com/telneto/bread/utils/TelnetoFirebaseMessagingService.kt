/*
 * Routes incoming Firebase push messages and token refreshes for the app. Each message is first
 * offered to Braze, and only those it does not claim reach PushMessageHandler, tagged with an id
 * from the shared PushMessageIds counter. A refreshed token causes the stored registration data to
 * be removed, then the token is registered only if push is enabled.
 */
package com.telneto.bread.utils

import android.content.SharedPreferences
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telneto.bread.network.utils.PushNotificationPreference
import app.orderui.PushMessageHandler
import push.PushMessageIds
import push.PushTokenRegistrar

class TelnetoFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        //Pass the message into Braze's Firebase Cloud Messaging handling service
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {

            //The passed RemoteMessage was not from Braze
            val messageDataPayload = remoteMessage.data
            val pushMessageHandler = PushMessageHandler(
                context = this, pushMessageData = messageDataPayload
            )
            // Incrementing the shared atomic counter before use gives each handled message a
            // distinct id.
            val nextMessageId = PushMessageIds.nextId.incrementAndGet()
            pushMessageHandler.handle(nextMessageId)
        }

    }
    override fun onNewToken(token: String) {
        // Clear previously stored token registration data

        val pushNotificationPreference = PushNotificationPreference(this)
        val pushTokenRegistrar = PushTokenRegistrar(this, pushNotificationPreference)

        val sharedPreferences: SharedPreferences? = pushTokenRegistrar.sharedPreferences
        // The safe calls make this do nothing when the registrar exposes no preferences.
        sharedPreferences?.edit()?.remove("FCM_REGISTRATION_DATA_KEY_V2")?.apply()

        // Clearing happens whatever the push setting, so with push disabled the old data is
        // dropped and nothing is registered.
        if (pushTokenRegistrar.isPushEnabled()) {
            pushTokenRegistrar.registerToken(token)
        }
    }
}

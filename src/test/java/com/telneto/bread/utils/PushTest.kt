package com.telneto.bread.utils

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class PushTest {
    /** A push that is not Braze's is shown as a notification; Braze's is left to Braze. */
    @Test
    fun theAppsOwnPushIsShown() {
        val service = Robolectric.buildService(TelnetoFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Your order is ready", "_msg" to "Pick it up")))
        service.onMessageReceived(RemoteMessage(mapOf("_ab" to "true", "title" to "Offer")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Your order is ready", shadowOf(shown[0]).contentTitle)
    }
}

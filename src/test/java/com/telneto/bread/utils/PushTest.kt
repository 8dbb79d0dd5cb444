package com.telneto.bread.utils

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.telneto.bread.TelnetoApp
import com.telneto.bread.host.Host
import com.telneto.bread.views.notifications.NotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** A push handed to the app's service shows its notification; tapping it opens its link's screen through the manifest. */
    @Test
    fun aPushsLinkOpensItsScreen() {
        val host = Host().start()
        host.push("Order ready", "Your order is ready", "https://www.cafe-app.example/en-us/app/inbox")
        assertEquals(listOf("Order ready: Your order is ready"), host.notifications().map { it.first })
        host.tapNotification("Order ready")
        assertTrue(host.activity.javaClass.name, host.activity is NotificationsActivity)
        assertTrue(host.screen().toString(), "Inbox" in host.screen())
    }
}

package com.telneto.bread.features.groups

import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class SurveyJobTest {
    /** A pending order's link opens its status; a star opens the survey, whose Submit posts the answer to the server. */
    @Test
    fun anOrderStatusStarOpensTheSurveyAndItsAnswerReachesTheServer() {
        val host = Host().start()
        // The pending order as the store keeps it once an order is placed (ready now).
        (TelnetoApp.getAppComponent() as DaggerAppComponent).createSharedPreferences().edit().putString(
            "RECENT_ORDERS_KEY_V2",
            "{\"4321\":{\"id\":\"4321\",\"orderType\":\"RPU\",\"fulfillmentTimeMillis\":${System.currentTimeMillis()}}}"
        ).commit()
        host.open("https://www.example.com/curbside")
        host.tap("5")
        assertEquals("SurveyActivity", host.activity.javaClass.simpleName)
        val sent = BackendServer.startLocal().feedback.size
        host.tap("Submit")
        assertEquals(sent + 1, BackendServer.startLocal().feedback.size)
        assertTrue(host.screen().toString(), "[Done]" in host.screen())
    }
}

package com.telneto.bread.features.groups

import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.cafes.placeACroissantOrder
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
    /** A placed order, closed on its confirmation, is pending: its link opens its status (the saved order), a star the survey, whose Submit posts the answer. */
    @Test
    fun aPlacedOrdersLinkOpensItsStatusWhoseStarOpensTheSurveyAndItsAnswerReachesTheServer() {
        val host = Host().start().placeACroissantOrder()
        host.tap("(go back)") // the confirmation's close stores the order as pending
        host.open("https://www.cafe-app.example/curbside")
        assertTrue(host.screen().toString(), "1 item | \$0.00" in host.screen()) // the saved order (its croissant the café's free pastry), not the emptied cart
        host.tap("5")
        assertEquals("SurveyActivity", host.activity.javaClass.simpleName)
        val sent = BackendServer.startLocal().feedback.size
        host.tap("Submit")
        assertEquals(sent + 1, BackendServer.startLocal().feedback.size)
        assertTrue(host.screen().toString(), "[Done]" in host.screen())
    }
}

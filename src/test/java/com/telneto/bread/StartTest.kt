package com.telneto.bread

import com.telneto.bread.host.Host
import com.telneto.bread.views.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class StartTest {
    @Test
    fun startShowsSplash() {
        val host = Host().start()
        assertTrue(host.activity is SplashActivity)
        assertEquals("(Telneto Bread)", host.screen().first())
    }
}

package com.telneto.bread

import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class StartTest {
    /** The splash loads the global config from the stand-in server and goes on to the home screen. */
    @Test
    fun startLoadsTheConfigAndShowsHome() {
        val host = Host().start()
        assertTrue(host.activity is HomeActivity)
        assertTrue(host.screen().contains("[New Order]"))
    }
}

package com.telneto.bread.network

import app.injection.AppGlobals
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.SplashEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class GlobalConfigLoadTest {

    /** The app's global config model loads the config from the back end through the component's services. */
    @Test
    fun globalConfigLoadsFromTheBackEnd() {
        val server = BackendServer.startLocal()
        val model = AppGlobals.appComponent.globalConfigModelProvider.get()

        model.loadGlobalConfig()
        val deadline = System.currentTimeMillis() + 10_000
        while (model.config == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertNotNull(model.config)
        val config = model.config!!
        assertEquals(SplashEnum.SUCCESS, model.validateVersionResult(config))
        assertEquals(3, model.homeScreenCards!!.nodeCards.size)
        assertEquals("POST /applicationconfig", server.received.last { it.path == "/applicationconfig" }.let { it.method + " " + it.path })
    }
}

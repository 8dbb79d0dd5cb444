package com.telneto.bread.network

import app.di.DebugNetworkModule
import com.telneto.bread.TelnetoApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class BackEndSettingTest {

    /** The app's debug URL interceptor sends a request for the app's API host to the stand-in server. */
    @Test
    fun appRequestsReachTheServerTheSettingNames() {
        val server = BackendServer.startLocal()
        val client = OkHttpClient.Builder()
            .addInterceptor(DebugNetworkModule().provideDebugUrlInterceptor())
            .build()
        val request = Request.Builder()
            .url("https://api.example/applicationconfig")
            .post("{\"clientType\":\"ANDROID\"}".toRequestBody("application/json".toMediaType()))
            .build()

        client.newCall(request).execute().use { response ->
            assertEquals(200, response.code)
            assertTrue(response.body!!.string().contains("\"maintenanceMode\":false"))
        }
        val received = server.received.last()
        assertEquals("POST /applicationconfig", received.method + " " + received.path)
        assertTrue(received.body.contains("ANDROID"))
    }
}

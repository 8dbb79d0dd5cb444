package com.telneto.bread.features.groups

import app.di2.DaggerAppComponent
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.OnboardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class ScanAndEarnTest {
    /** Signed out, Scan sends the user to onboarding at once (its first resume); its Close goes home. */
    @Test
    fun signedOutScanOpensOnboarding() {
        val host = Host().start()
        host.tap("Scan")
        assertTrue(host.activity.javaClass.name, host.activity is OnboardingActivity)
        host.tap("Close")
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }

    /** A signed-in member's scan-to-pay link opens Scan & Earn: its Pay toggle lists the add-card item, its Earn toggle the member's card number. */
    @Test
    fun theScanLinkShowsTheMembersCode() {
        val host = Host().start()
        // The session the sign-in stores for the server's account (its answer, as the two-factor step returns it).
        val account = BackendServer.startLocal().accounts.getValue("twostep@example.com").deepCopy().apply {
            addProperty("accessToken", "token-scan")
            addProperty("loginType", "EMAIL")
            add("addresses", JsonArray().apply { add(JsonObject().apply { addProperty("zip", "62701") }) })
        }
        (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get()
            .onAuthenticated(null, Gson().fromJson(account, AuthenticationResponse::class.java), "Email", false)
        host.open("https://www.cafe-app.example/en-us/app/scantopay")
        assertTrue(host.activity.javaClass.name, host.activity is ScanningActivity)
        assertTrue(host.screen().toString(), "ADD A CARD" in host.screen())
        host.tap("Earn")
        assertTrue(host.screen().toString(), "6006491234567890" in host.screen())
    }
}

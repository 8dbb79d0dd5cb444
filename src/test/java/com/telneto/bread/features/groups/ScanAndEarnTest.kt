package com.telneto.bread.features.groups

import app.di2.DaggerAppComponent
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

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

    /** Starts the app signed in as the server's two-step member under [customerId], and opens the scan-to-pay link. */
    private fun scanSignedIn(customerId: String): Host {
        // The app has one modal: one an earlier test in this process left showing is closed first.
        ModalController.dismiss()
        val host = Host().start()
        // The session the sign-in stores for the server's account (its answer, as the two-factor step returns it).
        val account = BackendServer.startLocal().accounts.getValue("twostep@example.com").deepCopy().apply {
            addProperty("customerId", customerId)
            addProperty("accessToken", "token-scan")
            addProperty("loginType", "EMAIL")
            add("addresses", JsonArray().apply { add(JsonObject().apply { addProperty("zip", "62701") }) })
        }
        (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get()
            .onAuthenticated(null, Gson().fromJson(account, AuthenticationResponse::class.java), "Email", false)
        host.open("https://www.cafe-app.example/en-us/app/scantopay")
        assertTrue(host.activity.javaClass.name, host.activity is ScanningActivity)
        return host
    }

    /** A signed-in member's scan-to-pay link opens Scan & Earn: its Pay toggle lists the add-card item, its Earn toggle the member's card number, whose access code shows in its sheet. */
    @Test
    fun theScanLinkShowsTheMembersCode() {
        val host = scanSignedIn("9001")
        assertTrue(host.screen().toString(), "ADD A CARD" in host.screen())
        host.tap("Earn")
        assertTrue(host.screen().toString(), "6006491234567890" in host.screen())
        host.tap("Access the 8 digit code")
        assertTrue(host.screen().toString(), host.screen().any { Regex("\\d{8}").matches(it) })
    }

    /** With a card saved on the account, the Pay toggle lists the card and then the add-card item. */
    @Test
    fun thePayToggleListsASavedCard() {
        (URL(BackendServer.startLocal().baseUrl + "/users/9401/paymentmethods/v3/creditCard").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"creditCard":{"cardNumber":"4111111111111111","creditCardType":"VISA","expirationDate":"12/30","creditCardZip":"62701"},"isDefault":true}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val screen = scanSignedIn("9401").screen()
        assertTrue(screen.toString(), "x1111" in screen && "ADD A CARD" in screen)
    }
}

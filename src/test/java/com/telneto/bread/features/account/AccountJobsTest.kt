package com.telneto.bread.features.account

import app.auth.StartTwoFactorAuthLoginEvent
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.stripe.android.camera.framework.util.resultIntent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.layout.modals.RewardModalState
import com.telneto.bread.common.views.WebActivity
import com.telneto.bread.feature__subscriptions.screens.registration.views.SubscriptionsRegistrationActivity
import com.telneto.bread.features.auth.twofactorauth.TwoFactorAuthActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity
import com.telneto.bread.features.profile.settings.securityPreferences.SecurityPreferencesActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.accounthub.AccountHubActivity
import com.telneto.bread.views.MissedVisitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account's jobs from the start: sign-in with a two-step code, sign-out, editing my information, the hub's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class AccountJobsTest {
    private val auth: AuthManager get() = (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get()

    /** Signs in the shipped account that needs no second step, as the app's own sign-in does. */
    private fun Host.signedIn(): Host {
        auth.signIn("crumb@example.com", "Bread123!", false, true)
        settle()
        assertTrue(auth.isLoggedIn())
        return this
    }

    /** Signs in a copy of crumb's account under [email], a test's own, so that what the test changes stays off crumb's. */
    private fun Host.signedInAsCopy(email: String, customerId: String): Host {
        val accounts = server.BackendServer.startLocal().accounts
        accounts[email] = accounts.getValue("crumb@example.com").deepCopy().apply {
            addProperty("username", email); addProperty("emailAddress", email); addProperty("customerId", customerId)
        }
        auth.signIn(email, "Bread123!", false, true)
        settle()
        return this
    }

    /** Signs in a copy of twostep's account (a member, with its phone) under [email], its sign-ins without the second step. */
    private fun Host.signedInAsMemberCopy(email: String, customerId: String): Host {
        val accounts = server.BackendServer.startLocal().accounts
        accounts[email] = accounts.getValue("twostep@example.com").deepCopy().apply {
            addProperty("username", email); addProperty("emailAddress", email); addProperty("customerId", customerId); remove("mfaCode")
        }
        auth.signIn(email, "Bread123!", false, true)
        settle()
        return this
    }

    @Test
    fun signInAsksForTheCodeAndTheCodeCompletesIt() {
        val host = Host().start()
        host.tap("Rewards")
        host.tap("Sign in with email")
        host.type("twostep@example.com")
        host.type("Bread123!")
        host.tap("Sign in")
        assertTrue(host.screen().toString(), "Two-step verification" in host.screen())
        assertFalse(auth.isLoggedIn())
        host.type("123456")
        host.tap("Submit Code")
        assertTrue(auth.isLoggedIn())
        assertTrue(auth.session.getFirstName(), auth.session.getFirstName() == "Tess")
    }

    @Test
    fun signOutFromProfileAndSettings() {
        val host = Host().start().signedIn()
        host.tap("(Menu)")
        host.tap("Profile & Settings")
        host.tap("Sign Out")
        assertFalse(auth.isLoggedIn())
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }

    @Test
    fun myInformationNameIsSavedOnTheServer() {
        val host = Host().start().signedIn()
        host.tap("(Menu)")
        host.tap("Profile & Settings")
        host.tap("My Information")
        host.tap("Name")
        host.tap("Cal")
        host.type("Kal")
        host.tap("Save")
        assertTrue(host.screen().toString(), "Kal Crumb" in host.screen())
        val saved = server.BackendServer.startLocal().received.last { it.method == "PUT" && it.path == "/users/9002" }
        assertTrue(saved.body, "\"Kal\"" in saved.body)
    }

    @Test
    fun accountHubMissedVisitOpensItsPage() {
        val host = Host().start().signedIn()
        host.tap("Rewards")
        host.tap("Add a missed visit")
        assertTrue(host.activity.javaClass.name, host.activity is MissedVisitActivity)
    }

    @Test
    fun securityTwoStepSwitchOpensItsSetupAndLearnMore() {
        val host = Host().start().signedIn()
        host.tap("(Menu)")
        host.tap("Profile & Settings")
        host.tap("Security & Privacy")
        host.tap("Learn more")
        assertTrue(host.activity.javaClass.name, host.activity is TwoFactorAuthLearnMoreActivity)
        host.back()
        host.tap("off")
        assertTrue(host.activity.javaClass.name, host.activity is TwoFactorAuthActivity)
    }

    @Test
    fun twoStepTurnsOnWithTheTextedCodeAndOffAgain() {
        // An account of its own: turning two-step on makes its later sign-ins ask for the code.
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("dough@example.com", "9010")
        host.tap("(Menu)")
        host.tap("Profile & Settings")
        host.tap("Security & Privacy")
        host.tap("off")
        host.type("3145550123")
        host.tap("Confirm")
        host.type(server.texts.last().substringAfter(": "))
        host.tap("Submit Code")
        assertTrue(host.screen().toString(), "[on]" in host.screen())
        assertTrue(server.accounts.getValue("dough@example.com").get("isSmsMfaEnabled").asBoolean)
        host.tap("on")
        host.type(server.texts.last().substringAfter(": "))
        host.tap("Submit Code")
        assertTrue(host.screen().toString(), "[off]" in host.screen())
    }

    @Test
    fun twoStepTurnedOnShowsItsSetUpModal() {
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("proof@example.com", "9011")
        RewardModalState.visible.value = false
        listOf("(Menu)", "Profile & Settings", "Security & Privacy", "off").forEach(host::tap)
        host.type("3145550124")
        host.tap("Confirm")
        host.type(server.texts.last().substringAfter(": "))
        host.tap("Submit Code")
        assertEquals(true, RewardModalState.visible.value)
    }

    @Test
    fun backLeavesProfileAndSettings() {
        val host = Host().start().signedIn()
        host.tap("(Menu)")
        host.tap("Profile & Settings")
        host.back()
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }

    @Test
    fun signingInFromProfileAndSettingsShowsTheMembersRows() {
        val host = Host().start()
        listOf("(Menu)", "Profile & Settings", "Sign in", "Sign in with email").forEach(host::tap)
        host.type("crumb@example.com")
        host.type("Bread123!")
        host.tap("Sign in")
        assertTrue(host.screen().toString(), "[Sign Out]" in host.screen())
    }

    @Test
    fun aWrongPasswordShowsItsMessage() {
        val host = Host().start()
        listOf("Rewards", "Sign in with email").forEach(host::tap)
        host.type("crumb@example.com")
        host.type("Wrong999!")
        host.tap("Sign in")
        assertTrue(host.screen().toString(), "We couldn't sign you in. Please try again." in host.screen())
        assertFalse(auth.isLoggedIn())
        host.back() // the sign-in page slides out to the hub under it
        assertTrue(host.activity.javaClass.name, host.activity is AccountHubActivity)
    }

    @Test
    fun signUpFromTheRegisterLinkKeepsTheAccountAndSignsIn() {
        val host = Host().start()
        host.open("https://www.cafe-app.example/register")
        listOf("Bread123!", "Rye", "Baker", "63101", "rye@example.com", "3145550199").forEach(host::type)
        host.tap("Join Now")
        assertTrue(server.BackendServer.startLocal().accounts.containsKey("rye@example.com"))
        assertTrue(auth.isLoggedIn())
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
        listOf("(Menu)", "Profile & Settings", "My Information").forEach(host::tap)
        assertTrue(host.screen().toString(), "(314) 555-0199" in host.screen())
    }

    @Test
    fun aCardAddedOnTheProfilesPaymentPageIsSavedOnTheAccount() {
        // An account of its own: the saved card stays on it for the later tests' sign-ins.
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("loaf@example.com", "9011")
        listOf("(Menu)", "Profile & Settings", "Payment and gift cards", "Add credit card").forEach(host::tap)
        val before = server.received.size
        listOf("4111111111111111", "12/30", "123", "62701").forEach(host::type)
        host.tap("Save")
        assertTrue(server.received.drop(before).any { it.method == "POST" && it.path == "/users/9011/paymentmethods/v3/creditCard" })
        host.back()
        host.tap("Payment and gift cards")
        val page = host.activity as com.telneto.bread.features.payment.PaymentMethodsActivity
        assertTrue(host.screen().toString(), page.viewModel.uiState.userPaymentMethods?.creditCards.orEmpty().any { it.lastFour == "1111" })
    }

    @Test
    fun withOneTimePasscodesOnTheirSecurityRowsLearnMoreOpensItsPage() {
        // The config's one-time passcode settings (flag and copy) for this test alone: the flag hides the two-step row.
        val server = server.BackendServer.startLocal()
        server.configAnswers["isOTPSettingsEnablementAvailable"] = JsonPrimitive(true)
        server.configAnswers["oneTimePasscode"] = JsonParser.parseString("""{"learnMore": {"headerText": "Sign in with a code",
            "primaryCta": "Turn on", "secondaryCta": "Not now"}}""")
        try {
            val host = Host().start().signedIn()
            listOf("(Menu)", "Profile & Settings", "Security & Privacy", "Learn more").forEach(host::tap)
            assertTrue(host.screen().toString(), host.activity is OTPLearnMoreActivity && "Sign in with a code" in host.screen())
            host.tap("Not now")
            assertTrue(host.activity.javaClass.name, host.activity is SecurityPreferencesActivity)
        } finally {
            server.configAnswers.clear()
        }
    }

    @Test
    fun theSignInDrawersCreateAnAccountOpensSignUp() {
        val host = Host().start()
        listOf("Rewards", "Create an account").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is com.telneto.bread.account.views.SignUpActivity)
    }

    @Test
    fun aPromoCodeAddedOnTheSubscriptionRegistrationLowersItsTotal() {
        val host = Host().start().signedIn()
        host.open("https://www.cafe-app.example/en-us/app/subscription/1/registration-flow.html")
        host.tap("Add promo code")
        host.type("SIPFIVE")
        host.tap("Apply")
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsRegistrationActivity)
        assertTrue(host.screen().toString(), "Discounts -$5.00" in host.screen() && "Total $7.89" in host.screen())
        // The page's message that the promo came back applied.
        assertTrue(host.screen().toString(), "Your promo has been applied." in host.screen())
    }

    @Test
    fun anOffersFullTermsOpenInTheAppsWebPage() {
        // A member's copy of crumb's account: a member's hub lists the offers.
        val accounts = server.BackendServer.startLocal().accounts
        accounts["terms@example.com"] = accounts.getValue("crumb@example.com").deepCopy().apply {
            addProperty("username", "terms@example.com"); addProperty("emailAddress", "terms@example.com"); addProperty("customerId", "9012")
            add("loyalty", com.google.gson.JsonParser.parseString("""{"accountStatus":"ACTIVE","cardNumber":"6000100020003012","isRewardsEnabled":true}"""))
        }
        val host = Host().start()
        auth.signIn("terms@example.com", "Bread123!", false, true)
        host.settle()
        listOf("Rewards", "Double Points Tuesday", "See full terms").forEach(host::tap)
        val page = host.activity as WebActivity
        assertEquals("https://www.bakery.example/en-us/rewards/offers/double-points-tuesday.html", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun aForgottenPasswordsResetLinkIsMailedThroughNeedHelp() {
        val host = Host().start()
        listOf("Rewards", "Sign in with email", "Forgot password?", "Email").forEach(host::tap)
        host.type("crumb@example.com")
        host.tap("Submit")
        assertTrue(host.screen().toString(), "If an account matches, a link to reset your password is on its way." in host.screen())
        assertEquals("crumb@example.com", server.BackendServer.startLocal().mails.last())
    }
    @Test
    fun aMailedResetLinkSetsANewPasswordThatSignsIn() {
        val server = server.BackendServer.startLocal()
        server.accounts["reset@example.com"] = server.accounts.getValue("crumb@example.com").deepCopy().apply {
            addProperty("username", "reset@example.com"); addProperty("emailAddress", "reset@example.com"); addProperty("customerId", "9013")
        }
        val host = Host().start()
        listOf("Rewards", "Sign in with email", "Forgot password?", "Email").forEach(host::tap)
        host.type("reset@example.com")
        host.tap("Submit")
        val token = server.resetTokens.entries.single { it.value.get("username").asString == "reset@example.com" }.key
        host.open("https://www.cafe-app.example/en-us/cyrerix/reset-cyrerix-password.html?token=$token")
        assertTrue(host.screen().toString(), host.screen().containsAll(listOf("<New password: >", "<Confirm password: >")))
        listOf("Pumpernickel#5", "Pumpernickel#5").forEach(host::type)
        host.tap("Update Password")
        assertTrue(host.screen().toString(), host.activity is HomeActivity)
        auth.signIn("reset@example.com", "Pumpernickel#5", false, true)
        host.settle()
        assertTrue(auth.isLoggedIn())
    }

    @Test
    fun theEmailSwitchStaysOnWhenReopened() {
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("opt@example.com", "9014")
        listOf("(Menu)", "Profile & Settings", "Communication Preferences", "off").forEach(host::tap)
        assertTrue(server.accounts.getValue("opt@example.com").get("opt").asBoolean)
        host.back()
        host.tap("Communication Preferences")
        val screen = host.screen()
        assertEquals(screen.toString(), "[on]", screen[screen.indexOf("Email offers") + 2])
    }

    @Test
    fun aMissedVisitsCodeAddsItsPointsAndAWrongOneIsInvalid() {
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsMemberCopy("visit@example.com", "9015")
        listOf("Rewards", "Add a missed visit").forEach(host::tap)
        listOf("4821", "0957", "3316", "7742", "0865", "19").forEach(host::type)
        host.tap("Redeem")
        assertTrue(host.screen().toString(), "Visit added" in host.screen())
        assertTrue(server.received.any { it.path == "/users/9015/redeemvisit" && "4821095733167742086519" in it.body })
        listOf("1111", "2222", "3333", "4444", "5555", "66").forEach(host::type)
        host.tap("Redeem")
        assertTrue(host.screen().toString(), "Invalid code" in host.screen())
        // Opened again (the history fetched), and once more from the history the app keeps: the visit's check is listed.
        repeat(2) { host.back(); host.tap("Add a missed visit") }
        assertTrue(host.screen().toString(), "Check #40218" in host.screen())
    }

    @Test
    fun aPhoneAddedOnMyInformationIsListedOnceItsCodeIsEntered() {
        // An account of its own (crumb's, with no phones): the number stays on it.
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("ring@example.com", "9017")
        listOf("(Menu)", "Profile & Settings", "My Information", "Add phone number").forEach(host::tap)
        host.type("3145550111")
        host.tap("Confirm")
        host.type("000000")
        assertTrue(host.screen().toString(), "That code is incorrect. Please try again." in host.screen())
        host.type(server.texts.last().substringAfter(": "))
        assertTrue(host.screen().toString(), "(314) 555-0111" in host.screen())
    }

    @Test
    fun aChangedPhoneNumberIsListedOnceItsCodeIsEntered() {
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsMemberCopy("dial@example.com", "9018")
        listOf("(Menu)", "Profile & Settings", "My Information", "(314) 555-0199", "(314) 555-0199").forEach(host::tap)
        host.type("3145550177")
        host.tap("Confirm")
        host.type(server.texts.last().substringAfter(": "))
        assertTrue(host.screen().toString(), "(314) 555-0177" in host.screen())
    }

    @Test
    fun tastePreferencesBackReturnsWithBothSwitchesSaved() {
        val server = server.BackendServer.startLocal()
        val host = Host().start().signedInAsCopy("taste@example.com", "9016")
        listOf("(Menu)", "Profile & Settings", "Taste Preferences", "off", "off").forEach(host::tap)
        host.back()
        assertTrue(host.activity.javaClass.name, host.activity is com.telneto.bread.features.profile.views.ProfileActivity)
        host.waitFor { server.received.any { it.method == "PUT" && it.path == "/users/9016/userpreferences" } }
        host.tap("Taste Preferences")
        val screen = host.waitFor { "Dairy Free" in it }
        assertEquals(screen.toString(), listOf("[on]", "[on]"), listOf("Dairy Free", "Gluten Free").map { screen[screen.indexOf(it) + 1] })
    }

    @Test
    fun theTwoStepAccountShowsTwoStepOnAndItsPhone() {
        val host = Host().start()
        listOf("Rewards", "Sign in with email").forEach(host::tap)
        listOf("twostep@example.com", "Bread123!").forEach(host::type)
        host.tap("Sign in")
        host.type("123456")
        host.tap("Submit Code")
        while (host.activity !is HomeActivity) host.back()
        listOf("(Menu)", "Profile & Settings", "Security & Privacy").forEach(host::tap)
        assertTrue(host.screen().toString(), "[on]" in host.screen())
        host.back()
        host.tap("My Information")
        assertTrue(host.screen().toString(), "(314) 555-0199" in host.screen())
    }

    @Test
    fun aTwoStepEventsResultIntentCarriesItsTokenAndType() {
        val intent = StartTwoFactorAuthLoginEvent("token-1", "SMS", false).resultIntent
        assertEquals("token-1", intent.getStringExtra("token"))
        assertEquals("SMS", intent.getStringExtra("type"))
    }
}

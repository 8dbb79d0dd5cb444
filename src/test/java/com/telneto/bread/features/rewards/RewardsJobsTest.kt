package com.telneto.bread.features.rewards

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowPointsWorkActivity
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.CalculatePriceResponse
import com.telneto.bread.common.models.Destination
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.RedemptionType
import com.telneto.bread.common.models.Reward
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.feature__subscriptions.screens.management.SubscriptionsManagementActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.PostCancellationDrawerViewModel
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.Reason
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.ReasonsSection
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.feature__subscriptions.screens.registration.views.SubscriptionsRegistrationActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.home.rewards.OfferDetailsActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.accounthub.AccountHubActivity
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/** The post-cancellation survey's reasons, one of which remembers being picked. */
class CancellationReasonsActivity : Activity() {
    var picked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawer = PostCancellationDrawerViewModel({}, NavigationManager(MainScope()), {})
        val reasons = listOf(Reason("Too expensive", 1, { picked = true }, mutableStateOf(false)))
        setContent { ReasonsSection(drawer.uiState.value!!.copy(reasons = mutableStateOf(reasons))) }
    }
}

/** A member's rewards and points, and a subscription taken, cancelled and renewed, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class RewardsJobsTest {
    private val server = BackendServer.startLocal()

    /** Starts the app and signs [email] (a member the server knows, id [customerId]) in through the app's own sign-in. */
    private fun signedIn(email: String, customerId: String): Host {
        server.accounts[email] = JsonParser.parseString(
            """{"username":"$email","emailAddress":"$email","password":"Bread123!","customerId":"$customerId",
            "firstName":"Mia","lastName":"Member","phoneNumber":"3145550100",
            "loyalty":{"accountStatus":"ACTIVE","accountType":"TalonOne Points","cardNumber":"6000100020003000","isRewardsEnabled":true},
            "addresses":[{"id":1,"addressLine1":"1 Main St","city":"St. Louis","state":"MO","zip":"63101","country":"US"}]}"""
        ).asJsonObject
        val host = Host().start()
        (app.di3.ComponentHolder.component as app.di2.DaggerAppComponent).telnetoAccountManagerProvider.get()
            .signIn(email, "Bread123!", false, false)
        host.settle()
        return host
    }

    /** A card the member typed in earlier, stored on account [customerId]. */
    private fun storeCard(customerId: String) {
        (URL(server.baseUrl + "/users/$customerId/paymentmethods/v3/creditCard").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"creditCard":{"cardNumber":"4111111111111111","creditCardType":"VISA","expirationDate":"12/30","creditCardZip":"63101"},"isDefault":true}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    @Test
    fun homesRewardsItemShowsTheMembersRewardsAndPoints() {
        val host = signedIn("points@example.com", "9201")
        host.tap("Rewards")
        assertTrue(host.activity.javaClass.name, host.activity is AccountHubActivity)
        val screen = host.screen()
        assertTrue(screen.toString(), "Free Pastry" in screen && "120" in screen)
        host.tap("(go back)") // the hub's bar arrow leaves it as back does
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
    }

    /** A reward passed in a parcel (a cart line's discounts) keeps its destinations, subscription flag, redemption type and choice group. */
    @Test
    fun aRewardKeepsItsRedemptionFieldsThroughAParcel() {
        val reward = Gson().fromJson("""{"promoCode":"SIP1","destinations":["DELIVERY"],"subscription":true,"redemptionType":"FREE",
            "choiceGroup":{"token":"T1","choices":[{"walletCode":7,"walletName":"Latte"}]}}""", Reward::class.java)
        val parcel = Parcel.obtain()
        reward.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Reward.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf(Destination.DELIVERY), copy.destinations.toList())
        assertTrue(copy.isSubscription)
        assertEquals(RedemptionType.FREE, copy.redemptionType)
        assertEquals(reward.rewardsChoiceGroup, copy.rewardsChoiceGroup)
    }

    @Test
    fun howPointsWorkClosesOnItsBackArrow() {
        val host = signedIn("howitworks@example.com", "9205")
        host.open("https://www.cafe-app.example/en-us/cyrerix/points")
        assertTrue(host.activity.javaClass.name, host.activity is HowPointsWorkActivity)
        host.tap("(go back)")
        assertTrue(host.activity.javaClass.name, host.activity !is HowPointsWorkActivity)
    }

    @Test
    fun anOfferInTheHubOpensItsDetails() {
        val host = signedIn("offers@example.com", "9204")
        host.tap("Rewards")
        host.tap("Double Points Tuesday")
        assertTrue(host.activity.javaClass.name, host.activity is OfferDetailsActivity)
        // The page loads the offer; its title bar's back closes it.
        assertTrue(host.screen().toString(), "Twice the points on every order placed on a Tuesday." in host.screen())
        host.tap("Offer Details")
        assertTrue(host.activity.javaClass.name, host.activity is AccountHubActivity)
    }

    @Test
    fun aMemberSubscribesWithTheStoredCardThenCancels() {
        storeCard("9202")
        val host = signedIn("sipper@example.com", "9202")
        host.open("https://www.cafe-app.example/en-us/app/subscription/1/registration-flow.html")
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsRegistrationActivity)
        host.scroll()
        host.tap("Subscribe now")
        assertEquals("ACTIVE", server.subscriptions["9202"]?.get("status")?.asString)

        host.open("https://www.cafe-app.example/en-us/cyrerix/subscription/management")
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsManagementActivity)
        // Kept once, then cancelled from the sheet shown again.
        listOf("Cancel subscription", "Keep my subscription", "Cancel subscription", "Yes, cancel").forEach(host::tap)
        assertEquals("CANCELED", server.subscriptions["9202"]?.get("status")?.asString)
    }

    @Test
    fun aMemberAddsACardAndSubscribesFromTheSipClubTabThenCancelsAndResubscribes() {
        val host = signedIn("tabsipper@example.com", "9203")
        listOf("Rewards", "Sip Club", "Subscribe now", "Payment", "Add credit card").forEach(host::tap)
        listOf("4111111111111111", "12/30", "123", "62701").forEach(host::type)
        host.tap("Save")
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsRegistrationActivity)
        host.scroll()
        host.tap("Subscribe now")
        assertEquals("ACTIVE", server.subscriptions["9203"]?.get("status")?.asString)

        host.back()
        host.tap("Manage subscription")
        val page = host.activity
        assertTrue(page.javaClass.name, page is SubscriptionsManagementActivity)
        host.tap("Cancel subscription")
        host.tap("Yes, cancel")
        assertEquals("CANCELED", server.subscriptions["9203"]?.get("status")?.asString)
        // The page opens again, built from the reloaded subscriptions: no option is held now, so the plans are offered.
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsManagementActivity && host.activity !== page)
        assertTrue(host.screen().toString(), "Other Plan Options" in host.screen())
        // Back on the hub: cancelled but running until the paid period ends, so the post-cancellation card, no next charge.
        host.back()
        val hub = host.screen().toString()
        assertTrue(hub, host.activity is AccountHubActivity && "WE'LL MISS YOU" in hub && "stays active until" in hub && "Next charge" !in hub)
        // Resubscribe renews it: active again, its next charge at the end of the period paid for, listed on the page.
        host.tap("Resubscribe")
        host.scroll()
        host.tap("Subscribe now")
        assertEquals("ACTIVE", server.subscriptions["9203"]?.get("status")?.asString)
        host.back()
        val renewed = host.screen().toString()
        assertTrue(renewed, "Your Sip Club" in renewed && "Next charge: $12.89" in renewed && "WE'LL MISS YOU" !in renewed)
        host.tap("Manage subscription")
        assertTrue(host.screen().toString(), "Upcoming charges" in host.screen() && "$12.89" in host.screen())
    }

    /** A free first month's total comes as 0.00: it counts as free, and one card is shown to pay it. */
    @Test
    fun aTotalOfZeroPointZeroZeroIsFreeAndPaidWithOneCard() {
        Host().start()
        val plan = AnnualPlanPaymentViewModel(NetworkManager(MainScope()), NavigationManager(MainScope()), subscriptionType = AnnualPlanMode.REGISTRATION)
        plan.subscriptionsModel.priceResponse =
            Gson().fromJson("""{"total":0.00,"discountedUntilDate":"2030-01-31"}""", CalculatePriceResponse::class.java)
        val card = Gson().fromJson("""{"expirationDate":"12/30","lastFour":"1111"}""", PaymentCard::class.java)
        assertTrue(plan.subscriptionsModel.priceResponse!!.isFree())
        assertEquals(listOf(card), plan.filterSelected(listOf(card)))
    }

    /** With the subscription web view flag on, the hub's Manage subscription opens the management web page. */
    @Test
    fun manageSubscriptionOpensTheWebPageWhileTheWebviewFlagIsOn() {
        storeCard("9206")
        val host = signedIn("websipper@example.com", "9206")
        listOf("Rewards", "Sip Club", "Subscribe now").forEach(host::tap)
        host.scroll()
        host.tap("Subscribe now")
        host.back()
        // The flag turns on as its answer would set it.
        (host.activity as AccountHubActivity).subscriptionLandingViewModel.subscriptionWebviewEnabled = true
        host.tap("Manage subscription")
        assertTrue(host.activity.javaClass.name, host.activity is SubscriptionsWebActivity)
    }

    /** A reason on the post-cancellation survey is picked by tapping it. */
    @Test
    fun aCancellationReasonIsPickedByTappingIt() {
        val host = Host().start(CancellationReasonsActivity::class.java)
        host.tap("Too expensive")
        assertTrue((host.activity as CancellationReasonsActivity).picked)
    }
}

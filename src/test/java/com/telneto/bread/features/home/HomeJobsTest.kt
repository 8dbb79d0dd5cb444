package com.telneto.bread.features.home

import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.OffersCardsRepository
import com.telneto.bread.account.views.NeedHelpActivity
import com.telneto.bread.common.composables.layout.modals.PaymentNotificationActions
import com.telneto.bread.features.cafes.seedAnnsPastOrder
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.recentsandfavorites.NewRecentsAndFavoritesActivity
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/** The home screen's jobs, from the start: the side drawer, its rows and the start-order action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class HomeJobsTest {
    /** Presses the home bar's menu icon (described "Menu"; the bottom bar's Menu button reads the same word). */
    @Test
    fun theMenuIconOpensTheDrawerAndARowOpensItsScreen() {
        val host = Host().start()
        assertTrue(host.activity is HomeActivity)
        host.tap("(Menu)")
        assertTrue(host.screen().toString(), "[HELP]" in host.screen())
        host.tap("Help")
        assertTrue(host.activity.javaClass.name, host.activity is NeedHelpActivity)
    }

    @Test
    fun newOrderOpensStartOrder() {
        val host = Host().start()
        host.back()
        assertTrue("back on home leaves the app (the finished splash is no screen)", host.closed)
        host.start()
        host.tap("New Order")
        assertTrue(host.activity.javaClass.name, host.activity is StartOrderActivity)
    }

    /** The bar's Home brings back the home under the menu (CLEAR_TOP with SINGLE_TOP): back there leaves the app. */
    @Test
    fun theBarsHomeOverTheMenuDropsTheMenu() {
        val host = Host().start()
        host.tap("Menu")
        host.tap("Home")
        host.back()
        assertTrue(host.closed)
    }

    @Test
    fun aSignedInCustomersPastOrderShowsOnHomeAndReorders() {
        BackendServer.startLocal().seedAnnsPastOrder()
        val host = Host().start()
        host.tap("(Menu)")
        listOf("Sign in", "Sign in with email").forEach(host::tap)
        listOf("ann@example.com", "Bread123!").forEach(host::type)
        host.tap("Sign in")
        assertTrue(host.screen().toString(), "[Croissant]" in host.screen())
        host.tap("See All")
        assertTrue(host.activity.javaClass.name, host.activity is NewRecentsAndFavoritesActivity)
        host.back()
        // With no order started, the past order is applied whole (its café, its pick-up, its items) and the cart opens.
        host.tap("Croissant")
        host.waitFor { host.activity is CartActivity } // the café, hours and items load over the network
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
    }

    /** A limited-time offer card whose priority extra is empty is still built into the offers, with no priority. */
    @Test
    fun anOfferCardWithAnEmptyPriorityIsStillBuilt() {
        val server = BackendServer.startLocal()
        server.configAnswers["isBrazeLimitedTimeOffersEnabled"] = com.google.gson.JsonPrimitive(true)
        val braze = com.braze.Braze.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        val keys = listOf("adaText", "carouselCopyHeadline", "carouselIconImageKey", "categoryCardCopyBody",
            "categoryCardCopyHeadline", "categoryCardCtaName", "categoryCardImageKey", "categoryCardRedeemedStateCtaCopy",
            "eligibleMenuCategories", "eligiblePagesSet", "infoCopyBody", "messageId", "parentCode", "promoCodeStartDate")
        val extras = keys.associateWith { "" } + mapOf("cardType" to "LTO_card", "promoCode" to "SPRING5", "priorityOrder" to "")
        braze.cards.add(com.braze.models.cards.Card("lto-1", extras, com.braze.enums.CardType.DEFAULT, 0L, 0L))
        OffersCardsRepository.ltoCards = listOf()
        try {
            val host = Host().start()
            host.waitFor { OffersCardsRepository.ltoCards.isNotEmpty() }
            assertEquals(listOf("SPRING5"), OffersCardsRepository.ltoCards.map { it.promoCode })
            assertEquals(null, OffersCardsRepository.ltoCards.single().priorityOrder)
        } finally {
            braze.cards.clear()
            OffersCardsRepository.ltoCards = listOf()
            server.configAnswers.clear()
        }
    }

    /** The bypass-payment reminder's CTA (its action on home's banner) with no redemption in 30 days and the web page off opens the beverages. */
    @Test
    fun theBypassRemindersCtaWithoutRedemptionsOpensTheBeverages() {
        val host = Host().start()
        PaymentNotificationActions((host.activity as HomeActivity).homeViewModel.modalManager, 0)()
        host.waitFor { host.activity is ProductGridActivity }
        assertTrue(host.activity.javaClass.name, host.activity is ProductGridActivity)
    }
}

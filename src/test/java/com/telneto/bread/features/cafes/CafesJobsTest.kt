package com.telneto.bread.features.cafes

import app.location.CartItemSource
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.GiftCardRecipient
import com.telneto.bread.common.models.GiftCardSender
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.network.repositories.CafeNetworkRepository
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.home.RecentsNavItem
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.EGiftCardSelectionActivity
import app.di2.DaggerAppComponent
import org.junit.Assert.assertTrue
import java.io.BufferedReader
import java.io.StringReader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * Recents and favourites from the start (a signed-in customer's past order, reordered or saved as a favourite) and the
 * drawer's gift cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class CafesJobsTest {
    private val server = BackendServer.startLocal().apply { seedAnnsPastOrder() }

    @Test
    fun addAllPutsThePastOrdersItemsIntoTheCart() {
        val host = recentsWithACart()
        host.tap("Add all to cart")
        val cart = server.carts.values.last { it.getAsJsonObject("customer")?.get("id")?.asString == "7001" }
        assertTrue(cart.toString(), cart.getAsJsonArray("items").any { it.asJsonObject.get("itemId").asLong == 1201L })
    }

    @Test
    fun aRecentItemIsSavedAsAFavourite() {
        val host = recentsWithACart()
        host.tap("Favorite")
        host.type("Morning croissant")
        host.tap("Favorite")
        val saved = server.received.filter { it.method == "POST" && it.path == "/users/7001/favorite-groups/1/favorites" }
        assertTrue(saved.toString(), saved.any { "Morning croissant" in it.body })
        host.tap("Favorites") // the tab reloaded on the add-favourite page's result
        assertTrue(host.screen().toString(), "Morning croissant" in host.screen())
    }


    @Test
    fun theDrawersEGiftRowOpensTheGiftCards() {
        val host = Host().start()
        host.tap("(Menu)") // the home bar's menu icon (the bottom bar's Menu button reads the same word)
        host.settle()
        host.tap("EGIFT CARDS")
        assertTrue(host.activity.javaClass.name, host.activity is EGiftCardSelectionActivity)
        assertTrue(host.screen().toString(), "(Thank You)" in host.screen())
    }

    @Test
    fun anEGiftCardGoesIntoTheCart() {
        val host = Host().start()
        host.run(BufferedReader(StringReader(listOf("tap (Menu)", "tap EGIFT CARDS", "tap (Thank You)",
            "tap Other amount", "type 40", "tap Apply", "tap Recipient first name", "type Jo", "tap Recipient last name", "type Doe", "tap Recipient email",
            "type jo@example.com", "tap Confirm recipient email", "type jo@example.com", "tap Your first name", "type Ann",
            "tap Your last name", "type Baker", "tap Personal message", "type Enjoy", "tap Add to cart").joinToString("\n"))))
        host.waitFor { host.activity is CartActivity } // the cart is made, then the card added, over the network
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
        val cart = server.carts.values.last()
        assertTrue(cart.toString(), cart.getAsJsonArray("items").any { "jo@example.com" in it.toString() })
        host.waitFor { "[Continue (\$40.00)]" in it } // the amount typed in, on the card's row and in the total
        assertTrue(host.screen().toString(), "[Continue (\$40.00)]" in host.screen() && host.screen().count { "\$40.00" in it } >= 2)
    }

    @Test
    fun aQuantityPickedOnTheSheetMultipliesTheEGiftCard() {
        val host = Host().start()
        listOf("(Menu)", "EGIFT CARDS", "(Thank You)", "Quantity", "3").forEach(host::tap)
        assertTrue(host.screen().toString(), "[Add to cart \$75.00]" in host.screen())
    }

    @Test
    fun aCafeWithoutEGiftSalesSendsACartWithAnEGiftCardBackToHomeAlone() {
        val host = Host().start()
        val component = TelnetoApp.getAppComponent() as DaggerAppComponent
        val cafe = runBlocking { (component.cafeRepositoryProvider.get() as CafeNetworkRepository).executeSearchCafes(CafeSearchParameters(203L)) }!!.getCafeList().first()
        val cartModel = component.cartModelProvider.get()
        cartModel.createCartForCafe(CafeModel(cafe), OrderType.RPU, PickupTime(DateTime.now(), DateTimeZone.UTC, true), 10, null, null)
        cartModel.addItems(listOf(CartItem("Thank You", "THANKS", "Enjoy", GiftCardRecipient("Jo", "Doe", "jo@example.com"),
            GiftCardSender("Ann", "Baker"), BigDecimal("40.00"), 1, 900101L, 0L, null, null)), CartItemSource.NONE)
        host.waitFor { server.carts.values.any { "jo@example.com" in it.toString() } }
        listOf("My Order", "Change", "Location").forEach(host::tap)
        host.type("Springfield")
        // The café's details: it sells no eGift cards, so its notice's Okay goes home.
        listOf("Search", "Main Street", "Select This Cafe", "Okay").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is HomeActivity)
        // The cart, order and café screens are gone from under home, so back leaves the app.
        host.back()
        assertTrue(host.closed)
    }

    @Test
    fun aCafeWithHoursTakesThemSoContinueOpensTheMenu() {
        val host = Host().start()
        listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
        host.type("Springfield")
        listOf("Search", "Select café").forEach(host::tap)
        host.waitFor { "[ASAP]" in it && "[Continue]" in it }.let { assertTrue(it.toString(), "[ASAP]" in it && "[Continue]" in it) }
        host.tap("Continue")
        host.waitFor { "[Bakery]" in it }.let { assertTrue(it.toString(), "[Bakery]" in it) }
    }

    @Test
    fun aSearchWithNoMatchSaysSo() {
        val host = Host().start()
        listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
        host.type("Nowhereville")
        host.tap("Search")
        val none = "We couldn't find any cafés in this area. Try another address or zip code."
        host.waitFor { none in it }.let { assertTrue(it.toString(), none in it) }
    }

    @Test
    fun thePlacedOrdersConfirmationShowsItsReadyTime() {
        val host = Host().start().placeACroissantOrder()
        assertTrue(host.screen().toString(), host.screen().any { Regex("Ready at \\d+:\\d\\d [AP]M").matches(it) })
    }

    @Test
    fun aLaterPickUpTimeIsTheCartsAndTheOrders() {
        val host = Host().start()
        host.run(BufferedReader(StringReader(listOf("tap New Order", "tap Rapid Pick-Up", "type Springfield", "tap Search",
            "tap Select café", "tap Later", "tap Tomorrow", "tap 9:00 am", "tap Continue", "tap Bakery", "tap Croissant \$2.99 Add",
            "tap Add", "tap My Order").joinToString("\n"))))
        val header = Regex(".+ at 9:00am from Main Street") // the cart's header: the chosen date and time
        host.waitFor { it.any(header::matches) }.let { assertTrue(it.toString(), it.any(header::matches)) }
        host.run(BufferedReader(StringReader(listOf("tap Continue", "tap Checkout payment", "tap Add credit card",
            "type 4111111111111111", "type 12/30", "type 123", "type 62701", "tap Save", "tap Place Order", "tap Place Order").joinToString("\n"))))
        assertTrue(host.screen().toString(), host.screen().any { Regex("Ready .+ at 9:00 AM").matches(it) })
    }

    @Test
    fun aRecentItemOpensItsProductPage() {
        val host = recentsWithACart()
        host.tap("Croissant")
        assertTrue(host.activity.javaClass.name, host.activity is PlacardDetailsActivity)
    }

    @Test
    fun theRetiredPagesReplacementGoesIntoTheCart() {
        val host = Host().start()
        listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
        host.type("Springfield")
        listOf("Search", "Select café", "Continue", "Search the menu").forEach(host::tap)
        host.type("Pumpkin")
        listOf("Pumpkin Muffin", "Add").forEach(host::tap) // the Add by the replacement, the Butter Croissant
        val items = server.carts.values.last().getAsJsonArray("items").map { it.asJsonObject.get("itemId").asLong }
        assertTrue(items.toString(), items == listOf(1201L)) // the croissant, not the retired muffin (1301)
    }
}

/** From home, a croissant to pick up at the first café found, paid with a typed card: the order's confirmation shows. */
internal fun Host.placeACroissantOrder(): Host = also { host ->
    host.run(BufferedReader(StringReader("""tap New Order
        tap Rapid Pick-Up
        type Springfield
        tap Search
        tap Select café
        tap Continue
        tap Bakery
        tap Croissant ${'$'}2.99 Add
        tap Add
        tap My Order
        tap Continue
        tap Checkout payment
        tap Add credit card
        type 4111111111111111
        type 12/30
        type 123
        type 62701
        tap Save
        tap Place Order
        tap Place Order""")))
}

/** Ann's past orders seeded: signs in through the app's account manager, picks a café for a pick-up order, opens the drawer's recents row. */
internal fun recentsWithACart(): Host {
    val host = Host().start()
    (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get()
        .signIn("ann@example.com", "Bread123!", false, false)
    host.settle()
    listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
    host.type("Springfield")
    listOf("Search", "Select café", "In Café", "Later", "Continue").forEach(host::tap)
    host.waitFor { "[Bakery]" in it } // the café is confirmed over the network before the menu opens
    host.back() // Continue opens the menu over home
    (host.activity as HomeActivity).homeViewModel.handleNavDrawer(RecentsNavItem.INSTANCE)
    host.settle()
    assertTrue(host.screen().toString(), "1 item · \$2.99 · Order 5001" in host.screen())
    return host
}

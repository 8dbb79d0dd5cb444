package com.telneto.bread.features.checkout

import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.changeorder.ChangeOrder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart's rows as the cart rows builder makes them, from the start through a café's menu to My Order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class CartJobsTest {
    /** The cart from My Order after [taps] on the menu of a café found by a typed town. */
    private fun cartAfter(vararg taps: String): Host = Host().start().also { host ->
        listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
        host.type("Springfield")
        (listOf("Search", "Select café", "In Café", "Continue", "Menu") + taps + "My Order").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
    }

    private fun loafCart() = cartAfter("Bakery", "Whole Loaf \$5.49 Add", "Add")

    @Test
    fun theCartsHeaderTellsTheOrderAndItsChangeOpensChangeOrderWhoseLocationRowMovesTheOrder() {
        val host = loafCart()
        val screen = host.waitFor { "[Change]" in it }
        assertTrue(screen.toString(), "In-Café Pickup · 1 item" in screen && "ASAP from Main Street" in screen)
        host.tap("Change")
        assertTrue(host.activity.javaClass.name, host.activity is ChangeOrder)
        val rows = host.screen()
        assertTrue(rows.toString(), listOf("[Location Main Street 100 Main Street, Springfield MO]", "[Pickup Method In Café]", "[Date & Time ASAP]").all { it in rows })
        // The location row's café search: the café chosen there becomes the order's.
        host.tap("Location")
        host.type("Branson")
        listOf("Search", "Select café", "Continue").forEach(host::tap)
        val cart = host.waitFor { "ASAP from Lakeside" in it }
        assertTrue(cart.toString(), host.activity is CartActivity && "ASAP from Lakeside" in cart)
        // The loaf moves with the order (the café's cart update carries no items; the cart keeps its own).
        assertTrue(cart.toString(), "Whole Loaf" in cart && "In-Café Pickup · 1 item" in cart)
        // Café 203's offer, which the loaf's cart qualified for, is lost there; its modal is closed (the app's one modal would stay over the next test's screens).
        host.waitFor { "[Check my cart]" in it }
        host.tap("Check my cart")
    }

    @Test
    fun theCartsOfferPutsItsPastryInFreeOnceAndASecondAtItsPrice() {
        val host = cartAfter("Bakery", "Whole Loaf \$5.49 Add", "Add")
        host.waitFor { "A free pastry with your feast" in it }
        listOf("Choose", "Add").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
        // A row's name, quantity and price, as the screen lists them.
        val row = { screen: List<String>, price: String -> screen.windowed(3).any { it == listOf("Croissant", "[Qty 1]", price) } }
        val added = host.waitFor { "Family Feast offer added" in it }
        assertTrue(added.toString(), row(added, "\$0.00") && "[Continue (\$5.49)]" in added)
        // The offer is used up: a second croissant is at its price, and the rows, subtotal and total agree.
        listOf("Choose", "Add").forEach(host::tap)
        val cart = host.waitFor { "In-Café Pickup · 3 items" in it }
        assertTrue(cart.toString(), row(cart, "\$0.00") && row(cart, "\$2.99") && "\$8.48" in cart && "[Continue (\$8.48)]" in cart)
    }

    @Test
    fun aQuantityChosenInTheCartIsTheRowsItemCountAndSubtotal() {
        val host = cartAfter("Bakery", "Whole Loaf \$5.49 Add", "Add")
        listOf("Qty", "4").forEach(host::tap)
        val cart = host.waitFor { "In-Café Pickup · 4 items" in it }
        assertTrue(cart.toString(), "[Qty 4]" in cart && "\$21.96" in cart && "[Continue (\$21.96)]" in cart)
    }

    @Test
    fun aMixAndMatchComboIsPricedInTheCartByItsPicks() {
        val host = cartAfter("Pick Two", "Tomato Soup \$4.29 Select", "Add", "Pastry", "Butter Croissant \$2.99 Select", "Add", "Add to Cart")
        val screen = host.waitFor { "[Continue (\$7.28)]" in it }
        assertTrue(screen.toString(), "Pick Two" in screen && "\$7.28" in screen && "[Continue (\$7.28)]" in screen)
        // The combo passes the cart's availability check (its sides read as the menu's Sides).
        assertTrue(screen.toString(), "Something went wrong. Please try again." !in screen)
    }

    @Test
    fun aCombosSideChangesInTheCartThroughTheSidesDrawer() {
        val host = cartAfter("You Pick Two", "Tomato Soup", "Butter Croissant", "Add to Order \$7.28")
        host.waitFor { screen -> screen.any { "Side: Baguette" in it } }
        host.tap("Side: Baguette")
        host.tap("Chips 150 Cal")
        val screen = host.waitFor { screen -> screen.any { "Side: Chips" in it } }
        assertTrue(screen.toString(), screen.any { "Side: Chips" in it } && "The side for this item has changed." in screen)
    }
}

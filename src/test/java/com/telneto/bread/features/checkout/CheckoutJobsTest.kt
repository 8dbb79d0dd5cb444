package com.telneto.bread.features.checkout

import app.di2.DaggerAppComponent
import app.location.CartItemSource
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

/** The cart and checkout jobs, from home's My Order with a cart the app's cart model holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class CheckoutJobsTest {
    /** Starts the app, puts a croissant into a new cart at the café through the cart model, opens the cart. */
    private fun cartWithACroissant(): Host {
        val host = Host().start()
        val cartModel = (TelnetoApp.getAppComponent() as DaggerAppComponent).cartModelProvider.get()
        cartModel.setCart(cartModel.createCart(Cart(203L, null)))
        cartModel.addItems(listOf(CartItem("Butter Croissant").apply { itemId = 1201 }), CartItemSource.NONE)
        host.tap("My Order")
        host.settleUntil { "Butter Croissant" in it }
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
        return host
    }

    private fun Host.settleUntil(test: (List<String>) -> Boolean) {
        repeat(20) { if (!test(screen())) settle() }
        assertTrue(screen().toString(), test(screen()))
    }

    private fun serverCart() = BackendServer.startLocal().carts.values.last()

    @Test
    fun aQuantityChangeUpdatesTheCartAndTheCheckoutTotal() {
        val host = cartWithACroissant()
        host.tap("Qty")
        host.tap("3")
        host.settleUntil { "[Continue (\$8.97)]" in it }
        assertEquals("8.97", serverCart().getAsJsonObject("cartSummary").get("totalPrice").asString)
        host.tap("Continue")
        host.settleUntil { "[Place Order \$8.97]" in it }
    }

    @Test
    fun placingAnOrderWithoutPaymentAsksForOne() {
        val host = cartWithACroissant()
        val ordersBefore = BackendServer.startLocal().orders.size
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        // The first press brings the fees into view, the second places the order.
        host.tap("Place Order")
        host.tap("Place Order")
        host.settleUntil { "Please add a payment method." in it }
        assertEquals(ordersBefore, BackendServer.startLocal().orders.size)
    }
}

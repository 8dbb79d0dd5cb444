package com.telneto.bread.features.checkout

import app.di2.DaggerAppComponent
import app.location.CartItemSource
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.Wallet
import com.google.gson.JsonParser
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.host.Host
import com.telneto.bread.network.repositories.CafeNetworkRepository
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.views.orderconfirmation.OrderConfirmationActivity
import com.telneto.bread.views.orderconfirmation.OrderStatusActivity
import com.telneto.bread.views.orderconfirmation.recovery.OrderHelpActivity
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer
import java.net.HttpURLConnection
import java.net.URL

/** The cart and checkout jobs, from home's My Order with a cart the app's cart model holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class CheckoutJobsTest {
    /** From home, a delivery's address form for a typed address the stand-in's address search finds. */
    private fun deliveryAddressForm(signedInAs: String? = null): Host {
        val host = Host().start()
        signedInAs?.let { (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get().signIn(it, "Bread123!", false, false); host.settle() }
        listOf("New Order", "Delivery", "Add address").forEach(host::tap)
        host.type("12 River R")
        host.settleUntil { "12 River Road, Springfield, MO, 65804" in it }
        host.tap("12 River Road, Springfield, MO, 65804")
        host.settleUntil { "[Done]" in it }
        return host
    }

    /**
     * Starts the app; as the café's confirmation does, loads the café's menu and creates a pick-up cart
     * there, puts a loaf into it through the cart model (a croissant there is the café's free pastry), and opens the cart from My Order.
     */
    private fun cartWithALoaf(signedInAs: String? = null): Host {
        val host = Host().start()
        val component = TelnetoApp.getAppComponent() as DaggerAppComponent
        signedInAs?.let { component.telnetoAccountManagerProvider.get().signIn(it, "Bread123!", false, false); host.settle() }
        val cafes = component.cafeRepositoryProvider.get() as CafeNetworkRepository
        val cafe = runBlocking { cafes.executeSearchCafes(CafeSearchParameters(203L)) }!!.getCafeList().first()
        runBlocking { (component.orderRepository.get() as OrderMenuRepository).menuCache.loadMenu(203L, null) }
        val cartModel = component.cartModelProvider.get()
        cartModel.createCartForCafe(CafeModel(cafe), OrderType.RPU, PickupTime(DateTime.now(), DateTimeZone.UTC, true), 10, null, null)
        cartModel.addItems(listOf(CartItem().apply { itemId = 1101; name = "Whole Loaf" }), CartItemSource.NONE)
        host.tap("My Order")
        host.settleUntil { "Whole Loaf" in it }
        assertTrue(host.activity.javaClass.name, host.activity is CartActivity)
        return host
    }

    private fun Host.settleUntil(test: (List<String>) -> Boolean) = waitFor(test).let { assertTrue(it.toString(), test(it)) }

    private fun Host.typeACard() {
        tap("Checkout payment")
        tap("Add credit card")
        listOf("4111111111111111", "12/30", "123", "62701").forEach(::type)
        tap("Save")
        settleUntil { it.any { line -> line.startsWith("[Checkout payment") && "1111" in line } }
    }

    @Test
    fun aQuantityChangeThenACardTypedInPlacesTheOrder() {
        val host = cartWithALoaf()
        host.tap("Qty")
        host.tap("3")
        host.settleUntil { "[Continue (\$16.47)]" in it }
        host.tap("Continue")
        host.settleUntil { "[Place Order \$16.47]" in it }
        host.typeACard()
        // The first press brings the fees into view, the second places the order.
        host.tap("Place Order")
        host.tap("Place Order")
        host.waitFor { host.activity is OrderConfirmationActivity }
        assertTrue(host.activity.javaClass.name, host.activity is OrderConfirmationActivity)
        val order = BackendServer.startLocal().orders.last()
        assertEquals("16.47", order.get("totalPrice").asString)
        assertEquals("JAVA", order.getAsJsonObject("payment").getAsJsonObject("payment").getAsJsonArray("creditCards")[0].asJsonObject.get("encBlockType").asString)
        assertEquals(3, order.getAsJsonObject("cart").getAsJsonArray("items").sumOf { it.asJsonObject.get("quantity").asInt })
    }

    @Test
    fun placingAnOrderWithoutPaymentAsksForOne() {
        val host = cartWithALoaf()
        val ordersBefore = BackendServer.startLocal().orders.size
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        host.tap("Place Order")
        host.tap("Place Order")
        host.settleUntil { "Please add a payment method." in it }
        assertEquals(ordersBefore, BackendServer.startLocal().orders.size)
    }

    @Test
    fun anItemSoldOutDuringCheckoutStopsTheOrderWithItsMessage() {
        val host = cartWithALoaf()
        val server = BackendServer.startLocal()
        val ordersBefore = server.orders.size
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        host.typeACard()
        server.stockedOut += 1101L
        try {
            host.tap("Place Order")
            host.tap("Place Order")
            host.settleUntil { "Checkout unavailable" in it && it.any { line -> "An item in your order is no longer available." in line } }
        } finally {
            server.stockedOut -= 1101L
        }
        assertEquals(ordersBefore, server.orders.size)
    }

    @Test
    fun theConfirmationFollowsThePlacedOrdersStatusOnTheServer() {
        val host = cartWithALoaf()
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        host.typeACard()
        host.tap("Place Order")
        host.tap("Place Order")
        host.settleUntil { "Order received" in it }
        // The order's ready time comes: the kitchen has finished it.
        BackendServer.startLocal().orders.last().getAsJsonObject("dates").addProperty("ordFulfill", DateTime.now().minusMinutes(1).toString())
        host.settleUntil { "Your order is ready" in it }
    }

    /** A member of the test's own ([id]), whose card is stored on the account earlier ([isDefault] or not); the card's token. */
    private fun cardholder(id: String, isDefault: Boolean): String {
        val server = BackendServer.startLocal()
        server.accounts["cardholder$id@example.com"] = JsonParser.parseString(
            """{"username":"cardholder$id@example.com","emailAddress":"cardholder$id@example.com","password":"Bread123!",
            "customerId":"$id","firstName":"Cy","lastName":"Holder","phoneNumber":"3145550101",
            "addresses":[{"id":1,"addressLine1":"1 Main St","city":"St. Louis","state":"MO","zip":"63101","country":"US"}]}"""
        ).asJsonObject
        return (URL(server.baseUrl + "/users/$id/paymentmethods/v3/creditCard").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"creditCard":{"cardNumber":"4111111111111111","creditCardType":"VISA","expirationDate":"12/30"},"isDefault":$isDefault}""".toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject.get("token").asString
        }
    }

    private fun Host.placeOrderPaidWith(token: String) {
        tap("Place Order")
        tap("Place Order")
        waitFor { activity is OrderConfirmationActivity }
        assertTrue(activity.javaClass.name, activity is OrderConfirmationActivity)
        val card = BackendServer.startLocal().orders.last().getAsJsonObject("payment").getAsJsonObject("payment").getAsJsonArray("creditCards")[0].asJsonObject
        assertEquals(token, card.getAsJsonArray("tokens")[0].asJsonObject.get("tokenValue").asString)
    }

    @Test
    fun aMembersDefaultCardIsOnTheCheckoutAsItOpensAndPaysTheOrder() {
        val token = cardholder("9301", isDefault = true)
        val host = cartWithALoaf("cardholder9301@example.com")
        host.tap("Continue")
        // The drawer loads the member's payment methods and applies the default card: nothing typed in.
        host.settleUntil { it.any { line -> line.startsWith("[Checkout payment") && "1111" in line } }
        host.placeOrderPaidWith(token)
    }

    @Test
    fun aStoredCardPickedOnThePaymentPageAndSavedPaysTheOrder() {
        val token = cardholder("9302", isDefault = false)
        val host = cartWithALoaf("cardholder9302@example.com")
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Checkout payment") } }
        host.tap("Checkout payment")
        host.settleUntil { "[[ ] VISA*1111]" in it }
        host.tap("VISA*1111")
        host.tap("Save")
        host.settleUntil { it.any { line -> line.startsWith("[Checkout payment") && "1111" in line } }
        host.placeOrderPaidWith(token)
    }

    @Test
    fun aCardNumberFailingItsCheckDigitIsRefusedOnTheCardForm() {
        val host = cartWithALoaf()
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Checkout payment") } }
        host.tap("Checkout payment")
        host.tap("Add credit card")
        listOf("4242424242424241", "12/30", "123", "62701").forEach(host::type)
        host.tap("Save")
        host.settleUntil { "Enter a valid card number." in it }
        // The card does not go back to the checkout: the form stays open.
        assertTrue(host.activity.javaClass.name, host.activity is com.telneto.bread.views.CreditCardActivity)
    }

    @Test
    fun aPromoCodeTheServerKnowsTakesItsAmountOff() {
        val host = cartWithALoaf()
        host.tap("Add promo code")
        host.type("bread1")
        host.tap("Apply")
        host.settleUntil { "[Continue (\$4.49)]" in it && "[Remove promo code]" in it }
        host.tap("Continue")
        host.settleUntil { "[Discounts -\$1.00]" in it }
    }

    @Test
    fun aTypedAddressSetsUpADeliveryWhosePlacedOrderShowsItsStatusAndHelp() {
        val host = deliveryAddressForm()
        host.type("4175550100")
        host.tap("Done")
        host.settleUntil { "Riverside" in it && "[ASAP]" in it }
        host.tap("ASAP")
        host.tap("Continue")
        host.settleUntil { "[Bakery]" in it }
        host.tap("Bakery")
        host.settleUntil { "[Croissant \$2.99 Add]" in it }
        listOf("Croissant \$2.99 Add", "Add", "My Order").forEach(host::tap)
        host.settleUntil { "[Continue (\$2.99)]" in it }
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        host.typeACard()
        host.tap("Place Order")
        host.tap("Place Order")
        host.waitFor { host.activity is OrderStatusActivity }
        assertTrue(host.activity.javaClass.name, host.activity is OrderStatusActivity)
        assertTrue(host.screen().toString(), host.screen().any { "scheduled for delivery" in it && " between " in it })
        val cart = BackendServer.startLocal().orders.last().getAsJsonObject("cart")
        assertEquals("12 River Road", cart.getAsJsonObject("deliveryInfo").get("address1").asString)
        assertEquals(418, cart.getAsJsonArray("cafes")[0].asJsonObject.get("id").asInt)
        host.tap("Need help?")
        assertTrue(host.activity.javaClass.name, host.activity is OrderHelpActivity)
    }

    @Test
    fun deliveryInstructionsTypedOnTheAddressFormGoWithTheDeliveryCart() {
        val host = deliveryAddressForm()
        // Typing fills the first empty field: the phone, its extension, the second line, then the instructions.
        listOf("4175550100", "12", "Apt 2", "Ring twice").forEach(host::type)
        host.tap("Done")
        host.settleUntil { "[ASAP]" in it }
        host.tap("ASAP")
        host.tap("Continue")
        host.settleUntil { "[Bakery]" in it }
        val cart = BackendServer.startLocal().carts.values.last()
        assertEquals("Ring twice", cart.getAsJsonObject("deliveryInfo").get("instructions").asString)
        // The address the cart keeps holds the state as its state, not as its country.
        val address = (TelnetoApp.getAppComponent() as DaggerAppComponent).cartModelProvider.get().deliveryAddress!!
        assertEquals("MO", address.state)
        assertNull(address.country)
    }

    @Test
    fun anAddressUntickedForSavingIsNotSavedOnTheMembersAccount() {
        cardholder("9304", isDefault = false)
        val host = deliveryAddressForm("cardholder9304@example.com")
        host.tap("checked")
        host.settleUntil { "[unchecked]" in it }
        host.tap("Done")
        host.settleUntil { "[ASAP]" in it }
        assertEquals("[]", URL(BackendServer.startLocal().baseUrl + "/users/9304/v2/addresses").readText())
    }

    @Test
    fun payPalIsAmongThePaymentChoicesAtACafeWhoseDataAcceptsItAndItsRefusalShowsTheAppsMessage() {
        val host = cartWithALoaf()
        host.tap("Continue")
        host.settleUntil { it.any { line -> line.startsWith("[Place Order") } }
        host.tap("Checkout payment")
        // Main Street has PayPal's café feature and the config turns PayPal on.
        host.settleUntil { "PayPal" in it && "[Add PayPal]" in it }
        // The gateway stand-in refuses the client token: the page's snackbar shows the app's message.
        host.tap("Add PayPal")
        host.settleUntil { "Something unexpected happened. Please try again." in it }
    }

    @Test
    fun googlePayIsAmongThePaymentChoicesOnceTheWalletIsReady() {
        // The wallet answers ready only when a test gives it the data it would return.
        Wallet.testPaymentData = PaymentData.fromJson("""{"paymentMethodData":{"tokenizationData":{"token":"wallet-token"}}}""")
        try {
            val host = cartWithALoaf()
            host.tap("Continue")
            host.settleUntil { it.any { line -> line.startsWith("[Checkout payment") } }
            host.tap("Checkout payment")
            host.settleUntil { it.any { line -> "Pay with Google Pay" in line } }
            host.tap("Pay with Google Pay")
            host.settleUntil { "[[x] Pay with Google Pay]" in it }
        } finally {
            Wallet.testPaymentData = null
        }
    }
}

package com.telneto.bread.features.menu

import com.google.gson.JsonParser
import com.telneto.bread.TelnetoApp
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsActivity
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.features.menu.eldavo.landing.EldaVoLandingActivity
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.features.cafes.seedAnnsPastOrder
import com.telneto.bread.features.cafes.recentsWithACart
import com.telneto.bread.features.pdp.PlacardNutritionActivity
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardActivity
import com.telneto.bread.host.Host
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The menu's jobs, from the start: a category's products, a product's page and its add to the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class MenuJobsTest {
    /** The whole loaf's page, through the café's Bakery category. */
    private fun loafPage(): Host = cafesMenu().also { host -> listOf("Bakery", "Whole Loaf \$5.49 Add").forEach(host::tap) }

    /** The menu of a café found by a typed town, from the start. */
    private fun cafesMenu(): Host = Host().start().also { host ->
        listOf("New Order", "Rapid Pick-Up").forEach(host::tap)
        host.type("Springfield")
        listOf("Search", "Select café", "In Café", "Later", "Continue", "Menu").forEach(host::tap)
    }

    @Test
    fun aBakeryProductOpenedFromItsCategoryIsAddedToTheCafesCart() {
        val host = cafesMenu()
        host.tap("Bakery")
        assertTrue(host.activity.javaClass.name, host.activity is ProductGridActivity)
        assertTrue(host.screen().toString(), "[Croissant \$2.99 Add]" in host.screen())

        host.tap("Croissant \$2.99 Add")
        assertTrue(host.activity.javaClass.name, host.activity is PlacardDetailsActivity)
        host.tap("Add")

        // The croissant's item (1201 in the menu data) is in the cart the server keeps.
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }
        assertTrue(items.toString(), items.any { it.asJsonObject.get("itemId")?.asLong == 1201L })
    }

    @Test
    fun aCustomizableProductGoesToTheCartWithItsSlicing() {
        val host = loafPage()
        host.tap("Add")

        // The loaf (1101) carries its slicing (Unsliced, 5111 in the customizations data) as a child item.
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }
        val loaf = items.map { it.asJsonObject }.first { it.get("itemId")?.asLong == 1101L }
        assertTrue(loaf.toString(), loaf.getAsJsonArray("childItems").any { it.asJsonObject.get("itemId")?.asLong == 5111L })
    }

    @Test
    fun aLoafSlicedOnTheCustomizationsScreenGoesToTheCartSliced() {
        val host = loafPage()
        host.tap("Customize")
        assertTrue(host.activity.javaClass.name, host.activity is CustomizationsActivity)
        listOf("Sliced", "Apply", "Add").forEach(host::tap)

        // A loaf (1101) in the cart carries the chosen slicing (Sliced, 5112 in the customizations data).
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }.map { it.asJsonObject }
        assertTrue(items.toString(), items.any { loaf ->
            loaf.get("itemId")?.asLong == 1101L && loaf.getAsJsonArray("childItems").any { it.asJsonObject.get("itemId")?.asLong == 5112L }
        })
    }

    @Test
    fun specialInstructionsSavedOnAProductPageGoWithItToTheCart() {
        val host = cafesMenu()
        listOf("Bakery", "Croissant \$2.99 Add", "Add special instructions").forEach(host::tap)
        host.type("Sam")
        host.type("No butter")
        host.tap("Save")
        host.tap("Add special instructions")
        val fields = host.screen()
        assertTrue(fields.toString(), "<Name on the order: Sam>" in fields && "<Special instructions: No butter>" in fields)
        // Left unchanged, the reopened text closes at once, without the unsaved-changes sheet.
        host.tap("(Back)")
        assertTrue(host.screen().toString(), host.activity is PlacardDetailsActivity)
        host.tap("Add")
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }.map { it.asJsonObject }
        assertTrue(items.toString(), items.any { it.get("msgPreparedFor")?.asString == "Sam" && it.get("msgKitchen")?.asString == "No butter" })
    }

    @Test
    fun aProductsNutritionRowOpensItsNutrients() {
        val host = cafesMenu()
        listOf("Bakery", "Croissant \$2.99 Add", "310 Cal").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is PlacardNutritionActivity)
        assertTrue(host.screen().toString(), "Sodium 300 mg" in host.screen())
    }

    @Test
    fun aMenuSearchFindsTheProductAndOpensItsPage() {
        val host = cafesMenu()
        listOf("Search the menu").forEach(host::tap)
        host.type("Crois")
        assertTrue(host.screen().toString(), "[Butter Croissant \$2.99 Add]" in host.screen()) // the card is pressed as a whole
        host.tap("Add")
        assertTrue(host.activity.javaClass.name, host.activity is PlacardDetailsActivity)
    }

    @Test
    fun aFamilyFeastCategoryOpensItsLandingPage() {
        val host = cafesMenu()
        listOf("Family Feast").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is EldaVoLandingActivity)
        assertTrue(host.screen().toString(), "Choose four entrées" in host.screen())
    }

    @Test
    fun aMixAndMatchComboOpensAndTakesAPickFromItsProductPage() {
        val host = cafesMenu()
        listOf("Pick Two").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is MixAndMatchActivity)
        // A pick opens its product page, whose Add hands the item back to the combo screen.
        listOf("Tomato Soup \$4.29 Select", "Add").forEach(host::tap)
        assertTrue(host.activity.javaClass.name, host.activity is MixAndMatchActivity)
        // A second pick and Add to Cart put the combo (9001 in the menu data) with both picks in the server's cart.
        listOf("Pastry", "Butter Croissant \$2.99 Select", "Add", "Add to Cart").forEach(host::tap)
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }.map { it.asJsonObject }
        assertTrue(items.toString(), items.any { combo ->
            combo.get("itemId")?.asLong == 9001L && combo.getAsJsonArray("childItems").map { it.asJsonObject.get("itemId").asLong }.containsAll(listOf(2101L, 1201L))
        })
    }

    @Test
    fun aYouPickTwoComboListsItsPartsAndGoesToTheCartWithBothPicksAndItsSide() {
        val host = cafesMenu()
        host.tap("You Pick Two")
        assertTrue(host.activity.javaClass.name, host.activity is ComboActivity)
        assertTrue(host.screen().toString(), listOf("[Soups]", "[Tomato Soup]", "[Butter Croissant]").all { it in host.screen() })
        // Two picks make the summary, whose add button names the total (the default side, a free Baguette 4201).
        listOf("Tomato Soup", "Butter Croissant", "Add to Order \$7.28").forEach(host::tap)
        val items = server.BackendServer.startLocal().carts.values.flatMap { it.getAsJsonArray("items")?.toList().orEmpty() }.map { it.asJsonObject }
        assertTrue(items.toString(), items.any { combo ->
            combo.get("itemId")?.asLong == 9101L && combo.getAsJsonArray("childItems").map { it.asJsonObject.get("itemId").asLong }.containsAll(listOf(2101L, 1201L, 4201L))
        })
    }

    @Test
    fun aCategoryTabShowsItsCategorysProducts() {
        val host = cafesMenu()
        listOf("Bakery", "Soups").forEach(host::tap)
        assertTrue(host.screen().toString(), "[Cup \$4.29 Add]" in host.screen() && "[Croissant \$2.99 Add]" !in host.screen())
    }

    @Test
    fun aRetiredProductFoundByTheMenuSearchOpensItsRetiredPage() {
        val host = cafesMenu()
        host.tap("Search the menu")
        host.type("Pumpkin")
        host.tap("Pumpkin Muffin")
        assertTrue(host.activity.javaClass.name, host.activity is RetiredPlacardActivity)
        // The page offers the product's replacement (the croissant, as the menu data recommends it).
        assertTrue(host.screen().toString(), listOf("RETIRED", "Butter Croissant", "[Add]").all { it in host.screen() })
    }

    @Test
    fun aRetiredItemOfAPastOrderOpensItsRetiredPageFromTheRecents() {
        // Ann's past order of a muffin (1301), whose product (13) has retired since.
        val backEnd = server.BackendServer.startLocal().apply { seedAnnsPastOrder() }
        backEnd.orders += JsonParser.parseString("""{"orderId": 5002, "cartId": "5002", "cart": {"customer": {"id": "7001"},
            "cafes": [{"id": 203}], "cartSummary": {"destination": "RPU", "totalPrice": 2.79, "orderFulfillmentDT": "2026-12-11T12:00:00+00:00"},
            "items": [{"itemId": 1301, "name": "Muffin", "quantity": 1, "type": "PRODUCT"}]}}""").asJsonObject
        try {
            val host = recentsWithACart()
            host.tap("Muffin")
            assertTrue(host.activity.javaClass.name, host.activity is RetiredPlacardActivity)
        } finally {
            backEnd.orders.removeAll { it.get("orderId").asLong == 5002L }
        }
    }
}

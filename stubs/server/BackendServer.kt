/*
 * Stands in for the app's back end (the hosts the Retrofit services in
 * com.telneto.bread.network.services call): a small HTTP server on 127.0.0.1.
 * It answers from the JSON files in stubs/server/data and keeps what is posted to it (account,
 * carts, orders) in memory.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong

/**
 * The stand-in back end. Routes are matched on method and path; the host of the request is not
 * looked at, so the app's several base URLs all land here once the app's base-URL setting
 * ([URL_PROPERTY]) points at [baseUrl].
 */
class BackendServer(private val dataDir: File = defaultDataDir()) {

    /** One request as the server saw it. */
    data class Received(val method: String, val path: String, val query: String?, val body: String)

    private class Reply(val status: Int, val body: JsonElement?)

    private class Route(val method: String, pattern: String, val handle: (List<String>, Received) -> Reply) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[a-zA-Z]+\\}"), "([^/]+)") + "/?$")
    }

    private var http: HttpServer? = null
    private val ids = AtomicLong(1000)

    /** Every request received, oldest first. */
    val received: MutableList<Received> = Collections.synchronizedList(ArrayList())

    /** Carts by cart id, as created and changed by the app. */
    val carts: MutableMap<String, JsonObject> = Collections.synchronizedMap(LinkedHashMap())

    /** Orders placed (paid carts), oldest first. */
    val orders: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** Registered accounts by lower-cased user name or e-mail address. */
    val accounts: MutableMap<String, JsonObject> = Collections.synchronizedMap(LinkedHashMap())

    /** Signed-in accounts by the access token handed out at sign-in. */
    private val sessions: MutableMap<String, JsonObject> = Collections.synchronizedMap(HashMap())

    val baseUrl: String
        get() = "http://127.0.0.1:" + (http ?: error("not started")).address.port

    private val routes = listOf(
        Route("POST", "/applicationconfig") { _, _ -> data("applicationconfig") },
        Route("GET", "/{cafeId}/menu/version") { _, _ -> data("menu-version") },
        Route("GET", "/en-US/{cafeId}/menu/v2/{version}") { _, _ -> data("menu") },
        Route("POST", "/search") { _, _ -> data("cafes") },
        Route("GET", "/{cafeId}/hours") { _, _ -> data("cafe-hours") },
        Route("GET", "/{cafeId}/messages") { _, _ -> Reply(200, JsonArray()) },
        Route("GET", "/{cafeId}/schedules") { _, _ -> data("schedules") },
        Route("GET", "/{cafeId}/{version}/schedules") { _, _ -> data("schedules") },
        Route("GET", "/itemsAvailable") { _, _ -> data("items-available") },
        Route("GET", "/loyalty-adapter/customer/{customerId}") { _, _ -> data("rewards") },
        Route("GET", "/loyalty-adapter/rewards/points-threshold-catalog") { _, _ -> Reply(200, JsonArray()) },
        Route("GET", "/users/{billingId}/recentcafes") { _, _ -> recentCafes() },
        Route("POST", "/dynamicpricing") { _, _ -> data("dynamic-pricing") },
        Route("GET", "/subscriptions/giftCardRules") { _, _ -> data("gift-card-rules") },
        Route("GET", "/users/{billingId}/paidSubscriptions") { _, _ -> data("subscriptions") },
        Route("POST", "/register") { _, r -> register(r) },
        Route("POST", "/v2/login") { _, r -> login(r) },
        Route("GET", "/users/{billingId}/v2/details") { g, _ -> account(g[0]) },
        Route("POST", "/cart") { _, r -> createCart(r) },
        Route("PUT", "/cart/{cartId}") { g, r -> updateCart(g[0], r) },
        Route("GET", "/cart/{cartId}/summary") { g, _ -> cart(g[0]) },
        Route("POST", "/v2/cart/{cartId}/item") { g, r -> addItems(g[0], r) },
        Route("PUT", "/cart/{cartId}/item/{sequenceNum}") { g, r -> updateItem(g[0], g[1], r) },
        Route("PUT", "/cart/{cartId}/updateMultiple") { g, r -> updateItems(g[0], r) },
        Route("POST", "/cart/{cartId}/removeMultiple") { g, r -> removeItems(g[0], r) },
        Route("POST", "/cart/{cartId}/checkout") { g, _ -> checkout(g[0]) },
        Route("POST", "/payment/v2/slot-submit/{cartId}") { g, r -> pay(g[0], r) },
        Route("GET", "/users/{billingId}/orderHistory") { _, _ -> Reply(200, JsonArray().also { a -> orders.forEach(a::add) }) },
    )

    fun start(): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val path = exchange.requestURI.rawPath.let { URLDecoder.decode(it, "UTF-8") }
            val request = Received(exchange.requestMethod, path, exchange.requestURI.rawQuery, body)
            received += request
            route(request)
        } catch (e: Exception) {
            Reply(500, error("SERVER_ERROR", e.toString()))
        }
        val bytes = (reply.body?.toString() ?: "").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun route(request: Received): Reply {
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.regex.find(request.path) ?: continue
            return synchronized(this) { route.handle(match.groupValues.drop(1), request) }
        }
        return Reply(404, error("NOT_FOUND", "${request.method} ${request.path}"))
    }

    private fun data(name: String): Reply {
        val file = File(dataDir, "$name.json")
        if (!file.isFile) return Reply(404, error("NOT_FOUND", name))
        return Reply(200, JsonParser.parseString(file.readText()))
    }

    /** An error body in the app's ErrorResponse shape. */
    private fun error(code: String, message: String, key: String? = null) = JsonObject().apply {
        addProperty("errorCode", code)
        addProperty("errorMessage", message)
        if (key != null) addProperty("errorMessageKey", key)
    }

    private fun json(request: Received): JsonElement =
        if (request.body.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(request.body)

    private fun JsonObject.text(vararg names: String): String? =
        names.firstNotNullOfOrNull { n -> get(n)?.takeIf { it.isJsonPrimitive }?.asString }

    // Account

    private fun register(request: Received): Reply {
        val body = json(request).takeIf { it.isJsonObject }?.asJsonObject
            ?: return Reply(400, error("INVALID_REQUEST", "no body"))
        val name = body.text("username", "emailAddress", "email")?.lowercase()
            ?: return Reply(400, error("INVALID_REQUEST", "no user name"))
        if (accounts.containsKey(name)) return Reply(409, error("USER_EXISTS", name))
        body.addProperty("customerId", ids.incrementAndGet().toString())
        accounts[name] = body
        return Reply(200, signIn(body))
    }

    private fun login(request: Received): Reply {
        val body = json(request).takeIf { it.isJsonObject }?.asJsonObject
            ?: return Reply(400, error("INVALID_REQUEST", "no body"))
        val account = body.text("username", "emailAddress", "email")?.lowercase()?.let { accounts[it] }
        if (account == null || account.text("password") != body.text("password")) {
            return Reply(401, error("INVALID_CREDENTIALS", "user name or password is wrong", INVALID_CREDENTIALS_KEY))
        }
        return Reply(200, signIn(account))
    }

    private fun signIn(account: JsonObject): JsonObject {
        val token = "token-" + ids.incrementAndGet()
        sessions[token] = account
        return JsonObject().apply {
            addProperty("customerId", account.text("customerId"))
            addProperty("username", account.text("username", "emailAddress", "email"))
            addProperty("emailAddress", account.text("emailAddress", "email", "username"))
            addProperty("firstName", account.text("firstName"))
            addProperty("lastName", account.text("lastName"))
            addProperty("accessToken", token)
        }
    }

    private fun account(billingId: String): Reply {
        val account = accounts.values.firstOrNull { it.text("customerId") == billingId }
            ?: return Reply(404, error("NOT_FOUND", billingId))
        return Reply(200, account.deepCopy().apply { remove("password") })
    }

    /** The cafes of the orders placed so far, most recent first. */
    private fun recentCafes(): Reply = Reply(200, JsonArray().also { ids ->
        orders.asReversed().mapNotNull { order ->
            order.getAsJsonObject("cart")?.getAsJsonArray("cafes")?.firstOrNull()?.asJsonObject?.get("id")?.asLong
        }.distinct().forEach(ids::add)
    })

    // Cart and order

    private fun cart(cartId: String): Reply =
        carts[cartId]?.let { Reply(200, it) } ?: Reply(404, error("CART_NOT_FOUND", cartId))

    private fun createCart(request: Received): Reply {
        val cart = json(request).takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: JsonObject()
        val cartId = ids.incrementAndGet().toString()
        cart.addProperty("cartId", cartId)
        cart.addProperty("cartStatus", "CREATED")
        if (!cart.has("items")) cart.add("items", JsonArray())
        carts[cartId] = cart
        return Reply(200, priced(cart))
    }

    private fun updateCart(cartId: String, request: Received): Reply {
        val old = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val cart = json(request).takeIf { it.isJsonObject }?.asJsonObject?.deepCopy() ?: old
        cart.addProperty("cartId", cartId)
        cart.addProperty("cartStatus", "UPDATED")
        if (!cart.has("items")) cart.add("items", old.getAsJsonArray("items") ?: JsonArray())
        carts[cartId] = cart
        return Reply(200, priced(cart))
    }

    private fun items(cart: JsonObject): JsonArray =
        cart.getAsJsonArray("items") ?: JsonArray().also { cart.add("items", it) }

    private fun addItems(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val body = json(request)
        val added = when {
            body.isJsonArray -> body.asJsonArray
            body.isJsonObject -> body.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
            else -> null
        } ?: return Reply(400, error("INVALID_REQUEST", "no items"))
        val items = items(cart)
        var next = items.maxOfOrNull { it.asJsonObject.get("sequenceNum")?.asLong ?: 0L } ?: 0L
        for (item in added) {
            val copy = item.asJsonObject.deepCopy()
            copy.addProperty("sequenceNum", ++next)
            items.add(copy)
        }
        cart.addProperty("cartStatus", "UPDATED")
        return Reply(200, priced(cart))
    }

    private fun updateItem(cartId: String, sequence: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val item = json(request).takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()
            ?: return Reply(400, error("INVALID_REQUEST", "no item"))
        val items = items(cart)
        val index = items.indexOfFirst { it.asJsonObject.get("sequenceNum")?.asString == sequence }
        if (index < 0) return Reply(404, error("ITEM_NOT_FOUND", sequence))
        item.addProperty("sequenceNum", sequence.toLong())
        items.set(index, item)
        return Reply(200, priced(cart))
    }

    private fun updateItems(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val changed = json(request).takeIf { it.isJsonArray }?.asJsonArray
            ?: return Reply(400, error("INVALID_REQUEST", "no items"))
        val items = items(cart)
        for (item in changed) {
            val sequence = item.asJsonObject.get("sequenceNum")?.asString
            val index = items.indexOfFirst { it.asJsonObject.get("sequenceNum")?.asString == sequence }
            if (index >= 0) items.set(index, item.asJsonObject.deepCopy())
        }
        return Reply(200, priced(cart))
    }

    private fun removeItems(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val body = json(request)
        val list = when {
            body.isJsonArray -> body.asJsonArray
            body.isJsonObject -> body.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
            else -> null
        } ?: JsonArray()
        val gone = list.map { it.asString }.toSet()
        val kept = JsonArray()
        items(cart).filter { it.asJsonObject.get("sequenceNum")?.asString !in gone }.forEach(kept::add)
        cart.add("items", kept)
        return Reply(200, priced(cart))
    }

    private fun checkout(cartId: String): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        if (items(cart).size() == 0) return Reply(400, error("CART_EMPTY", cartId))
        cart.addProperty("cartStatus", "CHECKEDOUT")
        return Reply(200, priced(cart))
    }

    private fun pay(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        if (items(cart).size() == 0) return Reply(400, error("CART_EMPTY", cartId))
        if (request.body.isBlank()) return Reply(400, error("INVALID_REQUEST", "no payment"))
        cart.addProperty("cartStatus", "CHECKEDOUT_PAID")
        val total = total(cart)
        val order = JsonObject().apply {
            addProperty("orderId", ids.incrementAndGet())
            addProperty("cartId", cartId)
            add("cart", cart.deepCopy())
            add("payment", json(request))
            addProperty("totalPrice", total)
        }
        orders += order
        return Reply(200, JsonObject().apply {
            addProperty("orderId", order.get("orderId").asLong)
            addProperty("cartId", cartId)
            addProperty("totalPrice", total)
        })
    }

    /** Each menu item's price by its item id, read from the menu data (its placards' opt sets). */
    private val menuPrices: Map<Long, BigDecimal> by lazy {
        val prices = HashMap<Long, BigDecimal>()
        val file = File(dataDir, "menu.json")
        if (file.isFile) {
            val placards = JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject("placards")
            placards?.entrySet()?.forEach { (_, placard) ->
                placard.asJsonObject.getAsJsonArray("optSets")?.forEach { optSet ->
                    val o = optSet.asJsonObject
                    val id = o.get("itemId")?.asLong
                    val price = o.get("price")?.asBigDecimal
                    if (id != null && price != null) prices[id] = price
                }
            }
        }
        prices
    }

    /**
     * Prices each item from the menu (its quantity times the menu price of its item id; an item
     * the menu does not know keeps the price it came with) and gives the cart's total.
     */
    private fun total(cart: JsonObject): BigDecimal =
        items(cart).fold(BigDecimal.ZERO) { sum, element ->
            val item = element.asJsonObject
            val quantity = item.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
            val unit = item.get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong?.let { menuPrices[it] }
            val itemTotal = if (unit != null) unit.multiply(BigDecimal(quantity))
                else item.get("totalPrice")?.takeIf { it.isJsonPrimitive }?.asBigDecimal ?: BigDecimal.ZERO
            item.addProperty("totalPrice", itemTotal)
            sum + itemTotal
        }

    private fun priced(cart: JsonObject): JsonObject {
        val summary = cart.getAsJsonObject("cartSummary") ?: JsonObject().also { cart.add("cartSummary", it) }
        val total = total(cart)
        summary.addProperty("subTotal", total)
        summary.addProperty("totalPrice", total)
        return cart
    }

    companion object {
        /** The setting the app reads its back end's address from (app.di.DebugUrlInterceptor). */
        const val URL_PROPERTY = "telneto.api.url"

        /** The error key of a failed sign-in (the app's invalid_credentials_error_key). */
        const val INVALID_CREDENTIALS_KEY = "mobile.login.invalid.credentials"

        @Volatile
        private var shared: BackendServer? = null

        /** The data files: `telneto.server.data` if set, else stubs/server/data of the project. */
        @JvmStatic
        fun defaultDataDir(): File =
            File(System.getProperty("telneto.server.data") ?: "stubs/server/data").absoluteFile

        /**
         * Starts the one server of this process (once) and points the app's base-URL setting at
         * it; the start and the tests call this.
         */
        @JvmStatic
        @Synchronized
        fun startLocal(): BackendServer {
            val server = shared ?: BackendServer().start().also { shared = it }
            System.setProperty(URL_PROPERTY, server.baseUrl)
            return server
        }
    }
}

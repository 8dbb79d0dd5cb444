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

    private class Reply(val status: Int, val body: JsonElement?, val location: String? = null)

    private class Route(val method: String, pattern: String, val handle: (List<String>, Received) -> Reply) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[a-zA-Z]+\\}"), "([^/]+)") + "/?$")
    }

    private var http: HttpServer? = null
    private val ids = AtomicLong(1000)

    /** The survey feedback posted, in order. */
    val feedback = ArrayList<JsonElement>()

    /** Every request received, oldest first. */
    val received: MutableList<Received> = Collections.synchronizedList(ArrayList())

    /** Carts by cart id, as created and changed by the app. */
    val carts: MutableMap<String, JsonObject> = Collections.synchronizedMap(LinkedHashMap())

    /** Orders placed (paid carts), oldest first. */
    val orders: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    /** Item ids the café has run out of: the data's stockout items (items-available.json), and any a test adds. */
    val stockedOut: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    /** Registered accounts by lower-cased user name or e-mail address. */
    val accounts: MutableMap<String, JsonObject> = Collections.synchronizedMap(LinkedHashMap())

    /** Signed-in accounts by the access token handed out at sign-in. */
    private val sessions: MutableMap<String, JsonObject> = Collections.synchronizedMap(HashMap())

    /** Sign-ins waiting for their account's two-factor code, by the login token handed out. */
    private val pendingSignIns: MutableMap<String, JsonObject> = Collections.synchronizedMap(HashMap())

    init {
        File(dataDir, "items-available.json").takeIf { it.isFile }?.let { file ->
            JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject("stockout")?.getAsJsonObject("item")?.keySet()?.forEach { stockedOut += it.toLong() }
        }
        // Accounts the data files ship (e.g. one with a two-factor code), besides those registered.
        File(dataDir, "accounts.json").takeIf { it.isFile }?.let { file ->
            JsonParser.parseString(file.readText()).asJsonArray.forEach { element ->
                val account = element.asJsonObject
                account.text("username", "emailAddress", "email")?.lowercase()?.let { accounts[it] = account }
            }
        }
    }

    val baseUrl: String
        get() = "http://127.0.0.1:" + (http ?: error("not started")).address.port

    private val routes = listOf(
        Route("POST", "/applicationconfig") { _, _ -> applicationConfig() },
        Route("GET", "/{cafeId}/menu/version") { _, _ -> data("menu-version") },
        Route("GET", "/en-US/{cafeId}/menu/v2/{version}") { g, _ -> menuFor(g[0]) },
        Route("GET", "/en-US/{cafeId}/{productId}/customizations") { g, _ -> customizations(g[0], g[1]) },
        Route("GET", "/en-US/{cafeId}/{productId}/{version}/customizations") { g, _ -> customizations(g[0], g[1]) },
        Route("POST", "/search") { _, r -> searchCafes(r) },
        Route("GET", "/{cafeId}/hours") { g, r -> cafeHours(g[0], r) },
        Route("GET", "/{cafeId}/messages") { _, _ -> Reply(200, JsonArray()) },
        Route("GET", "/{cafeId}/schedules") { _, _ -> data("schedules") },
        Route("GET", "/{cafeId}/{version}/schedules") { _, _ -> data("schedules") },
        Route("GET", "/itemsAvailable") { _, _ -> data("items-available") },
        Route("GET", "/loyalty-adapter/customer/{customerId}") { g, _ -> rewards(g[0]) },
        Route("GET", "/loyalty-adapter/rewards/points-threshold-catalog") { _, _ -> Reply(200, JsonArray()) },
        Route("GET", "/users/{billingId}/recentcafes") { _, _ -> recentCafes() },
        Route("POST", "/dynamicpricing") { _, r -> dynamicPricing(r) },
        Route("GET", "/subscriptions/giftCardRules") { _, _ -> data("gift-card-rules") },
        Route("GET", "/users/{billingId}/paidSubscriptions") { g, _ -> paidSubscriptions(g[0]) },
        Route("POST", "/register") { _, r -> register(r) },
        // The survey service (its own host and path): a token, the survey forms the data ship, and the feedback kept.
        Route("POST", "/publicAPI/v2/accessToken") { _, _ -> Reply(200, JsonObject().apply {
            addProperty("accessToken", "survey-" + ids.incrementAndGet()); addProperty("ttl", 3_600_000L); addProperty("createTime", System.currentTimeMillis()) }) },
        Route("GET", "/publicAPI/v2/configuration") { _, _ -> data("survey-configuration") },
        Route("POST", "/publicAPI/v2/feedback") { _, r -> feedback += json(r); Reply(200, JsonObject().apply { addProperty("uuid", "feedback-" + ids.incrementAndGet()) }) },
        Route("POST", "/v2/login") { _, r -> login(r) },
        Route("POST", "/sso/otp/checkUsername") { _, r -> checkUsername(r) },
        Route("POST", "/sso/mfa/trigger") { _, r -> sendLoginCode(r) },
        Route("PUT", "/sso/mfa/verify") { _, r -> verifyLoginCode(r) },
        Route("GET", "/users/{billingId}/v2/details") { g, _ -> account(g[0]) },
        Route("POST", "/cart") { _, r -> createCart(r) },
        Route("PUT", "/cart/{cartId}") { g, r -> updateCart(g[0], r) },
        Route("GET", "/cart/{cartId}/summary") { g, _ -> cart(g[0]) },
        Route("POST", "/cart/{cartId}/discounts/v2") { g, _ -> cartDiscounts(g[0]) },
        Route("POST", "/v2/cart/{cartId}/item") { g, r -> addItems(g[0], r) },
        Route("PUT", "/cart/{cartId}/item/{sequenceNum}") { g, r -> updateItem(g[0], g[1], r) },
        Route("PUT", "/cart/{cartId}/updateMultiple") { g, r -> updateItems(g[0], r) },
        Route("POST", "/cart/{cartId}/removeMultiple") { g, r -> removeItems(g[0], r) },
        Route("POST", "/cart/{cartId}/checkout") { g, _ -> checkout(g[0]) },
        Route("POST", "/payment/v2/slot-submit/{cartId}") { g, r -> pay(g[0], r) },
        Route("GET", "/users/{billingId}/userpreferences") { g, _ -> Reply(200, userData(g[0]).preferences) },
        Route("PUT", "/users/{billingId}/userpreferences") { g, r -> putPreferences(g[0], r) },
        Route("PUT", "/users/{billingId}/birthdate") { g, r -> putBirthDate(g[0], r) },
        Route("PUT", "/users/{billingId}") { g, r -> updateAccount(g[0], r) },
        Route("POST", "/users/{billingId}/changePassword") { g, r -> changePassword(g[0], r) },
        Route("POST", "/users/{billingId}/terminateAccount") { g, _ -> terminate(g[0]) },
        Route("GET", "/users/{billingId}/v2/addresses") { g, _ -> Reply(200, userData(g[0]).list("addresses")) },
        Route("GET", "/users/{billingId}/v2/recentaddresses") { g, _ -> Reply(200, userData(g[0]).list("addresses").reversedCopy()) },
        Route("POST", "/users/{billingId}/v2/addresses") { g, r -> addTo(g[0], "addresses", "id", r) },
        Route("PUT", "/users/{billingId}/v2/addresses/{addressId}") { g, r -> replaceIn(g[0], "addresses", "id", g[1], r) },
        Route("DELETE", "/users/{billingId}/v2/addresses/{addressId}") { g, _ -> removeFrom(g[0], "addresses", "id", g[1]) },
        Route("GET", "/users/{billingId}/v2/phone") { g, _ -> Reply(200, userData(g[0]).list("phones")) },
        Route("POST", "/users/{billingId}/v2/phone") { g, r -> addTo(g[0], "phones", "id", r) },
        Route("PUT", "/users/{billingId}/v2/phone/{phoneId}") { g, r -> replaceIn(g[0], "phones", "id", g[1], r) },
        Route("DELETE", "/users/{billingId}/v2/phone/{phoneId}") { g, _ -> removeFrom(g[0], "phones", "id", g[1]) },
        Route("GET", "/users/{billingId}/paymentmethods") { g, _ -> paymentMethods(g[0]) },
        Route("POST", "/users/{billingId}/paymentmethods/v3/creditCard") { g, r -> addCard(g[0], "creditCards", r) },
        Route("PUT", "/users/{billingId}/paymentmethods/creditCard/v2/{token}") { g, r -> replaceIn(g[0], "creditCards", "token", g[1], r) },
        Route("DELETE", "/users/{billingId}/paymentmethods/creditCard/{token}") { g, _ -> removeFrom(g[0], "creditCards", "token", g[1]) },
        Route("POST", "/users/{billingId}/paymentmethods/giftCard") { g, r -> addGiftCard(g[0], r) },
        Route("POST", "/payment/v2/balanceinquiry") { _, r -> balanceInquiry(r) },
        // A client token for the PayPal flow, made here; PayPal's gateway itself is not reachable (its stand-in refuses).
        Route("GET", "/payment/paypal/client-token") { _, _ -> Reply(200, JsonObject().apply { addProperty("tokenValue", "client-token-" + ids.incrementAndGet()); addProperty("tokenType", "CLIENT_TOKEN") }) },
        Route("DELETE", "/users/{billingId}/paymentmethods/giftCard/{token}") { g, _ -> removeFrom(g[0], "giftCards", "token", g[1]) },
        Route("POST", "/users/{billingId}/paymentmethods/campuscard") { g, r -> addCard(g[0], "campusCards", r) },
        Route("DELETE", "/users/{billingId}/paymentmethods/campuscard/{token}") { g, _ -> removeFrom(g[0], "campusCards", "token", g[1]) },
        Route("GET", "/users/{billingId}/favoritecafe") { g, _ -> Reply(200, userData(g[0]).list("favoriteCafes")) },
        Route("POST", "/users/{billingId}/favoritecafe") { g, r -> addFavoriteCafe(g[0], r) },
        Route("DELETE", "/users/{billingId}/favoritecafe/{storeNumber}") { g, _ -> removeFrom(g[0], "favoriteCafes", "storeNumber", g[1]) },
        Route("GET", "/users/{billingId}/favorites") { g, _ -> favorites(g[0]) },
        Route("POST", "/users/{billingId}/favorite-groups/{groupId}/favorites") { g, r -> addTo(g[0], "favorites", "favoriteId", r) },
        Route("DELETE", "/users/{billingId}/favorites/{favoriteId}") { g, _ -> removeFrom(g[0], "favorites", "favoriteId", g[1]) },
        Route("GET", "/users/{billingId}/mostRecentCafe") { _, _ -> mostRecentCafe() },
        Route("GET", "/searchTerm") { _, r -> search(r) },
        Route("GET", "/users/{billingId}/orderHistory") { g, _ -> orderHistory(g[0]) },
        Route("GET", "/egift/catalog") { _, _ -> data("egift-catalog") },
        Route("POST", "/subscription-adapter/calculatePrices") { _, r -> subscriptionPrices(r) },
        Route("POST", "/users/{billingId}/subscribe") { g, r -> subscribe(g[0], r) },
        Route("POST", "/users/{billingId}/unsubscribe/{programId}") { g, _ -> unsubscribe(g[0], g[1]) },
        Route("POST", "/users/{billingId}/updateSubscription") { g, r -> updateSubscription(g[0], r) },
        Route("GET", "/users/{customerId}/option-rewards/{programId}") { g, _ -> cancellationOffers(g[0], g[1]) },
        Route("POST", "/calculateprice") { _, r -> subscriptionPrice(r) },
        Route("GET", "/users/{billingId}/scanning/paymentMethods") { g, _ -> scanningPaymentMethods(g[0]) },
        Route("POST", "/en-US/nutrition/{cafeId}") { _, r -> nutrition(r) },
        Route("POST", "/en-US/v2/nutrition/{cafeId}") { _, r -> nutrition(r) },
        Route("POST", "/en-US/v2/nutrition/{version}/{cafeId}") { _, r -> nutrition(r) },
        Route("GET", "/f/open-in-app") { _, r -> openInApp(r.path) },
        Route("GET", "/f/open-in-app/{link}") { _, r -> openInApp(r.path) },
        Route("POST", "/cart/{cartId}/applydiscounts") { g, r -> applyDiscounts(g[0], r) },
        Route("GET", "/validateAddress") { _, r -> Reply(200, JsonArray().also { list -> addresses(query(r, "address")).forEach(list::add) }) },
        Route("GET", "/{cafeId}/institution") { g, _ -> Reply(200, data("campus-institutions").body?.asJsonObject?.get(g[0]) ?: JsonObject().apply { add("campusLocations", JsonArray()) }) },
        Route("POST", "/orderStatus") { _, r -> orderStatus(r) },
        Route("DELETE", "/cart/{cartId}/discount/{discountCode}") { g, _ -> removeDiscount(g[0], g[1]) },
        Route("POST", "/users/{billingId}/mfa/phone/{phoneId}/verify/send-code") { g, _ -> sendPhoneCode(g[0], g[1]) },
        Route("POST", "/users/{billingId}/mfa/phone/verify") { g, r -> verifyPhoneCode(g[0], r) },
        Route("POST", "/users/{billingId}/mfa/sms/{phoneId}") { g, _ -> enableSmsMfa(g[0], g[1]) },
        Route("POST", "/users/{billingId}/otp/enable") { g, r -> sendNumberCode(g[0], r) },
        Route("POST", "/users/{billingId}/otp/verify") { g, r -> verifyNumberCode(g[0], r) },
        Route("POST", "/users/{billingId}/mfa/trigger") { g, _ -> sendMfaCode(g[0]) },
        Route("POST", "/users/{billingId}/mfa/verify/SMS") { g, r -> verifyMfaCode(g[0], r) },
        Route("DELETE", "/users/{billingId}/mfa/sms") { g, _ -> disableSmsMfa(g[0]) },
        Route("POST", "/customerlookupandpasswordreset") { _, r -> passwordReset(r) },
        Route("POST", "/passwordreset/token/{token}") { g, r -> setNewPassword(g[0], r) },
        Route("POST", "/users/{billingId}/emailOpt") { g, r -> emailOpt(g[0], r) },
        Route("POST", "/users/{billingId}/redeemvisit") { g, r -> redeemVisit(g[0], r) },
        Route("GET", "/users/{billingId}/transactions/{cardNo}") { g, _ -> Reply(200, JsonObject().apply { add("recentVisits", userData(g[0]).list("visits")); add("pastRewards", JsonArray()) }) },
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
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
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
        if (accounts.containsKey(name)) return Reply(409, error("USER_EXISTS", "An account with the e-mail address $name already exists."))
        body.addProperty("customerId", ids.incrementAndGet().toString())
        // The phone given at sign-up is the account's first phone, its default.
        body.text("phoneNumber")?.let { number ->
            body.add("phones", JsonArray().apply { add(JsonObject().apply { addProperty("id", ids.incrementAndGet()); addProperty("phoneNumber", number); addProperty("isDefault", true) }) })
        }
        accounts[name] = body
        return Reply(200, signIn(body))
    }

    /** What sign-in's e-mail step learns of a registered user name: its phone, and that it signs in with a password. */
    private fun checkUsername(request: Received): Reply {
        val name = json(request).takeIf { it.isJsonObject }?.asJsonObject?.text("username", "emailAddress", "email")
        val account = name?.lowercase()?.let { accounts[it] } ?: return Reply(404, error("USER_NOT_FOUND", name ?: "no user name"))
        return Reply(200, JsonObject().apply {
            addProperty("phoneNumber", account.text("phoneNumber", "phone"))
            addProperty("status", "ACTIVE")
            addProperty("isPasswordless", false)
        })
    }

    private fun login(request: Received): Reply {
        val body = json(request).takeIf { it.isJsonObject }?.asJsonObject
            ?: return Reply(400, error("INVALID_REQUEST", "no body"))
        val account = body.text("username", "emailAddress", "email")?.lowercase()?.let { accounts[it] }
        if (account == null || account.text("password") != body.text("password")) {
            return Reply(401, error("INVALID_CREDENTIALS", "user name or password is wrong", INVALID_CREDENTIALS_KEY))
        }
        // An account with a two-factor code gets a login token and its second factor, no session.
        if (account.text("mfaCode") != null) {
            val token = "login-" + ids.incrementAndGet()
            pendingSignIns[token] = account
            return Reply(200, JsonObject().apply {
                addProperty("token", token)
                add("mfaTypes", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("type", "SMS")
                        addProperty("isDefaultMfaType", "true")
                        addProperty("isEnabled", true)
                    })
                })
            })
        }
        return Reply(200, signIn(account))
    }

    /** "Texts" the code of a pending two-factor sign-in (see [texts]; the code is the account's). */
    private fun sendLoginCode(request: Received): Reply {
        val token = json(request).takeIf { it.isJsonObject }?.asJsonObject?.text("token")
        val account = token?.let { pendingSignIns[it] } ?: return Reply(401, error("INVALID_TOKEN", "no pending sign-in"))
        text(account.text("phoneNumber", "phone"), account.text("mfaCode")!!)
        return Reply(200, JsonObject().apply { addProperty("token", token) })
    }

    /** Completes a pending two-factor sign-in when the code is the account's. */
    private fun verifyLoginCode(request: Received): Reply {
        val body = json(request).takeIf { it.isJsonObject }?.asJsonObject
        val account = body?.text("token")?.let { pendingSignIns[it] }
        if (account == null || body.text("code") != account.text("mfaCode")) {
            return Reply(401, error("INVALID_CODE", "the code is wrong or has expired"))
        }
        pendingSignIns.remove(body.text("token"))
        return Reply(200, signIn(account))
    }

    /** A session for [account]: the account as stored (less its secrets) with the access token, signed in by e-mail. */
    private fun signIn(account: JsonObject): JsonObject {
        val token = "token-" + ids.incrementAndGet()
        sessions[token] = account
        return account.deepCopy().apply {
            remove("password")
            remove("mfaCode")
            addProperty("username", account.text("username", "emailAddress", "email"))
            addProperty("emailAddress", account.text("emailAddress", "email", "username"))
            if (!has("loginType")) addProperty("loginType", "EMAIL")
            addProperty("accessToken", token)
        }
    }

    private fun account(billingId: String): Reply {
        val account = accounts.values.firstOrNull { it.text("customerId") == billingId }
            ?: return Reply(404, error("NOT_FOUND", billingId))
        return Reply(200, account.deepCopy().apply { remove("password"); remove("mfaCode") })
    }

    /** The cafes of the orders placed so far, most recent first. */
    private fun recentCafes(): Reply = Reply(200, JsonArray().also { ids ->
        orders.asReversed().mapNotNull { order ->
            order.getAsJsonObject("cart")?.getAsJsonArray("cafes")?.firstOrNull()?.asJsonObject?.get("id")?.asLong
        }.distinct().forEach(ids::add)
    })

    // What each account keeps besides its sign-in details: preferences, addresses, phones, stored
    // payment cards, favourite cafes and favourite items, each a list of what was posted.

    private class UserData {
        val preferences = JsonObject()
        private val lists = HashMap<String, JsonArray>()
        fun list(name: String): JsonArray = lists.getOrPut(name) { JsonArray() }
    }

    private val users = HashMap<String, UserData>()

    /** A shipped account's phones (its data's `phones`) are its first. */
    private fun userData(billingId: String) = users.getOrPut(billingId) {
        UserData().also { data -> accountOf(billingId)?.getAsJsonArray("phones")?.forEach { data.list("phones").add(it.deepCopy()) } }
    }

    private fun JsonArray.reversedCopy() = JsonArray().also { copy -> asReversed().forEach(copy::add) }

    private fun JsonArray.asReversed() = (size() - 1 downTo 0).map { get(it) }

    private fun body(request: Received): JsonObject? =
        json(request).takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()

    private fun putPreferences(billingId: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no preferences"))
        val preferences = userData(billingId).preferences
        body.entrySet().forEach { (key, value) -> preferences.add(key, value) }
        return Reply(200, preferences)
    }

    private fun accountOf(billingId: String): JsonObject? =
        accounts.values.firstOrNull { it.text("customerId") == billingId }

    private fun putBirthDate(billingId: String, request: Received): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no birth date"))
        account.add("birthDate", body)
        return Reply(200, body)
    }

    private fun updateAccount(billingId: String, request: Received): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no account"))
        body.entrySet().filter { (key, _) -> key != "password" && key != "customerId" }
            .forEach { (key, value) -> account.add(key, value) }
        return Reply(200, account.deepCopy().apply { remove("password"); remove("mfaCode") })
    }

    private fun changePassword(billingId: String, request: Received): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no password"))
        val old = body.text("oldPassword", "currentPassword", "password")
        val new = body.text("newPassword") ?: return Reply(400, error("INVALID_REQUEST", "no new password"))
        if (old != account.text("password")) {
            return Reply(401, error("INVALID_CREDENTIALS", "password is wrong", INVALID_CREDENTIALS_KEY))
        }
        account.addProperty("password", new)
        return Reply(200, null)
    }

    private fun terminate(billingId: String): Reply {
        val name = accounts.entries.firstOrNull { it.value.text("customerId") == billingId }?.key
            ?: return Reply(404, error("NOT_FOUND", billingId))
        accounts.remove(name)
        sessions.values.removeIf { it.text("customerId") == billingId }
        users.remove(billingId)
        return Reply(200, null)
    }

    /** Adds what is posted to one of the account's lists, under a new id in [idName]. */
    private fun addTo(billingId: String, listName: String, idName: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no $listName entry"))
        body.addProperty(idName, ids.incrementAndGet())
        userData(billingId).list(listName).add(body)
        return Reply(200, body)
    }

    private fun indexIn(list: JsonArray, idName: String, id: String) =
        (0 until list.size()).firstOrNull { list[it].asJsonObject.get(idName)?.asString == id }

    private fun replaceIn(billingId: String, listName: String, idName: String, id: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no $listName entry"))
        val list = userData(billingId).list(listName)
        val index = indexIn(list, idName, id) ?: return Reply(404, error("NOT_FOUND", id))
        val old = list[index].asJsonObject
        body.add(idName, old.get(idName))
        list.set(index, body)
        return Reply(200, null)
    }

    private fun removeFrom(billingId: String, listName: String, idName: String, id: String): Reply {
        val list = userData(billingId).list(listName)
        val index = indexIn(list, idName, id) ?: return Reply(404, error("NOT_FOUND", id))
        return Reply(200, list.remove(index))
    }

    /**
     * Stores a payment card from what the app sent (the details typed into it): the last four
     * digits of a typed number are kept, never the number; a request with no card details is
     * refused.
     */
    private fun addCard(billingId: String, listName: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no card"))
        val details = body.get("creditCard")?.takeIf { it.isJsonPrimitive }?.let { openVaultBlock(it.asString) }
            ?: body.getAsJsonObject("creditCard") ?: body
        val number = details.text("cardNumber", "number", "giftCardNumber", "cardNo", "accountNumber", "creditCardNumber")?.filter(Char::isDigit)
        val lastFour = details.text("lastFour") ?: number?.takeLast(4)
        if (lastFour.isNullOrEmpty()) return Reply(400, error("INVALID_CARD", "no card number"))
        val card = JsonObject().apply {
            addProperty("token", "card-" + ids.incrementAndGet())
            addProperty("lastFour", lastFour)
            (details.text("creditCardType", "cardType") ?: number?.let(::cardNetwork))?.let { addProperty("creditCardType", it) }
            details.text("expirationDate", "expiryDate")?.let { addProperty("expirationDate", it) }
            details.text("paymentLabel", "nickname", "name")?.let { addProperty("paymentLabel", it) }
            details.text("creditCardZip", "zipCode", "postalCode")?.let { addProperty("creditCardZip", it) }
            addProperty("isDefault", body.get("isDefault")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false)
        }
        // One default card: a new default takes the mark from the others.
        if (card.get("isDefault").asBoolean) userData(billingId).list(listName).forEach { it.asJsonObject.addProperty("isDefault", false) }
        userData(billingId).list(listName).add(card)
        return Reply(200, card)
    }

    /** The gift card of data/gift-cards.json whose number and PIN the app's encrypted [block] names, if any. */
    private fun knownGiftCard(block: String?): JsonObject? {
        val details = block?.let(::openVaultBlock) ?: return null
        val cards = data("gift-cards").body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        return cards.firstOrNull { it.text("cardNumber") == details.text("cardNumber") && it.text("cardPin") == details.text("cardPin") }
    }

    /** A gift card's balance, for the card (number and PIN, encrypted) the data knows; another card is not found. */
    private fun balanceInquiry(request: Received): Reply {
        val card = knownGiftCard(body(request)?.text("giftCard")) ?: return Reply(404, error("GIFT_CARD_NOT_FOUND", "gift card not found"))
        return Reply(200, JsonObject().apply {
            addProperty("status", card.text("status"))
            addProperty("currencyCode", "USD")
            add("giftCardBalance", JsonArray().apply { add(card.deepCopy().apply { remove("cardNumber"); remove("cardPin") }) })
        })
    }

    /** Stores a gift card the data knows on the account (its number, PIN and balance, as the app pays with them). */
    private fun addGiftCard(billingId: String, request: Received): Reply {
        val known = knownGiftCard(body(request)?.text("giftCard")) ?: return Reply(400, error("INVALID_CARD", "gift card not found", "ps.gc.invalidcard"))
        val card = JsonObject().apply {
            addProperty("token", "card-" + ids.incrementAndGet())
            addProperty("cardNumber", known.text("cardNumber"))
            addProperty("pin", known.text("cardPin"))
            addProperty("lastFour", known.text("cardNumber")?.takeLast(4))
            addProperty("cardBalance", known.text("giftCardBalance"))
            addProperty("payTypeId", known.text("payTypeId"))
            addProperty("cardType", "GIFT")
        }
        userData(billingId).list("giftCards").add(card)
        return Reply(200, card)
    }

    private fun paymentMethods(billingId: String): Reply {
        val data = userData(billingId)
        return Reply(200, JsonObject().apply {
            add("creditCards", data.list("creditCards"))
            add("giftCards", data.list("giftCards"))
            add("campusCards", data.list("campusCards"))
            add("payPals", JsonArray())
            add("applePays", JsonArray())
        })
    }

    private fun addFavoriteCafe(billingId: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no cafe"))
        val store = body.text("storeNumber") ?: return Reply(400, error("INVALID_REQUEST", "no store number"))
        val list = userData(billingId).list("favoriteCafes")
        if (indexIn(list, "storeNumber", store) == null) list.add(body)
        return Reply(200, null)
    }

    /** The account's favourite items as one menu group (the app files new ones under it). */
    private fun favorites(billingId: String): Reply = Reply(200, JsonArray().apply {
        add(JsonObject().apply {
            addProperty("groupId", 1)
            addProperty("name", "Uncategorized")
            addProperty("type", "MENU")
            add("favorites", userData(billingId).list("favorites"))
        })
    })

    private fun mostRecentCafe(): Reply {
        val cafeId = orders.asReversed().firstNotNullOfOrNull { order ->
            order.getAsJsonObject("cart")?.getAsJsonArray("cafes")?.firstOrNull()?.asJsonObject?.get("id")
        } ?: return Reply(404, error("NOT_FOUND", "no orders"))
        return Reply(200, JsonObject().apply { add("cafeId", cafeId) })
    }

    /** Menu search: the menu's placards whose name holds the term, case aside. */
    private fun search(request: Received): Reply {
        val term = request.query?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == "term" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }?.trim()
        if (term.isNullOrEmpty()) return Reply(200, JsonArray())
        val menu = File(dataDir, "menu.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()).asJsonObject }
            ?: return Reply(200, JsonArray())
        val categoryOf = HashMap<Long, Long>()
        menu.getAsJsonObject("categories")?.entrySet()?.forEach { (_, category) ->
            val c = category.asJsonObject
            c.getAsJsonArray("placards")?.forEach { categoryOf.putIfAbsent(it.asLong, c.get("catId").asLong) }
        }
        return Reply(200, JsonArray().also { found ->
            menu.getAsJsonObject("placards")?.entrySet()?.forEach { (_, placard) ->
                val p = placard.asJsonObject
                val name = p.text("i18nName") ?: return@forEach
                if (name.contains(term, ignoreCase = true)) {
                    found.add(JsonObject().apply {
                        addProperty("placardId", p.get("plcId").asLong)
                        addProperty("name", name)
                        addProperty("type", p.text("menuItemType"))
                        categoryOf[p.get("plcId").asLong]?.let { addProperty("categoryId", it) }
                    })
                }
            }
        })
    }

    // Cart and order

    /**
     * The cafes a search asks for: those with its cafe ids when it names some, else those within its
     * radius (metres) of its latitude and longitude, else those whose zip, city or street its address
     * mentions; at most its limit.
     */
    private fun searchCafes(request: Received): Reply {
        val all = JsonParser.parseString(File(dataDir, "cafes.json").readText()).asJsonObject
        val search = json(request).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val cafes = all.getAsJsonArray("cafeList").map { it.asJsonObject }
        val cafeIds = search.text("cafeIds")?.split(' ', ',')?.filter { it.isNotBlank() }.orEmpty()
        val latitude = search.text("latitude")?.toDoubleOrNull()
        val longitude = search.text("longitude")?.toDoubleOrNull()
        val radius = search.text("radius")?.toDoubleOrNull()
        val address = search.text("address")?.lowercase()?.takeIf { it.isNotBlank() }
        var found = when {
            cafeIds.isNotEmpty() -> (cafes + ecommerceCafes()).filter { it.text("id", "cafeId") in cafeIds }
            // A zip-only address comes with no position (0, 0): its cafés are found by the address below.
            latitude != null && longitude != null && !(latitude == 0.0 && longitude == 0.0) -> cafes.filter { cafe ->
                radius == null || metres(latitude, longitude, cafe.text("latitude")?.toDouble() ?: 0.0, cafe.text("longitude")?.toDouble() ?: 0.0) <= radius
            }
            address != null -> cafes.filter { cafe ->
                val street = cafe.getAsJsonObject("cafeAddress")?.text("addressLine1")
                listOfNotNull(cafe.text("cafeZip"), cafe.text("cafeCity"), street).any { address.contains(it.lowercase()) }
            }
            else -> cafes
        }
        // A delivery search (orderTypes "delivery", at a position) finds the delivering cafés within 5 km, nearest first.
        val delivery = latitude != null && longitude != null && search.get("orderTypes")?.takeIf { it.isJsonArray }?.asJsonArray?.any { it.asString == "delivery" } == true
        if (delivery) found = found.filter { it.getAsJsonObject("searchFlags")?.get("hasDelivery")?.asBoolean ?: (it.get("deliveryEnabled")?.asBoolean == true) }
            .map { it to metres(latitude!!, longitude!!, it.text("latitude")?.toDouble() ?: 0.0, it.text("longitude")?.toDouble() ?: 0.0) }
            .filter { it.second <= 5_000.0 }.sortedBy { it.second }.map { it.first }
        search.text("limit")?.toIntOrNull()?.takeIf { it > 0 }?.let { found = found.take(it) }
        found.forEach { it.addProperty("currentTime", cafeTime(it.text("timeZone"))) }
        // A café found comes with its hours (the app keeps them a while in place of its hours call): their slots too.
        found.forEach { addSlots(it.getAsJsonObject("cafeHours"), org.joda.time.DateTime.now(org.joda.time.DateTimeZone.forID(it.text("timeZone") ?: "America/Chicago")), 14) }
        return Reply(200, all.deepCopy().apply {
            add("cafeList", JsonArray().also { list -> found.forEach(list::add) })
            if (delivery) addProperty("deliveryUnavailable", found.isEmpty())
        })
    }

    /**
     * A café's hours: `cafe-hours.json` for its café (or a café the data does not list), another café of `cafes.json`
     * with its own name, address and fulfilment hours (a type it has no hours for, e.g. dine-in, left out); each type
     * with its order slots for the days asked (`slotDays`), and the café's current time.
     */
    private fun cafeHours(cafeId: String, request: Received): Reply {
        val reply = data("cafe-hours")
        val hours = reply.body as? JsonObject ?: return reply
        val cafe = JsonParser.parseString(File(dataDir, "cafes.json").readText()).asJsonObject.getAsJsonArray("cafeList")
            .map { it.asJsonObject }.firstOrNull { it.text("cafeId", "id") == cafeId && cafeId != hours.text("cafeId") }
        if (cafe != null) {
            hours.addProperty("cafeId", cafeId.toLong())
            hours.addProperty("name", cafe.text("cafeName"))
            cafe.getAsJsonObject("cafeAddress")?.let { address ->
                listOf("address" to "addressLine1", "city" to "city", "countryDivision" to "state").forEach { (to, from) -> hours.addProperty(to, address.text(from)) }
            }
            hours.add("cafeHours", cafe.getAsJsonObject("cafeHours"))
        }
        val now = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.forID(cafe?.text("timeZone") ?: "America/Chicago"))
        addSlots(hours.getAsJsonObject("cafeHours"), now, query(request, "slotDays")?.toIntOrNull() ?: 0)
        hours.addProperty("currentTime", now.toString("yyyy-MM-dd'T'HH:mm:ssZZ"))
        return reply
    }

    /**
     * Each fulfilment type's order slots (`availableSlots`) for [days] days from [now]: each day's opening hours, the first
     * slot today at now plus its lead time (on its slot interval, 15 minutes when it names none); days with none left out.
     */
    private fun addSlots(cafeHours: JsonObject?, now: org.joda.time.DateTime, days: Int) = cafeHours?.entrySet()?.filter { it.key != "storeFront" }?.forEach { (_, hours) ->
        val type = hours.asJsonObject
        val interval = type.text("slotInterval")?.toIntOrNull() ?: 15.also { type.addProperty("slotInterval", it) }
        val ready = now.plusMinutes(type.text("leadTime")?.toIntOrNull() ?: 0)
        fun minutes(time: String?) = time?.split(':')?.let { it[0].toInt() * 60 + it[1].toInt() }
        type.add("availableSlots", JsonArray().also { dates ->
            for (day in 0 until days) {
                val date = now.toLocalDate().plusDays(day)
                // Today's slots start once the order can be ready (none when that is tomorrow).
                if (day == 0 && ready.toLocalDate() != date) continue
                val earliest = if (day > 0) 0 else ready.minuteOfDay
                val ranges = JsonArray()
                type.getAsJsonObject("hours")?.getAsJsonArray(date.toString("EEE", java.util.Locale.US))?.forEach { span ->
                    val open = minutes(span.asJsonObject.text("open")) ?: return@forEach
                    val close = minutes(span.asJsonObject.text("close")) ?: return@forEach
                    val start = if (earliest <= open) open else open + (earliest - open + interval - 1) / interval * interval
                    if (start < close) ranges.add(JsonObject().apply {
                        addProperty("startTime", String.format("%02d:%02d", start / 60, start % 60))
                        addProperty("endTime", span.asJsonObject.text("close"))
                    })
                }
                if (ranges.size() > 0) dates.add(JsonObject().apply { addProperty("slotDate", date.toString()); add("slotRanges", ranges) })
            }
        })
    }

    /** When the cart's order is ready: its fulfilment time, else (as soon as possible) now plus its lead time, kept in its summary. */
    private fun readyTime(cart: JsonObject): String {
        val summary = cart.getAsJsonObject("cartSummary") ?: JsonObject().also { cart.add("cartSummary", it) }
        val ready = summary.text("orderFulfillmentDT")
            ?: org.joda.time.DateTime.now().plusMinutes(summary.text("leadTime")?.toIntOrNull() ?: 10).toString("yyyy-MM-dd'T'HH:mm:ssZZ")
        summary.addProperty("orderFulfillmentDT", ready)
        return ready
    }

    /** Now in a café's time zone, as the app's date formatter reads it. */
    private fun cafeTime(zone: String?): String =
        org.joda.time.DateTime.now(org.joda.time.DateTimeZone.forID(zone ?: "America/Chicago")).toString("yyyy-MM-dd'T'HH:mm:ssZZ")

    /** The distance in metres between two points on the earth (haversine). */
    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(a))
    }

    /**
     * A menu product's customizations: a known placard or item id gets its modifier groups and
     * product (default items) from `customizations.json` (none when it has no entry); an unknown one is not found.
     */
    private fun customizations(cafeId: String, productId: String): Reply {
        val menu = JsonParser.parseString(File(dataDir, "menu.json").readText()).asJsonObject
        val placards = menu.getAsJsonObject("placards").entrySet().map { it.value.asJsonObject }
        val known = placards.any { placard ->
            placard.get("plcId")?.asString == productId ||
                placard.getAsJsonArray("optSets")?.any { it.asJsonObject.get("itemId")?.asString == productId } == true
        }
        if (!known) return Reply(404, error("PRODUCT_NOT_FOUND", productId))
        return Reply(200, JsonObject().apply {
            add("pkid", JsonObject().apply {
                addProperty("cafeId", cafeId.toLong())
                addProperty("productId", productId.toLong())
            })
            val own = customizations(productId)
            add("modifiers", JsonObject().apply { add("modGroups", own.getAsJsonArray("modGroups") ?: JsonArray()) })
            add("product", own.getAsJsonObject("product") ?: JsonObject().apply { add("defaultItems", JsonArray()) })
        })
    }

    private fun cart(cartId: String): Reply =
        carts[cartId]?.let { Reply(200, priced(it)) } ?: Reply(404, error("CART_NOT_FOUND", cartId))

    /** The cart with the discounts that apply to it: the stand-in has no discount rules, so none. */
    private fun cartDiscounts(cartId: String): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        return Reply(200, cart.deepCopy().apply { add("applicableDiscounts", JsonArray()) })
    }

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
        // The cart keeps its items when the update carries none (a new café's or order type's cart; items change by their routes).
        if ((cart.getAsJsonArray("items")?.size() ?: 0) == 0) cart.add("items", old.getAsJsonArray("items") ?: JsonArray())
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
            // An item added N times is N lines of one each, as the app counts a set's lines (a gift card keeps its quantity).
            val quantity = item.asJsonObject.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
            val lines = if (item.asJsonObject.text("type") == "GIFT_CARD") 1 else quantity
            repeat(lines) {
                val copy = item.asJsonObject.deepCopy()
                copy.addProperty("sequenceNum", ++next)
                if (lines > 1) copy.addProperty("quantity", 1)
                items.add(copy)
            }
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
        // An empty cart (My Order before an item is added) is answered as it stands; payment refuses it.
        if (items(cart).size() == 0) return Reply(200, priced(cart))
        cart.addProperty("cartStatus", "CHECKEDOUT")
        readyTime(cart)
        return Reply(200, priced(cart))
    }

    /**
     * Takes the order only when each card of the payment is one the app sends: a stored credit or
     * campus card whose token this server issued to the cart's customer, a typed card's (or Google
     * Pay's) encrypted block, an encrypted gift card; and a total above zero has at least one.
     * Anything else is declined with the payment service's key (ps.cc.declined); a cart holding a
     * stocked-out item is refused.
     */
    private fun pay(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        if (items(cart).size() == 0) return Reply(400, error("CART_EMPTY", cartId))
        if (items(cart).any { it.asJsonObject.get("itemId")?.takeIf { id -> id.isJsonPrimitive }?.asLong in stockedOut }) {
            return Reply(409, error("ITEM_UNAVAILABLE", "an item of the cart is stocked out"))
        }
        val payment = body(request)?.get("payment")?.takeIf { it.isJsonObject }?.asJsonObject
        val issued = cart.get("customer")?.takeIf { it.isJsonObject }?.asJsonObject?.text("id")?.let { id ->
            listOf("creditCards", "campusCards").flatMap { list -> userData(id).list(list).mapNotNull { it.asJsonObject.text("token") } }
        }.orEmpty()
        val cards = listOf("creditCards", "campusCards", "encryptedGiftCards").flatMap { list ->
            payment?.get(list)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        }
        val total = total(cart).let { it - discount(cart, it) } + tip(cart)
        val paid = cards.all { card ->
            val tokens = card.get("tokens")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonObject.text("tokenValue") }.orEmpty() + listOfNotNull(card.text("token"))
            if (tokens.isNotEmpty()) tokens.all { it in issued }
            else card.text("encBlockType") in listOf("JAVA", "GPAY") && !card.text("encBlock").isNullOrBlank() ||
                !card.text("giftCard", "encryptionBlock").isNullOrBlank()
        } && (cards.isNotEmpty() || total.signum() == 0)
        if (!paid) return Reply(400, error("PAYMENT_DECLINED", "payment declined", "ps.cc.declined"))
        cart.addProperty("cartStatus", "CHECKEDOUT_PAID")
        val ready = readyTime(cart)
        val dates = JsonObject().apply {
            addProperty("ordStart", org.joda.time.DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ssZZ")); addProperty("ordFulfill", ready); addProperty("utcFulfill", ready)
            // A delivery arrives within a quarter of an hour from its ready time.
            if (cart.getAsJsonObject("cartSummary")?.text("destination") == "DELIVERY") {
                addProperty("deliveryIntervalStart", ready)
                addProperty("deliveryIntervalEnd", org.joda.time.DateTime.parse(ready).plusMinutes(15).toString("yyyy-MM-dd'T'HH:mm:ssZZ"))
            }
        }
        val order = JsonObject().apply {
            addProperty("orderId", ids.incrementAndGet())
            addProperty("cartId", cartId)
            add("cart", cart.deepCopy())
            add("payment", json(request))
            addProperty("totalPrice", total)
            add("dates", dates)
        }
        orders += order
        return Reply(200, JsonObject().apply {
            addProperty("orderId", order.get("orderId").asLong)
            addProperty("cartId", cartId)
            addProperty("totalPrice", total)
            add("dates", dates)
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
     * Prices each item from the menu (its quantity times the menu price of its item id; a combo the
     * menu does not price, by its products' menu prices; any other item the menu does not know keeps
     * the price it came with, else a gift card its amount), under the names the app reads an item's total by,
     * and gives the cart's total, less what the café's offers take off ([offerSavings]).
     */
    private fun total(cart: JsonObject): BigDecimal =
        items(cart).fold(BigDecimal.ZERO) { sum, element ->
            val item = element.asJsonObject
            val quantity = item.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
            val unit = item.get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong?.let { menuPrices[it] }
                ?: item.getAsJsonArray("childItems")?.takeIf { it.size() > 0 }?.fold(BigDecimal.ZERO) { sum, child ->
                    sum + (child.asJsonObject.get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong?.let { menuPrices[it] } ?: BigDecimal.ZERO)
                }
            val itemTotal = if (unit != null) unit.multiply(BigDecimal(quantity))
                else item.get("totalPrice")?.takeIf { it.isJsonPrimitive }?.asBigDecimal?.takeIf { it.signum() != 0 }
                    ?: item.get("amount")?.takeIf { it.isJsonPrimitive }?.asBigDecimal?.multiply(BigDecimal(quantity)) ?: BigDecimal.ZERO
            item.addProperty("totalPrice", itemTotal)
            item.addProperty("totalPriceBeforeSavings", itemTotal)
            item.addProperty("totalPriceAfterSavings", itemTotal)
            sum + itemTotal
        } - offerSavings(cart)

    /** Prices the cart and marks each item the café has run out of ([stockedOut]) as stocked out. */
    private fun priced(cart: JsonObject): JsonObject {
        items(cart).forEach { item ->
            item.asJsonObject.get("itemId")?.takeIf { it.isJsonPrimitive }?.let { item.asJsonObject.addProperty("stockedOut", it.asLong in stockedOut) }
            giftCardRenderSource(item.asJsonObject)
        }
        val summary = cart.getAsJsonObject("cartSummary") ?: JsonObject().also { cart.add("cartSummary", it) }
        val total = total(cart)
        summary.addProperty("subTotal", total)
        summary.addProperty("discount", discount(cart, total))
        summary.addProperty("totalPrice", total - discount(cart, total) + tip(cart))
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

    // Subscriptions

    /** Subscriptions by customer id, as subscribed and cancelled through the app. */
    val subscriptions: MutableMap<String, JsonObject> = Collections.synchronizedMap(LinkedHashMap())

    /** The program and its prices (data/subscription-prices.json), with the option the customer holds if subscribed. */
    private fun subscriptionPrices(request: Received): Reply {
        val reply = data("subscription-prices").body?.asJsonObject?.deepCopy() ?: return Reply(404, error("NOT_FOUND", "subscription-prices"))
        val held = body(request)?.text("customerId")?.let { subscriptions[it] }?.takeIf { it.text("status") == "ACTIVE" }
        if (held != null) {
            val option = reply.getAsJsonObject("subscriptionProgram").getAsJsonArray("programOptions")
                .map { it.asJsonObject }.firstOrNull { it.text("programOptionId") == held.text("activeProgramOptionId") }
            reply.add("subscribedProgramOption", option)
            reply.add("subscribedProgramTermOption", option?.getAsJsonArray("termOptions")
                ?.map { it.asJsonObject }?.firstOrNull { it.text("programTermOptionId") == held.text("activeProgramTermOptionId") })
        }
        return Reply(200, reply)
    }

    /**
     * Subscribes the customer, paid by the default card stored on the account (or gift cards in the
     * body): without a card to charge the billing answers unpaid (402) and nothing is subscribed.
     */
    private fun subscribe(billingId: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no registration"))
        val wanted = body.getAsJsonObject("customerSubscription") ?: return Reply(400, error("INVALID_REQUEST", "no subscription"))
        val giftCards = body.getAsJsonObject("payment")?.getAsJsonArray("giftCards")
        val card = userData(billingId).list("creditCards").map { it.asJsonObject }
            .let { cards -> cards.firstOrNull { it.get("isDefault")?.asBoolean == true } ?: cards.firstOrNull() }
        if (card == null && (giftCards == null || giftCards.size() == 0)) {
            return Reply(402, error("PAYMENT_REQUIRED", "no card on the account to charge"))
        }
        val subscription = JsonObject().apply {
            addProperty("subscriptionId", "sub-" + ids.incrementAndGet())
            addProperty("customerId", billingId.toLongOrNull())
            addProperty("programId", wanted.text("programId")?.toLongOrNull())
            addProperty("cafeId", wanted.text("cafeId")?.toLongOrNull())
            addProperty("enrollmentDate", java.time.LocalDate.now().toString())
            addProperty("paymentChoiceIsDeferred", false)
            addProperty("paidWith", card?.text("token") ?: "giftCards")
        }.activeOn(wanted.text("activeProgramOptionId"), wanted.text("activeProgramTermOptionId"), body.text("totalAmount"),
            java.time.LocalDate.now().plusMonths(1).toString())
        subscriptions[billingId] = subscription
        return Reply(200, subscription)
    }

    /**
     * The subscription active on program option [optionId] and term [termId] at [total] a charge, the next on
     * [renewalDate]: its plan's name from the program's data, and the next renewal (what the next charge will be).
     */
    private fun JsonObject.activeOn(optionId: String?, termId: String?, total: String?, renewalDate: String) = apply {
        addProperty("activeProgramOptionId", optionId?.toIntOrNull())
        addProperty("activeProgramTermOptionId", termId?.toIntOrNull())
        addProperty("subscriptionAmount", total)
        addProperty("renewalAmount", total)
        addProperty("renewalDate", renewalDate)
        addProperty("nextPaymentDate", renewalDate)
        addProperty("subscriptionStatus", "ACTIVE")
        addProperty("status", "ACTIVE")
        addProperty("scope", "ACTIVE_SUBSCRIBER")
        addProperty("currentPlanName", data("subscription-prices").body?.asJsonObject?.getAsJsonObject("subscriptionProgram")
            ?.getAsJsonArray("programOptions")?.map { it.asJsonObject }
            ?.firstOrNull { it.text("programOptionId") == optionId }?.text("programOptionI18nName"))
        add("renewals", JsonArray().apply { add(JsonObject().apply {
            addProperty("renewalDate", renewalDate)
            addProperty("total", total)
        }) })
    }

    /**
     * Moves the customer's subscription to the body's program onto the program option and term it asks for, at its
     * total (the promo code's amount already off, as on subscribing); a cancelled one is renewed, its next charge on
     * its renewal date, the end of the period paid for.
     */
    private fun updateSubscription(billingId: String, request: Received): Reply {
        val body = body(request) ?: return Reply(400, error("INVALID_REQUEST", "no update"))
        val subscription = subscriptions[billingId]?.takeIf { it.text("programId") == body.text("programId") }
            ?: return Reply(404, error("NOT_FOUND", "no subscription to program ${body.text("programId")}"))
        subscription.activeOn(body.text("programOptionId"), body.text("programTermOptionId"), body.text("total"), subscription.text("renewalDate")!!)
        return Reply(200, subscription)
    }

    /** The customer's subscriptions as the app reads them ({"subscriptions": [...]}): the data file's, then those made here. */
    private fun paidSubscriptions(billingId: String): Reply {
        val list = JsonArray()
        data("subscriptions").body?.takeIf { it.isJsonArray }?.asJsonArray?.forEach(list::add)
        subscriptions[billingId]?.let { held ->
            // A cancelled subscription lapses once its paid period has ended (its renewal date).
            if (held.text("status") == "CANCELED" && !java.time.LocalDate.now().isBefore(java.time.LocalDate.parse(held.text("renewalDate")))) {
                held.addProperty("subscriptionStatus", "INACTIVE")
                held.addProperty("scope", "LAPSED_RESUBSCRIBER")
            }
            list.add(held)
        }
        return Reply(200, JsonObject().apply { add("subscriptions", list) })
    }

    /**
     * Cancels the customer's subscription to [programId]: it stays, marked CANCELED, nothing more is charged, and it
     * runs on (still ACTIVE, cancelled but active) until its paid period ends on its renewal date.
     */
    private fun unsubscribe(billingId: String, programId: String): Reply {
        val subscription = subscriptions[billingId]?.takeIf { it.text("programId") == programId }
            ?: return Reply(404, error("NOT_FOUND", "no subscription to program $programId"))
        subscription.addProperty("status", "CANCELED")
        subscription.addProperty("scope", "CANCELLED_BUT_ACTIVE_RESUBSCRIBER")
        subscription.remove("nextPaymentDate")
        subscription.add("renewals", JsonArray())
        return Reply(200, null)
    }

    /** The rewards offered to keep a subscription from being cancelled: the stand-in offers none. */
    private fun cancellationOffers(customerId: String, programId: String): Reply {
        val subscription = subscriptions[customerId] ?: return Reply(404, error("NOT_FOUND", "no subscription"))
        return Reply(200, JsonObject().apply {
            addProperty("subscriptionId", subscription.text("subscriptionId"))
            addProperty("customerId", customerId.toLongOrNull())
            addProperty("programId", programId.toLongOrNull())
            add("activeCancelRewards", JsonArray())
            add("pendingCancelRewards", JsonArray())
        })
    }

    /** The price of the program option and term asked for (data/subscription-prices.json's prices), else the first. */
    private fun subscriptionPrice(request: Received): Reply {
        val body = body(request)
        val prices = data("subscription-prices").body?.asJsonObject?.getAsJsonArray("prices")?.map { it.asJsonObject }.orEmpty()
        val price = prices.firstOrNull {
            it.text("programOptionId") == body?.text("programOptionId") && it.text("programTermOptionId") == body?.text("programTermOptionId")
        } ?: prices.firstOrNull() ?: return Reply(404, error("NOT_FOUND", "no price"))
        return Reply(200, subscriptionPromo(price.deepCopy(), body?.text("promoCode")))
    }

    /** When each order was first listed, for orders whose cart names no fulfilment time. */
    private val listedAt = HashMap<String, String>()

    /**
     * The orders the account [billingId] placed (its cart's customer), most recent first, as past
     * orders: the cart's summary, items, cafes and customer, and the order's fulfilment date.
     */
    private fun orderHistory(billingId: String): Reply = Reply(200, JsonArray().also { list ->
        orders.asReversed().forEach { element ->
            val order = element.asJsonObject
            val cart = order.getAsJsonObject("cart") ?: JsonObject()
            val customer = cart.get("customer")?.takeIf { it.isJsonObject }?.asJsonObject
            if ((customer?.text("id") ?: order.text("billingId")) != billingId) return@forEach
            val orderId = order.text("orderId") ?: return@forEach
            val summary = cart.get("cartSummary")?.takeIf { it.isJsonObject }?.asJsonObject
            val fulfil = order.text("placedAt") ?: summary?.text("orderFulfillmentDT")
                ?: listedAt.getOrPut(orderId) { org.joda.time.DateTime.now().toString("yyyy-MM-dd'T'HH:mm:ssZZ") }
            list.add(JsonObject().apply {
                addProperty("orderId", orderId)
                summary?.let { add("summary", it.deepCopy().apply { addProperty("newDestination", pastDestination(it.text("destination"))) }) }
                add("items", items(cart).deepCopy())
                cart.get("cafes")?.let { add("cafes", pastCafes(it)) }
                customer?.let { add("customer", it.deepCopy()) }
                add("dates", JsonObject().apply { addProperty("ordFulfill", fulfil) })
            })
        }
    })
    // Scan and earn

    /**
     * The cards the member shows at the register: the saved credit and gift cards and the account's loyalty card, each
     * with its scan code (an SVG naming the card, base64 as the app reads it) and an 8-digit access code.
     */
    private fun scanningPaymentMethods(billingId: String): Reply {
        val data = userData(billingId)
        fun scanCard(value: String, title: String?) = JsonObject().apply {
            addProperty("titleText", title)
            addProperty("qrCodeSvg", java.util.Base64.getEncoder().encodeToString(
                "<svg xmlns=\"http://www.w3.org/2000/svg\"><text>$value</text></svg>".toByteArray()))
            addProperty("accessPin", "%08d".format(Math.floorMod(value.hashCode(), 100_000_000)))
            add("headerColors", JsonArray())
        }
        fun cards(name: String, title: String) = JsonArray().apply {
            data.list(name).forEach { stored ->
                val card = stored.asJsonObject
                val number = card.text("cardNumber", "lastFour", "token") ?: ""
                add(scanCard(card.text("token") ?: number, title).apply {
                    addProperty("lastFour", card.text("lastFour") ?: number.takeLast(4))
                    addProperty("creditCardType", card.text("creditCardType", "cardType"))
                    card.get("cardBalance")?.let { add("cardBalance", it) }
                    addProperty("expirationDate", card.text("expirationDate"))
                })
            }
        }
        val loyalty = accounts.values.firstOrNull { it.text("customerId") == billingId }
            ?.getAsJsonObject("loyalty")?.text("cardNumber")
        return Reply(200, JsonObject().apply {
            add("creditCards", cards("creditCards", "Credit card"))
            add("giftCards", cards("giftCards", "Gift card"))
            add("campusCards", JsonArray())
            add("payPals", JsonArray())
            add("applePays", JsonArray())
            if (loyalty != null) add("loyalty", scanCard(loyalty, "Your card"))
        })
    }

    /** What `customizations.json` keeps for a product (its item id): modifier groups and default items. */
    private fun customizations(productId: String): JsonObject {
        val file = File(dataDir, "customizations.json")
        if (!file.exists()) return JsonObject()
        return JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject(productId)?.deepCopy() ?: JsonObject()
    }

    /**
     * The price of cart items (one cart item, or `{context, items}`): each its quantity times its menu price
     * plus its modifiers' prices from `customizations.json`. The free customizations counted are the modifiers
     * that are not among the product's default items. The nutrients are the items' from `nutrition.json`.
     */
    private fun nutrition(request: Received): Reply {
        val body = json(request).takeIf { it.isJsonObject }?.asJsonObject ?: return Reply(400, error("INVALID_REQUEST", "no item"))
        val items = body.getAsJsonArray("items") ?: JsonArray().apply { add(body) }
        var total = BigDecimal.ZERO
        var customized = 0
        for (element in items) {
            val item = element.asJsonObject
            val itemId = item.get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong ?: continue
            val own = customizations(itemId.toString())
            val defaults = own.getAsJsonObject("product")?.getAsJsonArray("defaultItems")
                ?.map { it.asJsonObject.get("itemId").asLong }.orEmpty()
            val variantPrices = own.getAsJsonArray("modGroups")?.flatMap { group ->
                group.asJsonObject.getAsJsonArray("modItems")?.flatMap { it.asJsonObject.getAsJsonArray("variants")?.toList().orEmpty() }.orEmpty()
            }.orEmpty().associate { it.asJsonObject.get("itemId").asLong to (it.asJsonObject.get("price")?.asBigDecimal ?: BigDecimal.ZERO) }
            val children = item.getAsJsonArray("childItems")?.mapNotNull { it.asJsonObject.get("itemId")?.takeIf { id -> id.isJsonPrimitive }?.asLong }.orEmpty()
            customized += children.count { it !in defaults }
            val unit = children.fold(menuPrices[itemId] ?: BigDecimal.ZERO) { sum, child -> sum + (variantPrices[child] ?: BigDecimal.ZERO) }
            total += unit.multiply(BigDecimal(item.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1))
        }
        return Reply(200, JsonObject().apply {
            add("nutr", nutrients(items))
            addProperty("totalPrice", total)
            addProperty("numberOfFreeCustomizations", customized)
        })
    }

    /**
     * An open-in-app link (`/f/open-in-app…`): redirects to the page the link stands for in
     * data/open-in-app.json (link path → page path), or to the site's home for a link it does not know.
     * The target is a path, so the redirect stays on this server.
     */
    private fun openInApp(path: String): Reply {
        val links = data("open-in-app").body as? JsonObject
        return Reply(302, null, links?.text(path.trimEnd('/')) ?: "/")
    }

    // Promo codes

    /** The promo code [code] names in data/promo-codes.json (case aside), if any. */
    private fun promo(code: String?): JsonObject? =
        data("promo-codes").body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
            ?.firstOrNull { code != null && it.text("promoCode").equals(code.trim(), ignoreCase = true) }

    /**
     * Applies a redeem request's promo codes to the cart: each must be one of data/promo-codes.json,
     * else the discount service's key (Discounts.invalidCouponCode) refuses them all and the cart stays.
     */
    private fun applyDiscounts(cartId: String, request: Received): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val asked = body(request)?.get("discounts")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        if (asked.isEmpty()) return Reply(400, error("INVALID_REQUEST", "no code", "Discounts.emptyRewardAndPromotionCodes"))
        val found = asked.map { promo(it.text("promoCode")) ?: return Reply(400, error("INVALID_COUPON", "unknown promo code", "Discounts.invalidCouponCode")) }
        val discounts = cart.get("discounts")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { cart.add("discounts", it) }
        found.filter { code -> discounts.none { it.asJsonObject.text("promoCode") == code.text("promoCode") } }.forEach(discounts::add)
        return Reply(200, priced(cart))
    }

    /** Takes the promo code [code] off the cart (case aside); a code the cart does not hold is not found. */
    private fun removeDiscount(cartId: String, code: String): Reply {
        val cart = carts[cartId] ?: return Reply(404, error("CART_NOT_FOUND", cartId))
        val discounts = cart.get("discounts")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        val kept = JsonArray()
        discounts.filterNot { it.asJsonObject.text("promoCode").equals(code, ignoreCase = true) }.forEach(kept::add)
        if (kept.size() == discounts.size()) return Reply(404, error("DISCOUNT_NOT_FOUND", code))
        cart.add("discounts", kept)
        return Reply(200, priced(cart))
    }

    /**
     * What the cart's promo codes take off [subtotal]: the cart keeps only the codes data/promo-codes.json
     * knows (as the data gives them), and their amounts together take at most the subtotal.
     */
    private fun discount(cart: JsonObject, subtotal: BigDecimal): BigDecimal {
        val known = JsonArray()
        cart.get("discounts")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.mapNotNull { promo(it.takeIf { d -> d.isJsonObject }?.asJsonObject?.text("promoCode")) }?.forEach(known::add)
        cart.add("discounts", known)
        return known.fold(BigDecimal.ZERO) { sum, code -> sum + (code.asJsonObject.get("amount")?.asBigDecimal ?: BigDecimal.ZERO) }.min(subtotal)
    }

    // Addresses

    /**
     * The addresses of data/addresses.json that [text] names (an address search and its validation):
     * each word of the text is a word of the address's line, city, state or zip, the last word may be the
     * start of one; each comes with its display address and marked valid.
     */
    fun addresses(text: String?): List<JsonObject> {
        val words = text?.lowercase()?.split(Regex("[^a-z0-9]+"))?.filter { it.isNotEmpty() }.orEmpty()
        if (words.isEmpty()) return emptyList()
        val all = data("addresses").body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        return all.filter { address ->
            val own = listOfNotNull(address.text("addressLine1"), address.text("city"), address.text("state"), address.text("zip"))
                .joinToString(" ").lowercase().split(Regex("[^a-z0-9]+"))
            words.dropLast(1).all { it in own } && own.any { it.startsWith(words.last()) }
        }.map { address ->
            address.deepCopy().apply {
                addProperty("displayAddress", "${address.text("addressLine1")}, ${address.text("city")}, ${address.text("state")} ${address.text("zip")}")
                addProperty("isValid", true)
            }
        }
    }

    /** The query parameter [name] of a request, decoded. */
    private fun query(request: Received, name: String): String? =
        request.query?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }
            ?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }

    /** The menu (data/menu.json, one for every café) as the café [cafeId] serves it: its ids name that café. */
    private fun menuFor(cafeId: String): Reply {
        val menu = data("menu").body ?: return Reply(404, error("NOT_FOUND", "menu"))
        fun own(element: JsonElement) {
            when {
                element.isJsonArray -> element.asJsonArray.forEach(::own)
                element.isJsonObject -> element.asJsonObject.entrySet().forEach { (key, value) ->
                    if (key == "cafeId" && value.isJsonPrimitive) element.asJsonObject.addProperty(key, cafeId.toLongOrNull() ?: return@forEach) else own(value)
                }
            }
        }
        own(menu)
        return Reply(200, menu)
    }

    /**
     * The kitchen's progress on the orders asked for ({"orderIds": [...]}), from each order's times: PAID when placed,
     * kitchenSend from halfway to its ready time, kitchenComplete at its ready time.
     */
    private fun orderStatus(request: Received): Reply {
        val ids = body(request)?.get("orderIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val now = org.joda.time.DateTime.now()
        return Reply(200, JsonArray().also { list ->
            orders.map { it.asJsonObject }.filter { it.text("orderId") in ids }.forEach { order ->
                val dates = order.getAsJsonObject("dates") ?: return@forEach
                val placed = org.joda.time.DateTime.parse(dates.text("ordStart"))
                val ready = org.joda.time.DateTime.parse(dates.text("ordFulfill"))
                list.add(JsonObject().apply {
                    addProperty("reference_id", order.text("orderId"))
                    add("status_events", JsonObject().apply {
                        addProperty("PAID", placed.toString())
                        val halfway = placed.plus((ready.millis - placed.millis) / 2)
                        if (!now.isBefore(halfway)) addProperty("kitchenSend", halfway.toString())
                        if (!now.isBefore(ready)) addProperty("kitchenComplete", ready.toString())
                    })
                })
            }
        })
    }

    /** The cafés found only by their id, as the eGift card cart's café (609996): `ecommerce-cafes.json`, never near an address. */
    private fun ecommerceCafes(): List<JsonObject> =
        File(dataDir, "ecommerce-cafes.json").takeIf { it.isFile }
            ?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonArray("cafeList").map { cafe -> cafe.asJsonObject } }
            .orEmpty()

    /** Where a past order went (its summary's `newDestination`), from its cart's order type (`destination`). */
    private fun pastDestination(destination: String?): String =
        when (destination?.uppercase()?.replace("-", "_")) {
            "RPU" -> "togo"
            "CURBSIDE" -> "curbside"
            "DELIVERY" -> "delivery"
            "DINEIN", "DINE_IN" -> "dinein"
            "DRIVE_THRU", "DRIVETHRU" -> "drivethru"
            else -> "unknown"
        }

    /** A past order's cafés ([cafes], as its cart names them by id) with the name and address `cafes.json` holds for each. */
    private fun pastCafes(cafes: com.google.gson.JsonElement): JsonArray {
        val known = JsonParser.parseString(File(dataDir, "cafes.json").readText()).asJsonObject.getAsJsonArray("cafeList").map { it.asJsonObject }
        return JsonArray().also { list ->
            cafes.takeIf { it.isJsonArray }?.asJsonArray?.forEach { element ->
                val cafe = element.asJsonObject.deepCopy()
                known.firstOrNull { it.text("id", "cafeId") == cafe.text("id") }?.let { data ->
                    cafe.addProperty("name", data.text("cafeName"))
                    data.getAsJsonObject("cafeAddress")?.let { address ->
                        cafe.addProperty("address", address.text("addressLine1"))
                        cafe.addProperty("city", address.text("city"))
                        cafe.addProperty("countryDivision", address.text("state"))
                        cafe.addProperty("postalCode", address.text("postalCode"))
                    }
                    cafe.addProperty("cafeTZ", data.text("timeZone"))
                }
                list.add(cafe)
            }
        }
    }

    /** The items' nutrients summed by name (each item's from `nutrition.json` times its quantity), calories first as the data lists them. */
    private fun nutrients(items: JsonArray): JsonArray {
        val file = File(dataDir, "nutrition.json")
        if (!file.exists()) return JsonArray()
        val data = JsonParser.parseString(file.readText()).asJsonObject
        val sums = LinkedHashMap<String, JsonObject>()
        for (element in items) {
            val item = element.asJsonObject
            val own = data.getAsJsonArray(item.get("itemId")?.takeIf { it.isJsonPrimitive }?.asString ?: continue) ?: continue
            val quantity = item.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
            for (n in own) {
                val nutrient = n.asJsonObject
                val sum = sums.getOrPut(nutrient.text("logicalName") ?: continue) { nutrient.deepCopy().apply { addProperty("value", 0.0) } }
                sum.addProperty("value", sum.get("value").asDouble + nutrient.get("value").asDouble * quantity)
            }
        }
        return JsonArray().apply { sums.values.forEach { add(it) } }
    }

    // Two-step setup: a phone of the account gets a code, the code verifies the phone, the verified phone turns two-step on.

    /** Phone codes sent and not yet used, by the token handed out: the account's id, the phone's id (or the number) and the code. */
    private val pendingPhoneCodes = HashMap<String, Triple<String, String, String>>()

    /** The texts the stand-in would send ("number: code"), newest last: it sends none, so the one running it reads them here. */
    val texts: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** "Texts" [code] to [number]: puts it in [texts] and prints it. */
    private fun text(number: String?, code: String): String {
        texts.add("$number: $code")
        System.err.println("[server] text to $number: $code")
        return code
    }

    /** A new six-digit code. */
    private fun newCode() = String.format("%06d", kotlin.random.Random.nextInt(1_000_000))

    /** The account's phone [phoneId] (posted through /v2/phone), if it has one. */
    private fun phoneOf(billingId: String, phoneId: String): JsonObject? =
        userData(billingId).list("phones").map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == phoneId }

    /**
     * "Texts" a code to the account's phone [phoneId] (see [texts]): the account's own second-step code if it has one,
     * else a new one. Answers the token the code is checked under.
     */
    private fun sendPhoneCode(billingId: String, phoneId: String): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val phone = phoneOf(billingId, phoneId) ?: return Reply(400, error("INVALID_PHONE", "no phone $phoneId", "error.phoneNumber.invalid"))
        val token = "phone-" + ids.incrementAndGet()
        pendingPhoneCodes[token] = Triple(billingId, phoneId, text(phone.text("number", "phoneNumber"), account.text("mfaCode") ?: newCode()))
        return Reply(200, JsonObject().apply { addProperty("token", token) })
    }

    /** The code sent to [billingId] under the request's token when the request's code is it (then used up), else null. */
    private fun usedCode(billingId: String, request: Received): Triple<String, String, String>? {
        val body = body(request)
        val pending = body?.text("token")?.let { pendingPhoneCodes[it] }
        if (pending == null || pending.first != billingId || body.text("code") != pending.third) return null
        return pending.also { pendingPhoneCodes.remove(body.text("token")) }
    }

    /** Verifies the phone a code went to when the code is the one sent under the token: the account as stored, less its secrets. */
    private fun verifyPhoneCode(billingId: String, request: Received): Reply {
        val pending = usedCode(billingId, request) ?: return Reply(401, error("INVALID_CODE", "the code is wrong or has expired"))
        val phone = phoneOf(billingId, pending.second) ?: return Reply(404, error("NOT_FOUND", pending.second))
        phone.addProperty("isVerified", true)
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        return Reply(200, account.deepCopy().apply { remove("password"); remove("mfaCode") })
    }

    /**
     * Turns two-step sign-in on with the account's verified phone [phoneId]: the phone becomes the account's, and its
     * sign-ins from then on ask for the code (204, no body); an unverified phone is refused.
     */
    private fun enableSmsMfa(billingId: String, phoneId: String): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val phone = phoneOf(billingId, phoneId) ?: return Reply(404, error("NOT_FOUND", phoneId))
        if (phone.get("isVerified")?.asBoolean != true) return Reply(403, error("PHONE_NOT_VERIFIED", phoneId))
        phone.addProperty("isSmsMfaEnabled", true)
        account.addProperty("phoneNumber", phone.text("number", "phoneNumber"))
        account.addProperty("isSmsMfaEnabled", true)
        if (account.text("mfaCode") == null) account.addProperty("mfaCode", text(phone.text("number", "phoneNumber"), newCode()))
        return Reply(204, null)
    }

    /**
     * "Texts" a code to the number the request names (`phoneNumber`, My Information's new or changed number, on its
     * way to becoming the account's): the account's own second-step code if it has one, else a new one. Answers the
     * token the code is checked under.
     */
    private fun sendNumberCode(billingId: String, request: Received): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val number = body(request)?.text("phoneNumber")?.takeIf { it.isNotBlank() }
            ?: return Reply(400, error("INVALID_PHONE", "no phone number", "error.phoneNumber.invalid"))
        val token = "number-" + ids.incrementAndGet()
        pendingPhoneCodes[token] = Triple(billingId, number, text(number, account.text("mfaCode") ?: newCode()))
        return Reply(200, JsonObject().apply { addProperty("token", token) })
    }

    /**
     * Checks the code sent to a number under the token: the number, verified, becomes the account's default phone (the
     * default's number is replaced, else a default phone is added) and its number. Answers the account less its secrets.
     */
    private fun verifyNumberCode(billingId: String, request: Received): Reply {
        // A wrong code is a 422, which the app's code step reads as an incorrect code.
        val number = usedCode(billingId, request)?.second ?: return Reply(422, error("INVALID_CODE", "the code is wrong or has expired"))
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val phones = userData(billingId).list("phones")
        val phone = phones.map { it.asJsonObject }.firstOrNull { it.get("isDefault")?.asBoolean == true }
            ?: JsonObject().apply { addProperty("id", ids.incrementAndGet()); addProperty("isDefault", true) }.also(phones::add)
        phone.addProperty("phoneNumber", number)
        phone.addProperty("isVerified", true)
        account.addProperty("phoneNumber", number)
        return Reply(200, account.deepCopy().apply { remove("password"); remove("mfaCode") })
    }

    /** "Texts" the second-step code of an account with two-step on (to turn it off): the token it is checked under. */
    private fun sendMfaCode(billingId: String): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val code = text(account.text("phoneNumber"), account.text("mfaCode") ?: return Reply(400, error("MFA_NOT_ENABLED", billingId)))
        val token = "mfa-" + ids.incrementAndGet()
        pendingPhoneCodes[token] = Triple(billingId, "", code)
        return Reply(200, JsonObject().apply { addProperty("token", token) })
    }

    /** Checks the second-step code sent under the token: the account as stored, less its secrets. */
    private fun verifyMfaCode(billingId: String, request: Received): Reply {
        usedCode(billingId, request) ?: return Reply(401, error("INVALID_CODE", "the code is wrong or has expired"))
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        return Reply(200, account.deepCopy().apply { remove("password"); remove("mfaCode") })
    }

    /** Turns two-step sign-in off: the account's sign-ins no longer ask for a code. */
    private fun disableSmsMfa(billingId: String): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        account.remove("mfaCode")
        account.addProperty("isSmsMfaEnabled", false)
        userData(billingId).list("phones").forEach { it.asJsonObject.addProperty("isSmsMfaEnabled", false) }
        return Reply(204, null)
    }

    /**
     * The card details the app typed in and encrypted for the payment vault (RSA under the stand-in vault
     * certificate, res/raw/vault.der), read with its private key (data/vault-key.der); null when unreadable.
     */
    private fun openVaultBlock(block: String): JsonObject? = runCatching {
        val key = java.security.KeyFactory.getInstance("RSA")
            .generatePrivate(java.security.spec.PKCS8EncodedKeySpec(File(dataDir, "vault-key.der").readBytes()))
        val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, key) }
        JsonParser.parseString(String(cipher.doFinal(java.util.Base64.getDecoder().decode(block)), Charsets.UTF_8)).asJsonObject
    }.getOrNull()

    /** The card network of a card [number] by its leading digits, as the app's card types name it (VISA, AMEX, MAST, DISC). */
    private fun cardNetwork(number: String): String? = when {
        number.startsWith("4") -> "VISA"
        number.startsWith("34") || number.startsWith("37") -> "AMEX"
        number.take(2) in (51..55).map(Int::toString) || number.take(2) in (22..27).map(Int::toString) -> "MAST"
        listOf("6011", "644", "645", "646", "647", "648", "649", "65", "622").any(number::startsWith) -> "DISC"
        else -> null
    }

    /** A gift card item of the cart gets its design's look (name, image key) from the gift card catalog, as a cart answer carries it. */
    private fun giftCardRenderSource(item: JsonObject) {
        if (item.has("renderSource")) return
        val itemId = item.get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong ?: return
        val file = File(dataDir, "egift-catalog.json").takeIf { it.isFile } ?: return
        val design = JsonParser.parseString(file.readText()).asJsonObject.getAsJsonArray("giftCardItems")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("itemId")?.asLong == itemId } ?: return
        item.add("renderSource", JsonObject().apply {
            addProperty("i18nName", design.text("nameI18nKey").orEmpty())
            addProperty("imgKey", design.text("imageKey").orEmpty())
        })
    }

    /**
     * The pricing rules (data/dynamic-pricing.json); of its eligible offers, those of the asked café (an offer's `cafeIds`),
     * each with what the cart sent along (`cart`, if any) leaves of it: `cartAvailableQty`, its `maxQty` less the units of
     * its items the cart holds ([offersOver]).
     */
    private fun dynamicPricing(request: Received): Reply {
        val reply = data("dynamic-pricing")
        val context = body(request)
        val cafeId = context?.get("cafeId")?.takeIf { it.isJsonPrimitive }?.asLong
        val items = context?.get("cart")?.takeIf { it.isJsonObject }?.asJsonObject?.getAsJsonArray("items")?.map { it.asJsonObject }.orEmpty()
        (reply.body as? JsonObject)?.add("eligibleOffers", JsonArray().apply {
            offersOver(cafeId, items).forEach { (offer, taken) -> add(offer.apply { addProperty("cartAvailableQty", (get("maxQty")?.asInt ?: 0) - taken.sum()) }) }
        })
        return reply
    }

    /**
     * The eligible offers of data/dynamic-pricing.json that hold at café [cafeId] over the cart's [items], in the cart's order:
     * each offer takes the units of its items (by item id) up to its `maxQty` in all, a unit going to one offer only.
     * For each offer, the units it takes of each item (by the item's place in [items]).
     */
    private fun offersOver(cafeId: Long?, items: List<JsonObject>): List<Pair<JsonObject, IntArray>> {
        val offers = data("dynamic-pricing").body?.asJsonObject?.getAsJsonArray("eligibleOffers")?.map { it.asJsonObject }
            ?.filter { offer -> offer.getAsJsonArray("cafeIds")?.any { it.asLong == cafeId } == true }.orEmpty()
        val free = items.map { it.get("quantity")?.takeIf { q -> q.isJsonPrimitive }?.asInt ?: 1 }.toIntArray()
        return offers.map { offer ->
            val ids = offer.getAsJsonArray("items")?.mapNotNull { it.asJsonObject.get("itemId")?.asLong }.orEmpty()
            var left = offer.get("maxQty")?.asInt ?: 0
            offer to IntArray(items.size) { i ->
                if (items[i].get("itemId")?.takeIf { it.isJsonPrimitive }?.asLong !in ids) 0
                else minOf(left, free[i]).also { left -= it; free[i] -= it }
            }
        }
    }

    /**
     * Prices the cart's items the café's offers take ([offersOver], the café the cart's first) at the offer's `adjPrice`:
     * such an item's `totalPrice` and `totalPriceAfterSavings` drop by what the units save and it carries the offer's rule
     * (`pricingRules`); the cart's summary gets the subtotal before savings, the amount saved and a savings line per offer.
     * Gives the amount the offers save in all.
     */
    private fun offerSavings(cart: JsonObject): BigDecimal {
        val items = items(cart).map { it.asJsonObject }
        val cafeId = cart.getAsJsonArray("cafes")?.firstOrNull()?.asJsonObject?.get("id")?.takeIf { it.isJsonPrimitive }?.asLong
        val savings = JsonArray()
        var before = BigDecimal.ZERO
        var saved = BigDecimal.ZERO
        items.forEach { it.remove("pricingRules"); before += it.get("totalPriceBeforeSavings").asBigDecimal }
        offersOver(cafeId, items).forEach { (offer, taken) ->
            var offerSaved = BigDecimal.ZERO
            taken.forEachIndexed { i, units ->
                if (units == 0) return@forEachIndexed
                val item = items[i]
                val quantity = item.get("quantity")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
                val unit = item.get("totalPriceBeforeSavings").asBigDecimal.divide(BigDecimal(quantity), 2, java.math.RoundingMode.HALF_UP)
                val adjPrice = offer.getAsJsonArray("items")?.map { it.asJsonObject }?.firstOrNull { it.get("itemId")?.asLong == item.get("itemId").asLong }
                    ?.get("adjPrice")?.asBigDecimal ?: offer.get("adjPrice")?.asBigDecimal ?: unit
                val off = (unit - adjPrice).max(BigDecimal.ZERO).multiply(BigDecimal(units))
                val after = item.get("totalPriceAfterSavings").asBigDecimal - off
                item.addProperty("totalPrice", after)
                item.addProperty("totalPriceAfterSavings", after)
                item.add("pricingRules", JsonArray().apply { add(JsonObject().apply {
                    addProperty("ruleName", offer.text("ruleCode")); addProperty("sequence", 1); addProperty("basePrice", unit)
                    addProperty("adjPrice", adjPrice); addProperty("adjAmount", unit - adjPrice); addProperty("adjType", "DOWNCHARGE")
                }) })
                offerSaved += off
            }
            if (offerSaved.signum() > 0) savings.add(JsonObject().apply {
                addProperty("savingsCode", offer.text("ruleCode")); addProperty("savingsDisplay", offer.text("ruleName")); addProperty("amount", offerSaved)
            })
            saved += offerSaved
        }
        cart.getAsJsonObject("cartSummary")?.apply {
            addProperty("subtotalBeforeSavings", before)
            addProperty("totalAmountSaved", saved)
            add("savings", savings)
        }
        return saved
    }

    /** Config values a test sets over data/applicationconfig.json (e.g. a flag on for that test alone); the test removes them after. */
    val configAnswers: MutableMap<String, JsonElement> = Collections.synchronizedMap(LinkedHashMap())

    /** The global config (data/applicationconfig.json) with [configAnswers] over its values. */
    private fun applicationConfig(): Reply = data("applicationconfig").also { reply ->
        (reply.body as? JsonObject)?.let { config -> configAnswers.forEach { (key, value) -> config.add(key, value) } }
    }

    /**
     * A subscription's price with the promo code [code], as the registration's add-promo-code page asks it: a code of
     * data/subscription-promo-codes.json (case aside) takes its amount off the first charge (`discountAmount`, the total
     * lower by it); another code is not found (`api.code.not.found`) and the price stays; no code, the price as it is.
     */
    private fun subscriptionPromo(price: JsonObject, code: String?): JsonObject {
        if (code.isNullOrBlank()) return price
        val promo = data("subscription-promo-codes").body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
            ?.firstOrNull { it.text("promoCode").equals(code.trim(), ignoreCase = true) }
            ?: return price.apply { addProperty("invalidPromoReasonCode", "api.code.not.found"); addProperty("promoErrorCode", "404") }
        val total = price.get("total").asBigDecimal
        val off = promo.get("amountOff").asBigDecimal.min(total)
        return price.apply {
            addProperty("validPromo", true)
            addProperty("mappedPromoCode", promo.text("promoCode"))
            addProperty("promoDescription", promo.text("promoDescription").orEmpty())
            addProperty("discountAmount", off)
            addProperty("total", total - off)
            addProperty("nextPaymentAmount", total - off)
            addProperty("discountedUntilDate", text("nextRenewalDate").orEmpty())
        }
    }

    /** The addresses the stand-in would mail a password-reset link to, newest last: it mails none, so the one running it reads them here. */
    val mails: MutableList<String> = Collections.synchronizedList(ArrayList())

    /**
     * The account lookup that mails a password-reset link (Need help's request, sign-in's recovery): the account whose
     * user name, phone number or loyalty card number the body names (`username`, else `email`) gets the link (put in
     * [mails] and printed); the answer names its address half hidden, `lookupSuccess`. No such account: 404.
     */
    private fun passwordReset(request: Received): Reply {
        val key = body(request)?.text("username", "email")?.trim()?.lowercase()
            ?: return Reply(400, error("INVALID_REQUEST", "no user name"))
        val account = accounts.values.firstOrNull { account ->
            key in listOfNotNull(account.text("username", "emailAddress", "email")?.lowercase(), account.text("phoneNumber", "phone"),
                account.get("loyalty")?.takeIf { it.isJsonObject }?.asJsonObject?.text("cardNumber"))
        } ?: return Reply(404, error("USER_NOT_FOUND", key))
        val address = account.text("emailAddress", "username", "email").orEmpty()
        mails.add(address)
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        resetTokens[token] = account
        System.err.println("[server] password-reset link mailed to $address: https://www.cafe-app.example/en-us/cyrerix/reset-cyrerix-password.html?token=$token")
        return Reply(200, JsonObject().apply {
            add("emails", JsonArray().apply { add(address.replace(Regex("(?<=^.)[^@]*"), "***")) })
            addProperty("responseStatus", "lookupSuccess")
        })
    }

    /** The accounts whose reset links were mailed, by the link's token (used once). */
    val resetTokens: MutableMap<String, JsonObject> = Collections.synchronizedMap(HashMap())

    /** The reset link's new password: a mailed token's account takes `newPassword`; another token is 404. */
    private fun setNewPassword(token: String, request: Received): Reply {
        val password = body(request)?.text("newPassword") ?: return Reply(400, error("INVALID_REQUEST", "no new password"))
        val account = resetTokens.remove(token) ?: return Reply(404, error("INVALID_TOKEN", "the link is not known or was used"))
        account.addProperty("password", password)
        return Reply(200, null)
    }

    /** The account's e-mail opt-in (the body's `isOpt`), kept as its sign-in answers it (`opt`). */
    private fun emailOpt(billingId: String, request: Received): Reply {
        val account = accountOf(billingId) ?: return Reply(404, error("NOT_FOUND", billingId))
        val opt = body(request)?.get("isOpt")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: return Reply(400, error("INVALID_REQUEST", "no isOpt"))
        account.addProperty("opt", opt)
        return Reply(200, null)
    }

    /**
     * A missed visit's receipt code (`visitCode`): a code of data/missed-visits.json not yet added becomes one of the
     * account's recent visits (today, its check number) and adds its `points`; a code added before is
     * `error.missedvisit.onlyonce`, another `error.missedvisit.invalid`.
     */
    private fun redeemVisit(billingId: String, request: Received): Reply {
        val code = body(request)?.text("visitCode")?.trim()
        val visit = data("missed-visits").body?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
            ?.firstOrNull { it.text("visitCode").equals(code, ignoreCase = true) }
            ?: return Reply(400, error("INVALID_CODE", "no such visit", "error.missedvisit.invalid"))
        if (users.values.any { user -> user.list("visits").any { it.asJsonObject.text("visitCode") == visit.text("visitCode") } }) {
            return Reply(400, error("USED_CODE", "the visit was added", "error.missedvisit.onlyonce"))
        }
        userData(billingId).list("visits").add(JsonObject().apply {
            addProperty("visitCode", visit.text("visitCode"))
            addProperty("checkNumber", visit.text("checkNumber"))
            addProperty("visitDateName", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date()))
            addProperty("points", visit.get("points")?.asInt ?: 0)
        })
        return Reply(200, null)
    }

    /** The rewards (data/rewards.json), the points of the account's added visits on its balance. */
    private fun rewards(billingId: String): Reply = data("rewards").also { reply ->
        val added = userData(billingId).list("visits").sumOf { it.asJsonObject.get("points")?.asInt ?: 0 }
        (reply.body as? JsonObject)?.getAsJsonObject("pointsDetail")?.let { it.addProperty("currentPointsBalance", it.get("currentPointsBalance").asInt + added) }
    }

    /** The tip the app set on the cart's summary (cartSummary.tip), zero without one. */
    private fun tip(cart: JsonObject): BigDecimal =
        cart.getAsJsonObject("cartSummary")?.get("tip")?.takeIf { it.isJsonPrimitive }?.asBigDecimal ?: BigDecimal.ZERO
}

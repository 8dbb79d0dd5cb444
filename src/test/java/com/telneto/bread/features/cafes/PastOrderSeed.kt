package com.telneto.bread.features.cafes

import com.google.gson.JsonParser
import server.BackendServer

/** Seeds the stand-in server with the customer ann@example.com (7001) and her past pick-up order 5001 (a croissant). */
fun BackendServer.seedAnnsPastOrder() {
    accounts["ann@example.com"] = JsonParser.parseString("""{"username": "ann@example.com",
        "emailAddress": "ann@example.com", "password": "Bread123!", "customerId": "7001", "firstName": "Ann",
        "lastName": "Baker", "phoneNumber": "3145550100", "addresses": [{"zip": "65801"}]}""").asJsonObject
    orders.removeAll { it.get("orderId").asLong == 5001L }
    orders += JsonParser.parseString("""{"orderId": 5001, "cartId": "5001", "cart": {"customer": {"id": "7001"},
        "cafes": [{"id": 203}], "cartSummary": {"destination": "RPU", "totalPrice": 2.99,
        "orderFulfillmentDT": "2026-12-10T12:00:00+00:00"},
        "items": [{"itemId": 1201, "name": "Croissant", "quantity": 1, "type": "PRODUCT"}]}}""").asJsonObject
}

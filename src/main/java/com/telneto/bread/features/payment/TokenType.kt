package com.telneto.bread.features.payment

/** The kind of token a saved payment card carries, under the name the payment service takes. */
enum class TokenType(val typeName: String) {
    /** A one-time PayPal nonce, stored as the card's account number and token. */
    Nonce("NONCE"),
}

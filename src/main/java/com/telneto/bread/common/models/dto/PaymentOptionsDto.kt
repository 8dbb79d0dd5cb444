/*
 * Models a JSON payload of saved payment methods, grouped by kind into four lists, for Gson to
 * fill through the SerializedName keys. Every list and field is nullable, so a missing key or JSON
 * null leaves null rather than failing, and callers must check before use.
 */
package com.telneto.bread.common.models.dto

import com.google.gson.annotations.SerializedName

/**
 * A list is null when its key is absent or null, which differs from an empty list when the key
 * holds [].
 */
data class PaymentOptionsDto(
    @SerializedName("campusCards")
    val campusCards: List<CampusCard>?,
    @SerializedName("creditCards")
    val creditCards: List<CreditCard>?,
    @SerializedName("giftCards")
    val giftCards: List<GiftCard>?,
    @SerializedName("payPals")
    val payPals: List<PayPal>?,
) {
    /**
     * Expiration date and postal code stay plain strings, so no format is checked here.
     */
    data class CampusCard(
        @SerializedName("expirationDate")
        val expirationDate: String?,
        @SerializedName("institutionLongName")
        val institutionLongName: String?,
        @SerializedName("institutionShortName")
        val institutionShortName: String?,
        @SerializedName("postalCode")
        val postalCode: String?,
        @SerializedName("programName")
        val programName: String?,
        @SerializedName("providerName")
        val providerName: String?,
        @SerializedName("token")
        val token: String?,
    )

    /**
     * Both default flags are nullable Booleans, so an absent flag reads as null, not false.
     */
    data class CreditCard(
        @SerializedName("cardholderName")
        val cardholderName: String?,
        @SerializedName("creditCardType")
        val creditCardType: String?,
        @SerializedName("creditCardZip")
        val creditCardZip: String?,
        @SerializedName("expirationDate")
        val expirationDate: String?,
        @SerializedName("isDefault")
        val isDefault: Boolean?,
        @SerializedName("isDefaultSubscription")
        val isDefaultSubscription: Boolean?,
        @SerializedName("lastFour")
        val lastFour: String?,
        @SerializedName("paymentLabel")
        val paymentLabel: String?,
        @SerializedName("paymentProcessor")
        val paymentProcessor: String?,
        @SerializedName("token")
        val token: String?,
    )

    data class GiftCard(
        @SerializedName("cardNickname")
        val cardNickname: String?,
        @SerializedName("cardNumber")
        val cardNumber: String?,
    )

    data class PayPal(
        @SerializedName("accountNumber")
        val accountNumber: String?,
        @SerializedName("username")
        val username: String?,
    )
}

/*
 * Carries the profile, token, loyalty, payment and MFA data returned after authentication, filled
 * by Gson from the JSON keys named in the annotations. Many properties have private setters, so
 * Kotlin callers can only read them while Gson writes the fields directly. The extension functions
 * in AuthenticationResponseKt build zip code, birthday and two-factor answers on top of these
 * fields.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.dto.AddressDto
import com.telneto.bread.common.models.dto.PaymentOptionsDto

class AuthenticationResponse : ErrorResponse() {
    /**
     * Filled from JSON key customerId despite the different property name.
     */
    @SerializedName("customerId")
    var custBillingId: String? = null
        private set

    @SerializedName("emailAddress")
    var emailAddress: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("phoneType")
    var phoneType: String? = null

    @SerializedName("username")
    var username: String? = null

    /**
     * From accessToken; when null, isTwoFactorAuthEnabled reports true regardless of MFA types.
     */
    @SerializedName("accessToken")
    var authToken: String? = null
        private set

    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("subscriptions")
    val subscriptions: MutableList<Subscription> = mutableListOf()

    @SerializedName("attributes360")
    var torsaDexAccountSummary: TorsaDexAccountSummary? = null
        private set

    @SerializedName("loyalty")
    var loyalty: Loyalty? = null
        private set

    @SerializedName("birthDate")
    var birthDate: BirthDate? = null
        private set

    @SerializedName("paymentOptions")
    var paymentOptions: PaymentOptionsDto? = null
        private set

    @SerializedName("loginType")
    var loginType: String? = null
        private set

    @SerializedName("addresses")
    var addresses: List<AddressDto>? = null
        private set

    @SerializedName("isDoNotShare")
    var hasUserOptedOutForDataSharing = false
        private set

    @SerializedName("opt")
    var isOpt = false

    /**
     * Unannotated, so Gson looks for the JSON key attributes by field name.
     */
    var attributes: Attribute? = null
        private set

    @SerializedName("mfaTypes")
    val mfaTypes: List<MFAType> = emptyList()

    @SerializedName("isPasswordless")
    var isPasswordless: Boolean = false
        private set

    var isSmsMfaEnabled: Boolean = false
        private set

    data class MFAType(val type: String, val isDefaultMfaType: String, val isEnabled: Boolean)

    /**
     * False if birthDate is null or either its day or month is missing.
     */
    fun providedBirthday(): Boolean = birthDate?.birthDay != null && birthDate?.birthMonth != null

    data class Attribute(@SerializedName("sub_tom_1") val lastDisplayTime: String)
}

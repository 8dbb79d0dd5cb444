package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The person an order is for: name and contact details as the cart and past orders carry them.
 * The account builds one with its own names for three fields (billingId, loyaltyCardNumber,
 * phoneNumber); they land in [id], [loyaltyNumber] and [contactNumber].
 */
data class Customer(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("contactNumber")
    var contactNumber: String? = null,
    @SerializedName("loyaltyNumber")
    var loyaltyNumber: String? = null,
    @SerializedName("smsOptIn")
    var smsOptIn: Boolean? = null,
    @SerializedName("loginType")
    var loginType: String? = null
) : Parcelable {
    constructor(
        firstName: String?,
        lastName: String?,
        billingId: String?,
        email: String?,
        loyaltyCardNumber: String?,
        phoneNumber: String?,
        loginType: String?
    ) : this(
        id = billingId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        contactNumber = phoneNumber,
        loyaltyNumber = loyaltyCardNumber,
        loginType = loginType
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(contactNumber)
        dest.writeString(loyaltyNumber)
        dest.writeValue(smsOptIn)
        dest.writeString(loginType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(source: Parcel): Customer = Customer(
                id = source.readString(),
                firstName = source.readString(),
                lastName = source.readString(),
                email = source.readString(),
                contactNumber = source.readString(),
                loyaltyNumber = source.readString(),
                smsOptIn = source.readValue(Boolean::class.java.classLoader) as Boolean?,
                loginType = source.readString()
            )

            override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
        }
    }
}

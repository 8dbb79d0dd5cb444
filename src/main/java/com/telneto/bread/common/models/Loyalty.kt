/*
 * Gson-mapped loyalty account holding status, type, card number, registration code and a rewards
 * flag. Setters are private, so outside code can only read these values once Gson has filled them
 * in.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class Loyalty {
    @SerializedName("accountStatus")
    var accountStatus: AccountStatus? = null
        private set

    @SerializedName("accountType")
    var accountType: AccountType? = null
        private set

    @SerializedName("cardNumber")
    var cardNumber: String? = null
        private set

    @SerializedName("regCode")
    var regCode: String? = null
        private set

    /**
     * Defaults to true when built in code, and Gson reading JSON may overwrite it.
     */
    @SerializedName("isRewardsEnabled")
    val rewardsEnabled = true


    enum class AccountStatus {
        ACTIVE,
        TERMINATED,
        EXPIRED
    }

    /**
     * Each constant's text equals its SerializedName string, so text yields the same value that
     * appears in the JSON.
     */
    enum class AccountType(val text: String) {
        @SerializedName("TalonOne Visits")
        VISITS(Alt.VISITS),
        @SerializedName("TalonOne Points")
        POINTS(Alt.POINTS),
        @SerializedName("Paytronix")
        PAYTRONIX(Alt.PAYTRONIX);

        object Alt {
            const val VISITS = "TalonOne Visits"
            const val POINTS = "TalonOne Points"
            const val PAYTRONIX = "Paytronix"
        }
    }
}

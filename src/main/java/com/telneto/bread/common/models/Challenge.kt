/*
 * Models a wallet challenge, turning its balance text into an integer progress figure and judging
 * completion against the qualifying balance in its content's config.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.extensions.reformatDate

class Challenge(var balance: String?, var challengeContent: ChallengeContent?, val walletCode: Long?) {

    /**
     * Gson fills this from the expirationDate key, and the public property reformats it on every
     * read.
     */
    @SerializedName("expirationDate")
    private var rawExpirationDate: String? = null

    var expirationDate: String?
        get() {
            return rawExpirationDate?.reformatDate()
        }
        set(value) {
            rawExpirationDate = value
        }

    fun getProgress(): Int {
        // A null or non-numeric balance counts as 0, and decimals are truncated, so "7.9" gives 7.
        val progress = balance?.toDoubleOrNull()?.toInt() ?: 0
        challengeContent?.progressBar?.let { progressBar ->
            // Count-down challenges report what is still left to reach the qualifying balance
            if (!progressBar.style.equals("tracker", ignoreCase = true) &&
                challengeContent?.challengeExpiration?.type.equals("countDown", ignoreCase = true)
            ) {
                val qualifyingBalance = challengeContent?.challengeConfig?.qualifyingBalance ?: 0
                // Example: qualifying balance 10 and balance 4 leaves 6, while balance 12 clamps
                // to 0.
                return maxOf(qualifyingBalance - progress, 0)
            }
            return progress
        } ?: run {
            // Without a progress bar, progress is the balance.
            return progress
        }
    }

    fun isChallengeCompleted() : Boolean {
        return getProgress() >= (challengeContent?.challengeConfig?.qualifyingBalance ?: 0)
    }
}

/*
 * Holds a challenge's display content as Gson reads it, with several fields renamed from their
 * JSON keys. It also derives presentation choices from that content: which progress bar style to
 * draw and whether to show a bar at all.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON keys bugText, expiration, title and confirmationCard map to challengeName,
 * challengeExpiration, headline and confirmationSavingsCard.
 */
class ChallengeContent(@SerializedName("bugText") var challengeName: String,
                       var challengeConfig: ChallengeConfig,
                       var challengeImageKey: String,
                       var challengeType: String?,
                       var cta: ChallengeButton?,
                       var description: String,
                       @SerializedName("expiration") var challengeExpiration: ChallengeExpiration,
                       var infoModal: InfoModal?,
                       var progressBar: ChallengeProgressBar?,
                       @SerializedName("title") var headline: String,
                       var trackerUnits: String?,
                       @SerializedName("confirmationCard") val confirmationSavingsCard: ConfirmationSavingsCard? = null,
                       val productChallenges: List<ProductChallenge>? = null
) {
    /**
     * Matching ignores case and is checked in order. A null bar, a null style or an unrecognized
     * style all fall back to TRACKER.
     */
    fun getProgressBarStyle() : ProgressBarStyle {
        return when {
            progressBar?.style?.equals("icon", ignoreCase = true) == true -> ProgressBarStyle.ICON
            progressBar?.style?.equals("tracker", ignoreCase = true) == true -> ProgressBarStyle.TRACKER
            progressBar?.style?.equals("product", ignoreCase = true) == true -> ProgressBarStyle.PRODUCT
            else -> ProgressBarStyle.TRACKER
        }
    }

    /**
     * A qualifying balance of 0 or 1 hides the bar, while 2 or more shows it.
     */
    val shouldShowProgressBar: Boolean
        get() {
            return challengeConfig.qualifyingBalance > 1
        }

    data class ConfirmationSavingsCard(
        val subheader: String?, val offerCopyText: String?, val bodyText: String?,
        val ctaText: String?, val ctaUrl: String?
    ):Serializable {
        override fun toString(): String {
            return "ConfirmationSavingsCard(subheader=$subheader, offerCopyText=$offerCopyText, " +
                    "bodyText=$bodyText, ctaText=$ctaText, ctaUrl=$ctaUrl)"
        }
    }

}

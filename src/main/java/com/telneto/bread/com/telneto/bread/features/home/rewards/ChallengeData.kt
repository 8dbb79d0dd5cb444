/*
 * Holds the display and tracking fields of one rewards challenge card and turns them into
 * analytics attribute maps. analyticsAttributes parses the balance string and the MM/dd/yyyy
 * expiration date, falls back to placeholder text when either can't be read, and packs the results
 * into one pipe-separated status value. challengeAttributes returns only the name and state
 * entries. Both use headline when challengeName is empty, and both report Inactive whenever
 * activatePendingChallenge is set.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.ui.graphics.Color
import com.telneto.bread.common.extensions.parseDateTime2
import com.telneto.bread.common.models.ProductChallenge
import com.telneto.bread.common.models.ProgressBarStyle
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.features.cart.rewards.ActivatePendingChallengeReference
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

data class ChallengeData(
    val imageLoader: ImageLoader?,
    val backgroundColor: Color,
    val dayCounterString: String?,
    val boldDescription: String,
    val progressBarStyle: ProgressBarStyle,
    val challengeImageKey: String,
    val challengeName: String,
    val headline: String,
    val shouldShowProgressBar: Boolean,
    val balance: String,
    val qualifyingBalance: Int,
    val trackerUnits: String?,
    val description: String,
    val ctaButtonText: String?,
    val ctaDeepLinkUrl: String?,
    val isChallengeCompleted: Boolean,
    val termsTitle: String?,
    val termsDescription: String?,
    val termsPrimaryCTA: String?,
    val termsSecondaryCTA: String?,
    val termsSecondaryCTAUrl: String?,
    val onCardCtaTap: (String?) -> Unit,
    val challengeExpirationDate: String? = null,
    val challengeId: Int? = null,
    val productChallengesData: List<ProductChallenge?>? = null,
    val activatePendingChallenge: ActivatePendingChallengeReference? = null,
) {
    fun analyticsAttributes(): Map<String, String> {
        val currentBalance = balance.toDoubleOrNull()

        // Goal minus current balance, truncated toward zero: qualifyingBalance 50 and balance
        // "30.5" give 19, and an unparseable balance gives -1.
        val amountRemaining = currentBalance?.let { current ->
            (qualifyingBalance - current).toInt()
        } ?: -1

        // Printed from the parsed Double, so a balance of "30" is reported as "30.0".
        val balanceStr = currentBalance?.toString() ?: "?"

        // Format expiration and calculate days remaining
        var expirationFormatted = "??/??/??"
        var daysRemaining = "?"

        // A missing date is thrown on purpose so that it lands in the same catch as a parse
        // failure, leaving both placeholders in place.
        try {
            val expirationDate = challengeExpirationDate?.let { parseDateTime2(it, "MM/dd/yyyy") } ?: throw IllegalArgumentException("No expiration date")
            expirationFormatted = DateTimeFormat.forPattern("MM/dd/yy").print(expirationDate)
            // Both ends are moved to midnight so the count is in whole calendar days; a date
            // already past yields a negative number.
            daysRemaining = Days.daysBetween(
                DateTime.now().withTimeAtStartOfDay(),
                expirationDate?.withTimeAtStartOfDay()
            ).days.toString()
        } catch (_: Exception) {
            // Keep defaults for invalid date parsing
        }

        // Fields in order are style, goal, balance, amount remaining, expiration and days left.
        val analyticsFormat = "${progressBarStyle.name.lowercase()}|$qualifyingBalance|$balanceStr|$amountRemaining|$expirationFormatted|$daysRemaining days"

        return mapOf(
            "cd.appChallengeActiveStatus" to analyticsFormat,
            "cd.appChallengeName" to challengeName.ifEmpty { headline }
        ) + mapOf("cd.appChallengeState" to if (activatePendingChallenge != null) "Inactive" else "Active")
    }

    fun challengeAttributes(): Map<String, String> {
        return mapOf("cd.appChallengeName" to challengeName.ifEmpty { headline }) +
            mapOf("cd.appChallengeState" to if (activatePendingChallenge != null) "Inactive" else "Active")
    }

}

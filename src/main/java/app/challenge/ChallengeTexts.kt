/*
 * These extensions turn a TalonOneChallenge into challenge-card text: a date label, a progress
 * line and a call-to-action. Each template in details has placeholders that fillPlaceholders fills
 * with values from the challenge.
 */
package app.challenge

import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.extensions.reformatDate
import com.telneto.bread.common.models.TalonOneChallenge

/**
 * An opted-in challenge shows its activate-by date and any other shows its end date. Both the raw
 * date and the matching template must be present, or the result is null.
 */
fun TalonOneChallenge.getDateRangeLabel(): String? =
    if (optIn == true) {
        activateByDate?.let { activateByDate ->
            details?.activateByDate?.let {
                it.fillPlaceholders(activateByDate.reformatDate())
            }
        }
    } else {
        endDate?.let { endDate ->
            details?.endDate?.let {
                it.fillPlaceholders(endDate.reformatDate())
            }
        }
    }

fun TalonOneChallenge.getProgressSubtext(): String? {
    // The unit count is parsed as a decimal and truncated. For example, "1.5" becomes 1 and takes
    // the singular copy, while "2" or text that cannot be parsed takes the plural.
    val subcopy = if ((unitsToTarget?.toDoubleOrNull() ?: 0.0).toInt() == 1) {
        details?.highlightedSubCopySingular
    } else {
        details?.highlightedSubcopyPlural
    }
    // Spend challenges show money: "25" becomes "$25". A missing count fills the template with an
    // empty string.
    val units = if (challengeType == TalonOneChallenge.Type.SPEND) unitsToTarget?.let { "$" + it } else unitsToTarget

    return subcopy?.fillPlaceholders(units ?: "")
}

fun TalonOneChallenge.getPrimaryCta(hasOrder: Boolean): StringResource {
    return if (hasOrder)
        StringResource(R.string.challenge_card_continue_order_cta)
    else
        StringResource(R.string.challenge_card_start_an_order_cta)
}

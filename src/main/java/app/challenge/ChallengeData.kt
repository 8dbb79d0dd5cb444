package app.challenge

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource

/**
 * Every field is nullable, so consumers must handle a challenge with any value absent, including
 * the spend flag.
 */
data class ChallengeData(
    val headline: String?,
    val expirationLabel: String?,
    val progress: Double?,
    val total: Double?,
    val imageData: AsyncImageData?,
    val primaryCtaText: StringResource?,
    val isSpendChallenge: Boolean?,
    val progressSubtextHighlighted: String?,
    val progressSubtextSuffix: String?,
    val name: String?,
    val categoryId: Long?,
    val subcategoryId: Long?,
    val campaignId: Long?
) {
    /** Completed once its progress reaches its total (a missing value counts as 0), as a models.Challenge is. */
    fun isChallengeCompleted(): Boolean = (progress ?: 0.0) >= (total ?: 0.0)
}

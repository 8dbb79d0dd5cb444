package com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.home.rewards.Progress as ProgressState

/**
 * Holds the loaded state of one offer as a RewardsSection built with 0. secondaryCTAText carries
 * the full-terms label, and progress is null whenever the bar should not show. As a data class,
 * its equality and hashCode include the two click lambdas. Capturing lambdas compare by identity,
 * so states rebuilt with fresh lambdas are unequal even when every displayed value matches.
 */
data class OfferSuccessState(
    val name: StringResource?,
    val expiration: StringResource?,
    val subcopy: String?,
    val copy: String?,
    val asyncImageData: AsyncImageData?,
    val merchFlag: String?,
    val badgeTextColor: String?,
    val badgeBgColor: String?,
    val ctaText: StringResource?,
    val secondaryCTAText: StringResource?,
    val progress: ProgressState?,
    val isSpendChallenge: Boolean?,
    val isRedeemed: Boolean,
    val onSeeFullTermsClicked: () -> Unit,
    val onPrimaryCtaClicked: () -> Unit,
    val activationData: ActivationData?,
) : RewardsSection(0) {

    // The section is described under the name "Success".
    override fun toString(): String =
        "Success(name=$name, expiration=$expiration, subcopy=$subcopy, copy=$copy, asyncImageData=$asyncImageData" +
            ", merchFlag=$merchFlag, badgeTextColor=$badgeTextColor, badgeBgColor=$badgeBgColor, ctaText=$ctaText" +
            ", secondaryCTAText=$secondaryCTAText, progress=$progress, isSpendChallenge=$isSpendChallenge" +
            ", isRedeemed=$isRedeemed, onSeeFullTermsClicked=$onSeeFullTermsClicked" +
            ", onPrimaryCtaClicked=$onPrimaryCtaClicked, activationData=$activationData)"
}

/*
 * Holds a subscription program's details as read from JSON by Gson. A program has its options,
 * each with a status and term options, plus tier content, defaults, a hero card and benefits. The
 * nested types only hold data.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.subscriptions.TermOption

@Keep
data class SubscriptionProgramDetail(
    val programId: Long?,
    @SerializedName("programi18nName")
    val name: String?,
    @SerializedName("programi18nDesc")
    val description: String?,
    val programOptions: List<ProgramOption> = listOf(),
    val content: SubscriptionTiersContent?,
    val defaults: Defaults?,
    val subscriptionDuration: String?,
    val programHeroCard: ProgramHeroCard?,
    val programBenefits: ProgramBenefits?
) {

    /**
     * Each headline and sub copy text has a matching default text.
     */
    @Keep
    data class ProgramHeroCard(
        val imageKey: String?,
        val eyebrowText: String?,
        val headlineText: String?,
        val defaultHeadlineText: String?,
        val subCopyText: String?,
        val defaultSubCopyText: String?
    )

    data class ProgramOption(
        val programOptionId: Int?,
        @SerializedName("programOptionI18nName")
        val name: String?,
        val defaultProgramOption: Boolean?,
        @SerializedName("programOptionI18nDesc")
        val description: String?,
        val status: Status,
        val termOptions: List<TermOption> = listOf(),
        val programOptionI18nBanner: String?,
    )

    data class Defaults(
        val cafeId: String,
    )
}

/*
 * Describes a promotion rule by its id, name, codes and adjusted price, plus the weekly time
 * windows it runs in and the item groups it requires. Each item group has quantity bounds, its
 * items, an extra quantity still required and a status.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

/**
 * Only schedules and itemGroup have defaults (empty lists); every other constructor argument must
 * be passed, null where allowed.
 */
data class PartialMatchOffer(
    val schedules: List<Schedule> = emptyList(),
    val itemGroup: List<ItemGroup> = emptyList(),
    val ruleId: Long?,
    val ruleName: String?,
    val ruleCode: String?,
    val savingsCode: String?,
    val contextEligible: Boolean = false,
    val adjPrice: BigDecimal?
) {

    data class Schedule(
        val dayOfWeek: String?,
        val dayOfWeekInt: Long?,
        val fromTime: String?,
        val toTime: String?
    )

    data class InclusionRange(
        val min: Long?,
        val max: Long?
    )

    data class ItemGroup(
        val criteriaCode: String?,
        val min: Long?,
        val max: Long?,
        val inclusionRange: InclusionRange?,
        val items: List<OfferItem>?,
        val additionalQtyRequired: Long?,
        val status: String?,
        val criteriaLevel: String?
    )

    /**
     * ItemGroup.criteriaLevel is a String, so comparing it with ORDER needs ORDER.name or valueOf.
     */
    enum class CriteriaLevel {
        ORDER
    }
}

/*
 * Immutable data class for one rule: its name, scope, optional type, item IDs, effective dates,
 * message and day offsets.
 */
package com.telneto.bread.common.models

/**
 * Effective dates are kept as raw strings; this class neither parses nor checks them.
 */
data class RuleSet(
    val ruleName: String,
    val ruleScope: String,
    val type: RuleSetType?,
    val itemIds: List<Long>,
    val ruleEffFromDate: String,
    val ruleEffToDate: String,
    val i18nMessage: String,
    val dayOffset: List<DayOffSetNew>,
)

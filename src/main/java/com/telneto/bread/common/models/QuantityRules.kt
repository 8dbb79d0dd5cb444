/*
 * Pairs a Pkid with a list of RuleSet entries.
 */
package com.telneto.bread.common.models

data class QuantityRules(
    val pkid: Pkid,
    val rulesets: List<RuleSet>
)

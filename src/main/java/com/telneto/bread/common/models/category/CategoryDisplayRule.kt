/*
 * Serializable data model for one category display rule: the order configurations it applies to,
 * names and info text, navigability, a minimum rule engine version, product types and a min/max
 * price threshold, all nullable. Nested types hold eligibility and price bounds.
 */
package com.telneto.bread.common.models.category

import androidx.annotation.Keep
import com.telneto.bread.common.models.placard.ProductType
import java.io.Serializable

@Keep
data class CategoryDisplayRule(
    val eligibility: Eligibility?,
    val i18nName: String?,
    val i18nInfo: String?,
    val isNavigable: Boolean?,
    val i18nNameVal: String?,
    val minimumRuleEngineVersion: Int?,
    val overrideDefaultOptsetForProductTypes: List<ProductType>?,
    val priceThreshold: PriceThreshold?,
    val ruleType: String?
) : Serializable {
    @Keep
    data class Eligibility(
        val orderConfigurations: List<String>?
    ) : Serializable

    @Keep
    data class PriceThreshold(
        val max: Int?,
        val min: Int?
    ) : Serializable
}

/*
 * Program landing and reward copy plus benefits; @Keep shields it from shrinking.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class ProgramBenefits(
    val landingHeadline: String?,
    val rewardHeadline: String?,
    val rewardSubCopy: String?,
    val benefits: List<Benefit>?
)

package com.telneto.bread.common.models

/**
 * A null config or a missing field both fall back to 3.
 */
val GlobalConfig?.maxRewardsAmount : Int get() = this?.maxRewards ?: 3

val GlobalConfig?.modifierCapAmount : Int get() = this?.modifierCap ?: 3

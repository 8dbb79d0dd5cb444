/*
 * Pairs optional Android settings with an optional map of string keys to Long lists.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class MasterTargetDrawerActivity(
    val android: Android?,
    val collections: Map<String, List<Long>>? = null,
)

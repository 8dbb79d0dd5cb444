/*
 * Wraps one optional external id, null by default; @Keep keeps code shrinking from removing it.
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep

@Keep
data class RecoveryExternalId(
    val externalId: String? = null
)

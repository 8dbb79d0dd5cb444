/*
 * Holds one Customer under a customer field; @Keep stops shrinkers renaming it.
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep
import com.telneto.bread.common.models.Customer

@Keep
data class CustomerWrapper(
    val customer: Customer
)

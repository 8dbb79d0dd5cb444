/*
 * Display values for one past-order card. The random default id keeps otherwise identical cards
 * unequal.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.extensions.StringResource
import kotlin.random.Random

data class PastOrderCard(
    val id: Int = Random.nextInt(),
    val orderId: String = "",
    val header: StringResource = StringResource(""),
    val orderType: StringResource = StringResource(""),
    val orderInfo: String = "",
    val listOfItems: String = "",
)

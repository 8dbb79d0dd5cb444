/*
 * Holds an optional next-order savings title as a string resource and an optional plain-text
 * description; either may be null.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import com.telneto.bread.common.extensions.StringResource

data class ChallengeContent(
    val nextOrderSavingsTitle: StringResource?,
    val nextOrderSavingsDesc: String?
)

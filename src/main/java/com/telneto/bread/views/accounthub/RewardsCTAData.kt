/*
 * Holds a rewards call-to-action's label, its adaText, and its tap callback.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback

data class RewardsCTAData(
    val text: String,
    val adaText: String,
    val onClick: ActionCallback,
)

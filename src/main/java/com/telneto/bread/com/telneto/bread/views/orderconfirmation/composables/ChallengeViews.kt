package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** The order confirmation's challenge card: the next-order savings title and description, each when given. */
object ChallengeViews {
    @Composable
    @JvmStatic
    fun ChallengeCard(content: ChallengeContent, composer: Composer?, changed: Int) {
        val context = LocalContext.current
        Column {
            content.nextOrderSavingsTitle?.let { Text(coil.util.k_2.R(it, context)) }
            content.nextOrderSavingsDesc?.let { Text(it) }
        }
    }
}

package com.telneto.bread.views.orderconfirmation.recovery

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import recoverymodels.RecoveryDetailsData
import sections.RecoveryData

/** The order recovery's offer and details, as a lazy list's item restart lambdas rerun them. */
object RecoveryViews {
    @Composable
    @JvmStatic
    fun RecoveryOffer(data: RecoveryData, composer: Composer?, changed: Int) {
        Text(data.title)
    }

    @Composable
    @JvmStatic
    fun RecoveryDetails(data: RecoveryDetailsData, composer: Composer?, changed: Int) {
        Column {
            Text(data.title)
            data.lines.forEach { Text(it) }
        }
    }
}

package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A plan card's action row as compiled callers call it: [label] and [value], the whole row tapping [onClick]. */
object PlanActionRowKt {
    @JvmStatic
    fun planActionRow(label: String, value: String, onClick: () -> Unit, testTag: String, composer: Composer?, changed: Int) {
        Row(
            Modifier.fillMaxWidth().testTag(testTag).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(label)
            Text(value)
        }
    }
}

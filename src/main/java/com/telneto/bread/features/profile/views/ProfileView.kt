package com.telneto.bread.features.profile.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telneto.bread.features.profile.viewmodels.ProfilePreferencesViewModel

/**
 * The preferences list: one switch row per item of [preferencesViewModel]; a toggle hands the
 * changed item to [isUpdateAvailableFunction], back goes to [backPressedFunction].
 */
@Composable
fun ProfileView(
    preferencesViewModel: ProfilePreferencesViewModel,
    backPressedFunction: BackPressedFunction?,
    isUpdateAvailableFunction: UpdateStateFunction?,
) {
    backPressedFunction?.let { BackHandler(onBack = it) }
    Column(modifier = Modifier.fillMaxWidth()) {
        preferencesViewModel.items.orEmpty().forEach { item ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = item.name, modifier = Modifier.weight(1f))
                Switch(checked = item.isChecked, onCheckedChange = { checked ->
                    isUpdateAvailableFunction?.invoke(item.copy(isChecked = checked))
                })
            }
        }
    }
}

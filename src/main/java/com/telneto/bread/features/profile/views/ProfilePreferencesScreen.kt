package com.telneto.bread.features.profile.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.telneto.bread.R
import com.telneto.bread.features.profile.viewmodels.UserPreferencesViewState

/** Where the preferences screen asks to go. */
enum class NavigationType { BACK }

/**
 * The dietary preferences screen: a back button asking [navigate] for [NavigationType.BACK] (which
 * presses the activity's back; system back is the activity's own), then one switch row per preference of [state]; a toggle shows at once
 * and hands the changed preference to [onMenuChange].
 */
@Composable
fun ProfilePreferencesScreen(
    navigate: (NavigationType, Any?) -> Unit,
    onMenuChange: (UserPreferencesViewState) -> Unit,
    state: List<UserPreferencesViewState>,
) {
    var shown by remember(state) { mutableStateOf(state) }
    Column(modifier = Modifier.fillMaxWidth()) {
        IconButton(onClick = { navigate(NavigationType.BACK, null) }) {
            Icon(painterResource(R.drawable.back_dark), "Back")
        }
        shown.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = item.name, modifier = Modifier.weight(1f))
                Switch(checked = item.isChecked, onCheckedChange = { checked ->
                    val changed = item.copy(isChecked = checked)
                    shown = shown.map { if (it.code == item.code) changed else it }
                    onMenuChange(changed)
                })
            }
        }
    }
}

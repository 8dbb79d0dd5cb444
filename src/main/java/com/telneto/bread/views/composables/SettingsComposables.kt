package com.telneto.bread.views.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.TextStyles
import app.ui.typography.AppDimens
import com.telneto.bread.features.profile.settings.securityPreferences.ToggleRowState

/** Rows of the settings screens, in the compiled form their callers use (composer and changed flags). */
object SettingsComposables {
    /**
     * One preference row of [item]: its label and description beside its toggle, then its link (learn more) when it
     * has one; the alert message, when there is one, under them. Turning the toggle calls the row's onToggle.
     */
    @JvmStatic
    fun preferenceRow(item: ToggleRowState, composer: Composer?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(AppDimens.contentPadding)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.label, style = TextStyles.subtitleSmall)
                    Text(item.description, style = TextStyles.body)
                    item.link?.let { link -> Text(link.text, Modifier.clickable { link.action() }, style = TextStyles.link) }
                }
                Switch(item.isChecked, { item.onToggle?.invoke() }, Modifier.testTag(item.id), enabled = item.isEnabled)
            }
            item.alertMessage?.let { Text(it, style = TextStyles.body) }
        }
    }
}

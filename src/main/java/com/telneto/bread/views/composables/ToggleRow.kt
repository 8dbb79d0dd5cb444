package com.telneto.bread.views.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import com.telneto.bread.R

/**
 * The header row of an expandable section (the order details sheet): its title, its subtitle (or
 * the order number when there is none) and an expand or collapse label; tapping the row calls
 * [onToggle].
 */
@Composable
fun ToggleRow(
    title: String?,
    subtitle: String?,
    orderId: String?,
    expanded: Boolean,
    modifier: Modifier,
    onToggle: () -> Any?
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable { onToggle() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(title.orEmpty(), style = TextStyles.subtitleSmall)
            (subtitle ?: orderId)?.let { Text(it, style = TextStyles.body) }
        }
        Text(stringResource(if (expanded) R.string.collapse else R.string.expand), style = TextStyles.body)
    }
}

package com.adobe.marketing.mobile.internal.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.withTestTag
import com.telneto.bread.features.home.NavDrawerItem

/**
 * A row of the profile screen (ProfileContent's nav items): icon, title and, when not empty, the
 * subtitle; a tap hands [item] to [onClick]. [testTag] tags the row for tests.
 */
@Composable
fun z(
    onClick: (NavDrawerItem) -> Unit,
    icon: Painter,
    title: String,
    subtitle: String,
    testTag: String,
    item: NavDrawerItem,
) {
    Row(
        Modifier.fillMaxWidth().withTestTag(testTag).clickable { onClick(item) }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = icon, contentDescription = null)
        Column(Modifier.padding(start = 16.dp)) {
            Text(text = title)
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle)
            }
        }
    }
}

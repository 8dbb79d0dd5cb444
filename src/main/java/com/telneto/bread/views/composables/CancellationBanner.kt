package com.telneto.bread.views.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.extensions.ExtensionsProvider
import app.theme.TextStyles
import coil.util.k_2

/**
 * The banner a cancelled subscription shows until it ends: the cancellation alert text the
 * banner data holds (e.g. the date the benefits stop).
 */
@Composable
fun CancellationBanner(data: ExtensionsProvider, modifier: Modifier = Modifier) {
    Text(
        text = k_2.R(data.extensions, LocalContext.current),
        modifier = modifier.fillMaxWidth().padding(16.dp),
        style = TextStyles.body
    )
}

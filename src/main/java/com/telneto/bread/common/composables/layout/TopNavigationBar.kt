// Stand-in: a screen's title bar; back runs onBackClick.
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TopNavigationBar(title: String, onBackClick: () -> Unit) {
    androidx.compose.material.Text(text = title, modifier = Modifier.clickable(onClick = onBackClick))
}

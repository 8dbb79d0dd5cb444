// Stand-in: the card RecoveryUiKt's rows sit in.
package com.telneto.bread.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RecoveryCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    androidx.compose.foundation.layout.Column(modifier = modifier) { content() }
}

package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The scan code [qrValue] in the scan code modal (shown as its text; no code is drawn). */
@Composable
fun QrImage(qrValue: String, modifier: Modifier = Modifier) {
    Text(text = qrValue, modifier = modifier)
}

package com.telneto.bread.features.pdp

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The product page's footer button: [text] in [textColor], as wide as the footer when [fillMaxWidth]. */
@Composable
fun Button(fillMaxWidth: Boolean = false, text: String?, textColor: Color, onClick: () -> Unit) {
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier
    ) {
        Text(text = text.orEmpty(), color = textColor)
    }
}

package com.stripe.android.camera

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.TextStyles
import app.ui.typography.AppDimens

/**
 * A section card's footer text, under the card's body (SecurityCardContent's subtitle), by its compiled name.
 */
@Composable
fun a(text: String) {
    Text(
        modifier = Modifier.padding(AppDimens.headerPaddingHorizontal, AppDimens.headerPaddingVertical),
        style = TextStyles.body,
        text = text,
    )
}

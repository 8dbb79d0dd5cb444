/*
 * Lays out a rewards button label inside a caller's row: an optional check image, then the text in
 * the given color and the large button style.
 */
package com.telneto.bread.features.cart.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppDimens
import app.theme.TextStyles

class RewardButtonContent(
    private val showCheckIcon: Boolean,
    private val text: String,
    private val textColor: Color
) {
    @Composable
    fun RowScope.Content() {
        // The image has no content description, so accessibility reads only the text; its end
        // padding separates it from the label.
        if (showCheckIcon) {
            Image(
                painter = painterResource(R.drawable.select_confirm_check),
                contentDescription = null,
                modifier = Modifier.padding(end = AppDimens.itemSpacing)
            )
        }
        Text(
            text = text,
            color = textColor,
            style = TextStyles.buttonLarge
        )
    }
}

/*
 * Holds a composable lambda that draws the caret drawable as a decorative image, with no content
 * description, tinted with ColorParser's icon tint colour.
 */
package com.telneto.bread.account.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import com.telneto.bread.R
import androidx.compose.ui.res.painterResource
import app.ui.typography.ColorParser

val screenLayoutLambda = @Composable {
    Image(
        painter = painterResource(id = R.drawable.ico_caret),
        contentDescription = null,
        colorFilter = ColorFilter.tint(
            ColorParser.iconTint
        )
    )
}

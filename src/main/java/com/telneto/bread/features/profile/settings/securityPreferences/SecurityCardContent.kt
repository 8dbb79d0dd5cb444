/*
 * Draws a full-width white card. It has a header strip with the title on the header background,
 * then the caller's body content in the same column, then a call with the subtitle when one is
 * given.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors
import app.ui.typography.AppDimens
import app.theme.TextStyles

@Composable
fun SecurityCardContent(
    title: String,
    subtitle: String? = null,
    bodyContent: @Composable (ColumnScope.() -> Unit)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box wraps only the title, so its background spans the full width while the text
        // keeps its own padding.
        Box(
            modifier = Modifier
                .background(AppColors.headerBackground, shape = RectangleShape)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.padding(AppDimens.headerPaddingHorizontal, AppDimens.headerPaddingVertical),
                color = AppColors.headerText,
                style = TextStyles.overlineLarge,
                text = title,
            )
        }
        bodyContent()
        // Skipped entirely when subtitle is null, which is the default.
        subtitle?.let { com.stripe.android.camera.a(it) }
    }
}

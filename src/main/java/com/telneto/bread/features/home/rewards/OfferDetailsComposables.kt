/*
 * Holds a composable for AnimatedVisibility content: a full-width Box filled with the app
 * background colour. The Box has no children and no height modifier, so its height is the smallest
 * height its parent allows.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors

object OfferDetailsComposables {
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.backgroundColor, shape = RectangleShape)
        )
    }
}

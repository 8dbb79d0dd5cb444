@file:JvmName("ComboConversionKt")

package com.telneto.bread.views.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pricing.ComboConversionCta
import com.telneto.bread.common.extensions.clickableWithoutRipple
import theme.AppColors

/**
 * A product card's combo conversion call to action: its text in a rounded outline, and a tap runs
 * [onClick]. A call to action without text draws nothing. The composer and flags of the compiled
 * form are not needed by the Compose stand-in.
 */
@Composable
fun comboConversion(cta: ComboConversionCta, onClick: () -> Unit, composer: Composer?, changed: Int) {
    val text = cta.text ?: return
    Text(
        text = text,
        modifier = Modifier
            .border(BorderStroke(2.dp, AppColors.ctaBorder), RoundedCornerShape(30.dp))
            .clickableWithoutRipple(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

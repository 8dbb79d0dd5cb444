/*
 * Builds a two-choice segmented control: optionRow draws a rounded, bordered strip 38 dp high and
 * places two optionButton cells in it, each of equal width through weight(1f). The row keeps no
 * selection state. The caller passes selectedIndex, gets 0 or 1 back through onSelect, and
 * recomposes with the new index.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.AppColors
import app.ui.typography.AppDimens

/**
 * Works only inside a RowScope because weight needs it. The selected colors come from AppColors,
 * while an unselected button uses Color.g as its background.
 */
@Composable
fun RowScope.optionButton(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .padding(start = 1.dp, top = 1.dp, end = 0.dp, bottom = 1.dp),
        shape = RoundedCornerShape(AppDimens.optionButtonCornerRadius),
        border = BorderStroke(1.dp, Color.g),
        colors = if (isSelected) {
            ButtonDefaults.buttonColors(AppColors.selectedOptionBackground, AppColors.selectedOptionContent)
        } else {
            ButtonDefaults.buttonColors(Color.g, AppColors.unselectedOptionContent)
        }
    ) {
        Text(text)
    }
}

@Composable
fun optionRow(
    modifier: Modifier,
    option1: String,
    option2: String,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .height(38.dp)
            .fillMaxWidth()
            .background(AppColors.optionRowBackground, RoundedCornerShape(20.dp))
            .border(1.dp, AppColors.selectedOptionContent, RoundedCornerShape(20.dp))
    ) {
        // With selectedIndex 1, only the second button gets the selected colors, and any index
        // other than 0 or 1 leaves both buttons unselected.
        optionButton(
            option1,
            selectedIndex == 0
        ) { onSelect(0) }

        optionButton(
            option2,
            selectedIndex == 1
        ) { onSelect(1) }
    }
}

@file:OptIn(ExperimentalMaterialApi::class)

package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.typography.ColorParser
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Displays the birthday picker bottom sheet with rounded top corners.
 *
 * @param bottomSheetState State controlling the visibility of the bottom sheet
 * @param birthdayPickerViewState State holding birthday picker view state
 */
@Composable
fun BirthdayPickerSheet(
    bottomSheetState: ModalBottomSheetState,
    birthdayPickerViewState: MutableStateFlow<BirthdayPickerViewState>
) {
    // Sheet content is built with the view state first, which means kind 0. The other order would
    // render BirthdayPickerSheet inside its own sheet and recurse without end.
    ModalBottomSheetLayout(
        sheetContent = {
            SheetContentLambda(birthdayPickerViewState, bottomSheetState)(this)
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        sheetBackgroundColor = Color.g,
        sheetContentColor = ColorParser.sheetContentColor,
        content = AboutYouComposables.content
    )
}

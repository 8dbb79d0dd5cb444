/*
 * Renders bottom sheet content through a composable invoke whose branch depends on which public
 * constructor built the object. BirthdayPickerSheet creates the kind 0 form for its sheet body, so
 * the two work as a pair: kind 1 draws the whole sheet, and kind 0 fills that sheet's content.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.internal.util.i_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lambda implementation for composable content around the birthday picker bottom sheet.
 * [kind] 0 renders the sheet content; any other value renders the birthday picker sheet.
 */
class SheetContentLambda private constructor(
    private val kind: Int,
    private val bottomSheetState: ModalBottomSheetState,
    private val birthdayPickerViewState: MutableStateFlow<BirthdayPickerViewState>
) {

    /**
     * Both public constructors take the same two arguments, and only their order selects the kind:
     * sheet state first gives 1, and view state first gives 0.
     */
    constructor(
        bottomSheetState: ModalBottomSheetState,
        birthdayPickerViewState: MutableStateFlow<BirthdayPickerViewState>
    ) : this(1, bottomSheetState, birthdayPickerViewState)

    constructor(
        birthdayPickerViewState: MutableStateFlow<BirthdayPickerViewState>,
        bottomSheetState: ModalBottomSheetState
    ) : this(0, bottomSheetState, birthdayPickerViewState)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                i_2.f(birthdayPickerViewState, bottomSheetState)
            }

            else -> {
                BirthdayPickerSheet(
                    bottomSheetState = bottomSheetState,
                    birthdayPickerViewState = birthdayPickerViewState
                )
            }
        }
    }
}

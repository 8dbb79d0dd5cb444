/*
 * Runs bottom sheet actions as a no-argument callback whose branch is fixed by kind at
 * construction; every branch launches bottomSheetState.c() in the given coroutine scope.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.SubscriptionDrawerKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda implementation for handling user interactions with a bottom sheet.
 * [kind] 0 confirms the birthday picker selection; 1 and any other value store a
 * pending dismiss action for the subscription drawer.
 */
class SheetActionLambda(
    private val coroutineScope: CoroutineScope,
    private val dismissActionState: MutableState<Any?>,
    private val bottomSheetState: ModalBottomSheetState,
    private val kind: Int
) : () -> Unit {

    /**
     * uiState becomes dismissActionState and kind is fixed at 0, so uiState must hold a
     * BirthdayPickerViewState whenever invoke runs.
     */
    constructor(
        coroutineScope: CoroutineScope,
        bottomSheetState: ModalBottomSheetState,
        uiState: MutableState<Any?>
    ) : this(coroutineScope, uiState, bottomSheetState, 0)

    override fun invoke() {
        when (kind) {
            // Date selection confirmation action
            0 -> {
                // launch returns at once, so onDateSelected runs without waiting for c(); the cast
                // below throws ClassCastException if the state holds any other type.
                coroutineScope.launch { bottomSheetState.c() }
                (dismissActionState.value as BirthdayPickerViewState).onDateSelected()
            }

            1 -> {
                // The drawer kind is stored before the launch, so it is already set by the time
                // the coroutine runs.
                dismissActionState.value = SubscriptionDrawerKind.ExpandedDrawer.instance
                coroutineScope.launch {
                    bottomSheetState.c()
                }
            }

            else -> {
                dismissActionState.value = SubscriptionDrawerKind.CollapsedDrawer.instance
                coroutineScope.launch {
                    bottomSheetState.c()
                }
            }
        }
    }
}

/*
 * Hosts a modal bottom sheet and reports each dismissal to the caller through handleDrawerDismiss.
 * The sheet shows the subscribe state if there is one, otherwise the update state. An effect keyed
 * on sheet visibility does the reporting. It records when the sheet becomes visible, and on the
 * next hide it passes pendingDismissAction to the callback and then resets both flags. The same
 * pendingDismissAction is handed to both SheetActionLambda instances. A back press only hides the
 * sheet, and that hide then goes through the same visibility effect.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.composables.layout.LayoutLocals
import com.telneto.bread.common.composables.layout.TelnetoLayout
import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.SheetActionLambda
import com.adobe.marketing.mobile.internal.util.C as SubscriptionDrawerContent
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.learnMoreDialogContent as LearnMoreDialogContent
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionDrawer(
    bottomSheetState: ModalBottomSheetState,
    drawerState: SubscribeDrawerState?,
    updateState: UpdateDrawerState?,
    handleDrawerDismiss: (SubscriptionDrawerKind?) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val pendingDismissAction = remember { mutableStateOf<SubscriptionDrawerKind?>(null) }
    // Visibility starts out false, so without this flag the first run of the effect would report a
    // dismissal for a sheet that never opened.
    val hasBeenShown = remember { mutableStateOf(false) }

    // The effect restarts on every change of isVisible, so each show and each hide is handled
    // exactly once.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (bottomSheetState.isVisible) {
            hasBeenShown.value = true
        } else if (hasBeenShown.value) {  // Only handle close when transition was captured
            handleDrawerDismiss(pendingDismissAction.value)
            // Both flags are cleared after each report, so the next show and hide cycle starts
            // fresh. If nothing writes a kind before the next hide, the callback receives null.
            pendingDismissAction.value = null
            hasBeenShown.value = false
        }
    }

    // Back presses are taken here only while the sheet is visible; otherwise they pass to other
    // handlers.
    BackHandler(enabled = bottomSheetState.isVisible) {
        // hide suspends, so it is launched in the composition's remembered scope rather than
        // called from the callback.
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // The cast is unchecked because a MutableState of SubscriptionDrawerKind? is passed as
    // MutableState<Any?>. Whatever is written through it is read back as SubscriptionDrawerKind?
    // by the visibility effect.
    @Suppress("UNCHECKED_CAST")
    val onSelectPlan = SheetActionLambda(coroutineScope, pendingDismissAction as MutableState<Any?>, bottomSheetState, 1)


    @Suppress("UNCHECKED_CAST")
    val onPromoCode = SheetActionLambda(coroutineScope, pendingDismissAction as MutableState<Any?>, bottomSheetState, 2)

    CompositionLocalProvider(LayoutLocals.orderLocal provides false) {
        // The trailing content lambda is empty, so this layout draws only the sheet itself and
        // nothing behind it.
        ModalBottomSheetLayout(
            sheetState = bottomSheetState,
            sheetContent = {
                TelnetoLayout(
                    modifier = Modifier.wrapContentHeight(),
                    content = {
                        // The subscribe drawer wins over the update drawer; with neither, keep the sheet tall
                        if (drawerState != null) {
                            LearnMoreDialogContent(
                                drawerState,
                                onSelectPlan,
                                onPromoCode
                            )
                        } else if (updateState != null) {
                            SubscriptionDrawerContent(
                                updateState,
                                onSelectPlan,
                                onPromoCode
                            )
                        } else {
                            Spacer(Modifier.height(500.dp))
                        }
                    },
                    isBottomSheet = true
                )
            }
        ) {}
    }

}

package com.adobe.marketing.mobile.internal.util

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.ClickableTextRow
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.EyebrowHeader
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryBottomSheet
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.RecoveryPromptData

/**
 * The order recovery prompt in its bottom sheet ([sheetState]): the eyebrow over the title, then one row
 * per option, each running its action; dismissing the sheet runs the prompt's onDismiss.
 */
@Composable
fun g_2.i(prompt: RecoveryPromptData, sheetState: ModalBottomSheetState) =
    RecoveryBottomSheet(
        headerContent = { EyebrowHeader(prompt.eyebrow, prompt.title) },
        content = { prompt.navigationItems.forEach { ClickableTextRow(text = it.text, onClick = it.action) } },
        onDismiss = prompt.onDismiss,
        sheetState = sheetState,
    )

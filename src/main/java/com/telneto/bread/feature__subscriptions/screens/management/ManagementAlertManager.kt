package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.learnmore.LearnMoreDialogData
import com.telneto.bread.common.composables.layout.modals.ModalData

/**
 * The dialogs of the subscription management screen: an alert while [alertState] holds one, and
 * the plan's learn-more dialog while [learnMoreState] does.
 */
class ManagementAlertManager(val learnMoreState: MutableState<LearnMoreDialogData?>) {
    val alertState = mutableStateOf<ModalData?>(null)
}

/** The banner on top of the subscription management screen while [banner] holds one. */
class ManagementBannerManager {
    val banner = mutableStateOf<BannerNotification?>(null)
}

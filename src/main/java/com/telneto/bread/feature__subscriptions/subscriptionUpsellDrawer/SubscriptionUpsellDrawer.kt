package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The subscription upsell drawer (a bottom sheet) whose content is the screen content's upsell
 * kind (24) over [viewModelLazy]'s model. [onClose] is told when the sheet goes away.
 */
class SubscriptionUpsellDrawer : BottomSheetDialogFragment() {

    val viewModelLazy = viewModels<SubscriptionUpsellDrawerViewModel>()

    var onClose: ((Boolean) -> Any?)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenContent = d0_2(this, 24)
        return ComposeView(requireContext()).apply {
            setContent { screenContent(currentComposer, 0) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke(false)
    }
}

package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The subscription upsell drawer as a bottom sheet: shows the [SubscriptionUpsellDrawer] content
 * and, once dismissed, runs [onClose] with whether a subscription was added.
 */
class SubscriptionUpsellDrawer : BottomSheetDialogFragment() {

    var onClose: (Boolean) -> Any? = {}

    /** The model delegate the compiled screen content (d0_2 kind 24) reads. */
    val viewModelLazy = viewModels<SubscriptionUpsellDrawerViewModel>()
    private val viewModel: SubscriptionUpsellDrawerViewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { SubscriptionUpsellDrawer(viewModel, DismissReference(this@SubscriptionUpsellDrawer)) }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose(viewModel.subscriptionAdded)
    }
}

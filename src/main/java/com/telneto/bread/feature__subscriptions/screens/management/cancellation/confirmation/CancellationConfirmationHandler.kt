package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationSheetShowListener

/**
 * The cancellation confirmation drawer: a bottom sheet whose content is the screen content's
 * confirmation kind (21), built from [viewModelLazy]'s drawer state. [contentView] is the sheet's
 * content, measured for the peek height when the sheet shows. The view model is the activity's, so
 * it outlives the closed sheet: the reload after a cancel ends in it, and the sheet shown again
 * uses it.
 */
class CancellationConfirmationHandler : BottomSheetDialogFragment() {

    val viewModelLazy = activityViewModels<CancellationConfirmationViewModel>()

    lateinit var contentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModelLazy.value)
    }

    override fun onDestroy() {
        super.onDestroy()
        // While the sheet is closed, the pages its view model asks for (the management page once a
        // cancel's reload ends) open from the activity; the sheet shown again takes them back.
        val host = requireActivity()
        viewModelLazy.value.navigationChannel.register { host }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(CancellationSheetShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenContent = d0_2(this, 21)
        contentView = ComposeView(requireContext()).apply {
            setContent { screenContent(currentComposer, 0) }
        }
        return contentView
    }
}

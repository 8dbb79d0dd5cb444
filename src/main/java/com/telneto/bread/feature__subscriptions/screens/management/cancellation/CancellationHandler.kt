package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.d0_2
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The cancellation offer drawer the management screen shows: a bottom sheet whose content is the
 * screen content's cancellation kind (20), read from [viewModelLazy]'s offer state. [onClose] is
 * told when the sheet goes away.
 */
class CancellationHandler : BottomSheetDialogFragment() {

    internal val viewModelLazy = viewModels<CancellationViewModel2>()

    var onClose: ((Boolean) -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModelLazy.value)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(CancellationSheetShowListener(this, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenContent = d0_2(this, 20)
        return ComposeView(requireContext()).apply {
            setContent { screenContent(currentComposer, 0) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke(false)
    }
}

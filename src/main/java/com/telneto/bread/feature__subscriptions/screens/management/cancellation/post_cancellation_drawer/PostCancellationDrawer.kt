/*
 * Shows the post-cancellation drawer as a bottom sheet with Compose content. onCreate gets a
 * fragment-scoped PostCancellationViewModel and registers it as a lifecycle observer. onCreateView
 * then renders PostCancellationDrawerScreen from that view model's drawer state, which relies on
 * onCreate running first because viewModel is lateinit. On dismissal, the listener set by the host
 * is told false.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.t6_2
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer.ApplicationViewModelFactory as BottomNavViewModelFactory
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.CancellationSheetShowListener

class PostCancellationDrawer():BottomSheetDialogFragment() {
    lateinit var viewModel: PostCancellationViewModel

    /**
     * While this stays null, dismissal goes unreported; this class only ever passes false.
     */
    var onDismissListener: ((Boolean) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When attached to an activity, the application-based factory is used; otherwise the
        // default factory is used.
        viewModel = activity?.let {
            ViewModelProvider(
                this,
                BottomNavViewModelFactory(it.application)
            )[PostCancellationViewModel::class.java]
        } ?: ViewModelProvider(this)[PostCancellationViewModel::class.java]

        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            CancellationSheetShowListener(
                this,
                2
            )
        )

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(t6_2.b)
            setContent {
                PostCancellationDrawerScreen(
                    drawerData = viewModel.drawerState.uiState
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host is called after the base dismissal has completed.
        onDismissListener?.invoke(false)
    }
}

/*
 * Shows the Compose login drawer in a bottom sheet, backed by a LoginViewModel scoped to this
 * fragment whose analytics tracker records the screen on every resume. Callers set onDismissAction
 * and onHiddenAction, then call showDrawer, and the drawer's own close callback routes to dismiss.
 * LoginSession.loginType is shared state: dismiss resets it to NONE, and onDismiss reads it to
 * decide whether onHiddenAction runs.
 */
package com.telneto.bread.common.views.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.t6_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.common.views.LoginSession

class AuthDrawerFragment : BottomSheetDialogFragment() {

    private val viewModel: LoginViewModel by viewModels()
    var onDismissAction: () -> Unit = {}
    var onHiddenAction: () -> Unit = {}

    override fun onResume() {
        super.onResume()
        viewModel.analyticsTracker.trackScreen(AuthDrawerFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(t6_2.b)
            setContent {
                AuthDrawerView(
                    viewModel = viewModel,
                    onDismiss = { dismiss() }
                )
            }
        }
    }

    /**
     * Any exception inside the try, including one from show, is caught, so the caller gets no
     * signal that the drawer did not appear.
     */
    fun showDrawer(fragmentManager: FragmentManager) {
        try {
            // Skip if the fragment manager is no longer usable or the drawer is already added
            if (fragmentManager.L || isAdded) {
                return
            }
            
            val transaction = fragmentManager.beginTransaction()
            transaction.j(this)
            show(transaction, "AuthDrawer")
        } catch (e: Exception) {
            // Failing to show the drawer is ignored
        }
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (LoginSession.loginType != DismissReason.NONE) onHiddenAction.invoke()
    }

    /**
     * Clears loginType before the base dismissal, so the later onDismiss skips onHiddenAction;
     * closes that bypass this method keep the current loginType.
     */
    override fun dismiss() {
        onDismissAction.invoke()
        LoginSession.loginType = DismissReason.NONE
        super.dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

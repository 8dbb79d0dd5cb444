package com.telneto.bread.features.pdp.upsell

import android.os.Bundle
import android.content.DialogInterface
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.t6_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.views.BottomSheetShowListener
import coil.util.S

class UpsellDrawerFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so the drawer shares the view model state used by the
     * activity's screen.
     */
    private val viewModel by activityViewModels<UpsellViewModel>()

    private var onCloseCallback: ((Boolean) -> Any?)? = null

    init {
        // Dependencies are injected at construction time, before onCreate or any other lifecycle
        // callback runs.
        TelnetoApp.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes this fragment's lifecycle, so it gets the drawer's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(t6_2.b)
            setContent {
                UpsellDrawerScreen(
                    onDismiss = this@UpsellDrawerFragment::dismiss,
                    viewModel = viewModel,
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(
                BottomSheetShowListener(
                    2
                )
            )
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback exists only after showDrawer has set it; otherwise nothing is reported when
        // the drawer closes.
        onCloseCallback?.invoke(viewModel.shouldRefresh == true)
    }

    fun showDrawer(fragmentManager: FragmentManager, onClose: (Boolean) -> Any?) {
        onCloseCallback = onClose
        S(this, fragmentManager, UpsellDrawerFragment::class.java.name)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

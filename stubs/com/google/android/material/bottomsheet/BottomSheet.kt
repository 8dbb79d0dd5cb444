// Stand-in for com.google.android.material.bottomsheet (BottomSheetDialog, BottomSheetDialogFragment): a dialog
// whose content sits in a sheet (see BottomSheetBehavior.java), and which is cancelled when the sheet is hidden.
// Its window spans the screen; the sheet, as wide as the screen, sits at the bottom.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A dialog whose content sits in a bottom sheet. */
open class BottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : AppCompatDialog(context, theme) {
    private val coordinator = CoordinatorLayout(context)
    private val sheet = FrameLayout(context).apply {
        id = com.google.android.material.R.id.design_bottom_sheet
        setBackgroundColor(Color.WHITE)
    }
    private var cancelable = true

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(sheet)

    init {
        coordinator.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL })
        behavior.isHideable = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel()
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        super.setContentView(coordinator)
    }

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view)
    }

    override fun setContentView(layoutResID: Int) =
        setContentView(layoutInflater.inflate(layoutResID, sheet, false))

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        sheet.removeAllViews()
        sheet.addView(view, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window fills the screen with no frame of its own; the coordinator holds the sheet at its bottom.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setCancelable(flag: Boolean) { super.setCancelable(flag); cancelable = flag }

    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

/** A dialog fragment shown as a bottom sheet. */
open class BottomSheetDialogFragment : AppCompatDialogFragment {
    constructor() : super()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

}

/*
 * Adjusts a bottom sheet dialog's Material sheet container once the dialog is shown, choosing by
 * the kind passed at construction: every kind except 1 forces the sheet to the expanded state, and
 * kinds 1 and 2 make its background transparent.
 */
package com.telneto.bread.common.views

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // Each branch casts the dialog to BottomSheetDialog, so attaching this listener to any
        // other dialog type throws ClassCastException.
        when (kind) {
            0 -> (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                }

            1 -> (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)

            2 -> {
                // Unlike the other branches, which skip quietly when the container is not found,
                // kind 2 throws on a missing container because of the non-null assertion.
                val sidebar = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(sidebar).state = BottomSheetBehavior.STATE_EXPANDED
                sidebar
                    .setBackgroundResource(android.R.color.transparent)
            }

            else -> (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }
}

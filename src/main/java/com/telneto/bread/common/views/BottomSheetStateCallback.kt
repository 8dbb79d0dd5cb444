/*
 * Dismisses the given QuantitySelectorSheet once its bottom sheet behavior reaches the hidden
 * state; slide offsets and every other state change are ignored.
 */
package com.telneto.bread.common.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val sheet: QuantitySelectorSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> sheet.dismiss()
        }
    }
}

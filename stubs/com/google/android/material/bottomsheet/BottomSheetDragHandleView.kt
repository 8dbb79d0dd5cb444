// Stand-in for Material's BottomSheetDragHandleView: the handle at a bottom sheet's top (c = its accessibility
// action: press the handle, which toggles the sheet).
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A bottom sheet's drag handle. */
open class BottomSheetDragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    companion object {
        /** Performs the handle's action on [handle] for [view]; true when it was pressed. */
        @JvmStatic fun c(handle: BottomSheetDragHandleView, view: View, arguments: Any?): Boolean = handle.performClick()
    }
}

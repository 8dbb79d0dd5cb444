// Stand-in for com.google.android.material.bottomsheet (BottomSheetBehavior, BottomSheetDialog,
// BottomSheetDialogFragment): a sheet with a state its callbacks hear of; a dialog whose content sits in the
// sheet, and which is dismissed when the sheet is hidden.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** A sheet's state and size; tells its callbacks of changes. */
open class BottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    constructor() : super()
    constructor(context: Context?, attrs: android.util.AttributeSet?) : super(context, attrs)

    /** Told of a sheet's state and slide. */
    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    internal var sheet: View? = null
    private val callbacks = ArrayList<BottomSheetCallback>()

    var peekHeight: Int = 0
    var isHideable = false
    var skipCollapsed = false
    var isDraggable = true
    var isFitToContents = true
    var halfExpandedRatio = 0.5f
    var expandedOffset = 0
    var maxHeight = -1
    var maxWidth = -1
    var isGestureInsetBottomIgnored = false
    var saveFlags = 0

    var state: Int = STATE_COLLAPSED
        set(value) {
            if (field == value) return
            field = value
            sheet?.let { s ->
                if (value == STATE_HIDDEN) s.visibility = View.GONE else if (s.visibility == View.GONE) s.visibility = View.VISIBLE
                callbacks.toList().forEach { it.onStateChanged(s, value) }
            }
        }

    @Deprecated("Use addBottomSheetCallback")
    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        callbacks.clear()
        if (callback != null) callbacks.add(callback)
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) { if (!callbacks.contains(callback)) callbacks.add(callback) }
    fun removeBottomSheetCallback(callback: BottomSheetCallback) { callbacks.remove(callback) }

    fun setPeekHeight(height: Int, animate: Boolean) { peekHeight = height }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
        const val PEEK_HEIGHT_AUTO = -1
        const val SAVE_ALL = -1

        private val byView = java.util.WeakHashMap<View, BottomSheetBehavior<*>>()

        /** The behaviour of [view]: from its layout params, else one kept for it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val fromParams = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<V>
            val behavior = fromParams ?: byView.getOrPut(view) { BottomSheetBehavior<V>() } as BottomSheetBehavior<V>
            behavior.sheet = view
            return behavior
        }
    }
}

/** A dialog whose content sits in a bottom sheet. */
open class BottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : AppCompatDialog(context, theme) {
    private val coordinator = CoordinatorLayout(context)
    private val sheet = FrameLayout(context).apply { id = com.google.android.material.R.id.design_bottom_sheet }
    private var cancelable = true

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(sheet)
    var dismissWithAnimation = false

    init {
        coordinator.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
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

    override fun setCancelable(flag: Boolean) { super.setCancelable(flag); cancelable = flag }

    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

/** A dialog fragment shown as a bottom sheet. */
open class BottomSheetDialogFragment : AppCompatDialogFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun dismissAllowingStateLoss() = super.dismissAllowingStateLoss()
}

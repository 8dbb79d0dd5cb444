/*
 * Shows a bottom sheet with a row of numbered buttons from 1 to itemCount, highlights the button
 * at selectedPosition, and reports the tapped number through selectorListener. The caller sets
 * itemCount, header, selectedPosition and selectorListener before the view is created, because
 * onCreateView reads them. Each button is a RelativeLayout tagged with its zero-based index and
 * wrapping a TelnetoTextView. QuantityClickListener reads that tag, restyles every button, calls
 * the listener and posts a delayed dismiss through ActionRunnable kind 0. setupDialog inflates the
 * layout into the dialog and attaches the bottom sheet callback and show listener.
 */
package com.telneto.bread.common.views

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.click.QuantityListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telneto.bread.R
import o3.a_2

/**
 * Bottom Sheet Class
 */
class QuantitySelectorSheet : BottomSheetDialogFragment() {

    /**
     * Number of buttons; 0 creates none. Below 4, the row is widened to the full device width and
     * centred.
     */
    var itemCount: Int = 0
    var selectorListener: QuantityListener? = null
    /**
     * An empty header leaves the header text from the layout unchanged.
     */
    var header: String = ""
    /**
     * Zero-based index, so the default of 1 highlights the button labelled "2". A value outside 0
     * until itemCount highlights no button.
     */
    var selectedPosition = 1
    /**
     * Created together with the sheet, but attached only in setupDialog, and only when the
     * parent's behavior is a BottomSheetBehavior.
     */
    val mBottomSheetBehaviorCallback = BottomSheetStateCallback(this)

    /**
     * Standard "onCreateDialog" method
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The dialog animation style is set only when the dialog has a window.
        window?.let {
            window.attributes?.windowAnimations = R.style.DialogAnimation
        }
        return dialog
    }


    /**
     * onCreateView. Inflates the layout and adds one selectable button per quantity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded; the inflated quantity_selector layout is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.quantity_selector, container, false)
        if (header.isNotEmpty()) {
            view.findViewById<TelnetoTextView>(R.id.headerText).text = header
        }

        // For example, itemCount 3 gives mainLayout a width of deviceWidth with centred gravity,
        // while itemCount 5 keeps the width set in the layout.
        val minimumButtonCount = 4

        val horizontalScrollView = view.findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
        val mainLayout = view.findViewById<LinearLayout>(R.id.mainLayout)

        // The !! throws if the layout has no horizontalScrollView. The listener receives both the
        // scroll view and this sheet.
        horizontalScrollView!!.viewTreeObserver.addOnGlobalLayoutListener(ScrollToPageListener(horizontalScrollView, this))

        // Set container width to Device width via DisplayMetrics
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels

        if (itemCount < minimumButtonCount) {
            // Change the layout params of our layout, so its width is the full device width.
            val newLayoutParams = FrameLayout.LayoutParams(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            newLayoutParams.gravity = Gravity.CENTER
            mainLayout!!.layoutParams = newLayoutParams
        }

        // Create the Dynamic amount of layouts/buttons selectable and add them to the current view
        for (i in 0 until itemCount) {
            // The label is one-based while the tag is zero-based: i = 0 shows "1" and carries tag
            // 0.
            val poundCountInt = i + 1
            val poundCount = poundCountInt.toString()

            // Make a Button (with a background) inside a RelativeLayout, inside the dialog
            // Text View
            val textView = TelnetoTextView(context)
            textView.text = poundCount
            textView.setPadding(0, 0, 0, 35)
            textView.gravity = Gravity.CENTER
            textView.textSize = 48f
            textView.setTextColor(a_2.getColor(textView.context, R.color.dark_grey))
            val font_path = "font/ringside_compressed_black.otf"
            // The typeface is loaded from assets again for every button.
            textView.typeface = Typeface.createFromAsset(textView.context.assets, font_path)

            // The zero-based loop index is compared with selectedPosition.
            if (i == selectedPosition) {
                // Highlight initial selection
                textView.background = a_2.getDrawable(textView.context, R.drawable.drawer_circle_selected_state)
                // Accessibility Content Description
                textView.contentDescription = "$poundCount selected"
            } else {
                textView.background = a_2.getDrawable(textView.context, R.drawable.drawer_circle_unselected_state)
                // Accessibility Content Description
                textView.contentDescription = poundCount
            }

            val layout = RelativeLayout(activity)
            //Adding view to layout
            layout.addView(textView)
            // QuantityClickListener casts this tag to Int to find the tapped index, so it must
            // stay an Int.
            layout.tag = i

            // RelativeLayout params
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            layout.layoutParams = layoutParams

            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            // Margins are in pixels, as are the 35 of bottom padding above.
            lp.setMargins(24, 0, 24, 0)
            textView.layoutParams = lp

            // Create animations
            val aSet = AnimationSet(true)
            aSet.duration = 1000

            // Translate, with a Bounce
            val animation = TranslateAnimation(
                deviceWidth.toFloat() + (i * 300), // fromX
                0.0f, // toX
                0.0f, // fromY
                0.0f  // toY
            )
            animation.interpolator = BounceInterpolator()
            aSet.addAnimation(animation)

            // Start Animation
            layout.startAnimation(aSet)

            // Add OnClickListener
            layout.setOnClickListener(QuantityClickListener(layout, this, textView, poundCount))

            // Add layout to View
            view.findViewById<LinearLayout>(R.id.mainLayout).addView(layout)
        }

        return view
    }

    /**
     * Standard "setupDialog" method
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.quantity_selector, null)
        dialog.setContentView(view)

        if (header.isNotEmpty()) {
            val headerText = view.findViewById<TelnetoTextView>(R.id.headerText)
            headerText.text = header
        }

        // Both casts throw if the content view's parent is not a View laid out inside a
        // CoordinatorLayout.
        val layoutParams = (view.parent as View).layoutParams
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        // Without a BottomSheetBehavior, no state callback is attached and only the show listener
        // below is set.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }

        dialog.setOnShowListener(BottomSheetShowListener(0))
    }
}

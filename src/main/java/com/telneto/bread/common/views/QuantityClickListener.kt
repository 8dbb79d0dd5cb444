package com.telneto.bread.common.views

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.click.SingleClickListener
import com.telneto.bread.R
import o3.a_2

/**
 * The layout's tag holds the zero-based index that QuantitySelectorSheet set for this button.
 */
class QuantityClickListener(
    val layout: RelativeLayout,
    val sheet: QuantitySelectorSheet,
    val textView: TelnetoTextView,
    val label: String
) : SingleClickListener() {

    override fun onSingleClick(view: View) {
        // The tag must be an Int, or the cast throws.
        val str = layout.tag as Int

        // Without a context, no styling or listener call happens, but the delayed dismiss below is
        // still posted.
        sheet.context?.let { context ->
            for (i in 0 until sheet.itemCount) {
                // Each button of the sheet is restyled, not only the tapped one.
                val poundCount = (sheet.view?.findViewById<LinearLayout>(R.id.mainLayout)?.getChildAt(i) as? RelativeLayout)
                    ?.getChildAt(0) as? TelnetoTextView ?: if (str == i) textView else continue
                val poundCount_contentDescription = if (poundCount === textView) label else (i + 1).toString()

                // The listener is told only when the loop index equals the tag. Quantity is the
                // index plus one, so tag 0 gives quantity 1.
                if (str == i) {
                    val dialogDrawable = a_2.getDrawable(context, R.drawable.drawer_circle_selected_state)
                    poundCount.background = dialogDrawable

                    sheet.selectorListener?.let { listener ->

                        // i coming from poundcount index it's zero based, add +1 to align quantity
                        listener.setQuantity(i + 1)

                        // Use the clicked positions index, as it's zero based
                        listener.setSelectedPosThirdLayoutActionPalette(i)
                    }

                    // Accessibility Content Description
                    poundCount.contentDescription = "$poundCount_contentDescription selected"
                } else {
                    val dialogDrawable = a_2.getDrawable(context, R.drawable.drawer_circle_unselected_state)
                    poundCount.background = dialogDrawable

                    // Accessibility Content Description
                    poundCount.contentDescription = poundCount_contentDescription
                }
            }
        }

        // Dismiss the quantity selector sheet after a short delay
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(sheet, 0), 200)
    }

}

/*
 * Converts dp to pixels using the screen density, then gives an optional button view a background
 * and the same padding on both sides, horizontally and vertically.
 */
package app.style

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.inject.TakeoverInAppMessageData

class ButtonStyler(
    val resources: Resources
) {
    fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    fun styleButton(
        buttonView: View?,
        drawable: GradientDrawable,
        data: TakeoverInAppMessageData
    ) {
        buttonView?.apply {
            background = drawable
            
            // Set padding using provided values or defaults
            val horizontalPadding = dpToPx(data.buttonPaddingHorizontal ?: 32).toInt()
            // With density 2.0 and no values supplied, padding is 64 px horizontally and 24 px
            // vertically; toInt drops any fraction, and a null view is left untouched.
            val verticalPadding = dpToPx(data.buttonPaddingVertical ?: 12).toInt()
            setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
    }
}

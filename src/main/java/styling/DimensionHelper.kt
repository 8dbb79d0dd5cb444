package styling

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import app.inject.TakeoverInAppMessageData as InAppMessageStyling

/**
 * Turns an in-app message's dp sizes into pixels and gives its buttons their background and padding.
 */
class DimensionHelper(private val resources: Resources) {

    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

    /** A missing view is skipped; a padding the message does not set keeps the button's own. */
    fun styleButton(button: View?, background: Drawable, styling: InAppMessageStyling) {
        if (button == null) return
        button.background = background
        val horizontal = styling.buttonPaddingHorizontal?.let { dpToPx(it).toInt() }
        val vertical = styling.buttonPaddingVertical?.let { dpToPx(it).toInt() }
        button.setPadding(
            horizontal ?: button.paddingLeft,
            vertical ?: button.paddingTop,
            horizontal ?: button.paddingRight,
            vertical ?: button.paddingBottom
        )
    }
}

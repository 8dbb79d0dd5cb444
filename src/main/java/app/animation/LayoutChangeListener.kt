/*
 * Reacts to layout changes in one of two ways chosen by an integer kind fixed at construction,
 * with the owner slot cast to the type that kind expects. Kind 0 forwards each new size to a
 * message frame and then relays it out. Any other kind treats the owner as a card number input
 * layout and, on its first layout, moves the layout's progress view into a child frame and
 * positions it with margins from resources.
 */
package app.animation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.y0_2
import com.telneto.bread.R
import com.stripe.android.view.CardNumberTextInputLayout

/** Layout listener whose action is chosen by [kind]. */
class LayoutChangeListener : View.OnLayoutChangeListener {
    val kind: Int
    val owner: Any

    constructor(owner: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                val frame = owner as MessageFrame
                // Reports width and height from the new bounds; for example left 10 and right 110
                // give a width of 100.
                frame.sizeListener.onSizeChanged(right - left, bottom - top)
                frame.updateLayout()
            }

            else -> {
                // Runs once: moves the progress view into the first child frame and pins it to the end.
                view.removeOnLayoutChangeListener(this)
                val layout = owner as CardNumberTextInputLayout
                val progressView = layout.a
                val group = progressView.parent as? ViewGroup
                // Detaches the progress view from any current parent, because adding a view that
                // still has a parent throws IllegalStateException.
                group?.removeView(progressView)
                val container = y0_2(layout, 0).q() as FrameLayout
                container.addView(progressView)
                val params = progressView.layoutParams as FrameLayout.LayoutParams
                // Places the view's start that far back from the container's end; for example a
                // 400 pixel wide container and a 40 pixel end margin give a start margin of 360.
                params.marginStart = container.width - layout.resources
                    .getDimensionPixelSize(R.dimen.stripe_card_number_text_input_layout_progress_end_margin)
                params.topMargin = layout.resources
                    .getDimensionPixelSize(R.dimen.stripe_card_number_text_input_layout_progress_top_margin)
                progressView.layoutParams = params
            }
        }
    }
}

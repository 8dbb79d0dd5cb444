// Stand-in for Compose material's ripple host view (androidx.compose.material.ripple.RippleHostView): a view
// that draws a pressed ripple; the shrunk static a resets it to unpressed. Nothing is drawn here.
package androidx.compose.material.ripple

import android.content.Context
import android.view.View

/** A view showing a ripple while pressed. */
open class RippleHostView(context: Context) : View(context) {
    companion object {
        /** Resets [view]'s ripple: it is no longer pressed. */
        @JvmStatic fun a(view: RippleHostView) {
            view.isPressed = false
        }
    }
}

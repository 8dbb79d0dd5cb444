// Stands in for Compose UI's window pieces under their names in compiled code: PopupLayout = the view a popup
// is shown in (q = its window manager, e() disposes its composition), k0_2 = the dialog a compose Dialog
// opens (d = its layout, whose e() disposes the composition). Nothing is drawn.
package androidx.compose.ui.window

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout

/** A popup's view, added to the window manager [q]. */
open class PopupLayout(context: Context) : FrameLayout(context) {
    @JvmField val q: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField var disposed: Boolean = false

    /** Disposes the popup's composition. */
    fun e() { disposed = true }
}

/** A compose dialog's window; [d] is its content layout. */
open class k0_2(context: Context) : Dialog(context) {
    /** The dialog's content layout: e() disposes its composition. */
    class Layout {
        @JvmField var disposed: Boolean = false
        fun e() { disposed = true }
    }

    @JvmField val d: Layout = Layout()
}

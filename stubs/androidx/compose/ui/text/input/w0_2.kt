// Stand-in for Compose's Android text input service under its shrunk name (w0_2) and its commands (p0_2): the
// commands are queued in m and applied together on the UI thread, restarting input through the input method
// manager and showing or hiding the keyboard through the view's keyboard controller.
package androidx.compose.ui.text.input

import android.content.Context
import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat

/** A text input command. */
enum class p0_2 { StartInput, StopInput, ShowKeyboard, HideKeyboard }

/** The text input of [a]. */
open class w0_2(@JvmField val a: View) {
    /** The queued commands: [a] the slots, the first [c] in use; [g] clears it. */
    class Queue {
        @JvmField var a = arrayOfNulls<Any?>(16)
        @JvmField var c = 0

        fun g() {
            a.fill(null)
            c = 0
        }
    }

    /** [a]'s input method manager ([b], looked up on first use) and keyboard controller ([c]). */
    class Ime(@JvmField val a: View) {
        @JvmField val b: Lazy<Any?> = lazy { a.context.getSystemService(Context.INPUT_METHOD_SERVICE) }
        @JvmField val c = SoftwareKeyboardControllerCompat(a)
    }

    /** The posted job applying the queue, while one is posted. */
    @JvmField var n: Runnable? = null
    @JvmField val m = Queue()
    @JvmField val b = Ime(a)
}

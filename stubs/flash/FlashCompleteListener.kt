// Stand-in for CameraX's screen-flash listener under the name the first commit uses: invoked once the screen flash
// is applied, it completes the future it was made for.
package flash

import androidx.concurrent.futures.h_2

/** Completes [completer] when the flash is applied; [kind] 1 is the screen flash. */
class FlashCompleteListener(private val completer: h_2.a_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        completer.b(null)
    }
}

// Stand-in for the binding of Stripe's 3DS2 submit dialog under its shrunk name (yi.b_2): its root [a] and
// its progress bar [b].
package yi

import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The submit dialog's views. */
class b_2(@JvmField val a: FrameLayout, @JvmField val b: CircularProgressIndicator)

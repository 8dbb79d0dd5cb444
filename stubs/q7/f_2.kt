// Stand-in for a shrunk animation class (q7.f_2) that hands one float animation to every component
// of a vector animation.
package q7

import androidx.compose.animation.core.g0_2
import androidx.compose.animation.core.t_2

/** Every component of a vector animates with [spec]; [kind] is the role the shrunk class plays. */
class f_2(@JvmField val spec: Any?, @JvmField val kind: Int) : t_2 {
    override fun get(index: Int): g0_2 = spec as g0_2
}

// Stand-in for lifecycle-runtime-ktx's scope helper under its shrunk name (ng.b_2): B = lifecycleScope.
package ng

import androidx.lifecycle.k0_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Lifecycle scopes. */
object b_2 {
    /** The scope of [owner]'s lifecycle. */
    @JvmStatic
    fun B(owner: k0_2): CoroutineScope = owner.lifecycleScope
}

// Stands in for the Compose runtime's change list under the shrunk name k1.a_2: a the queued changes, each applied
// to a slot table.
package k1

import androidx.compose.runtime.composer.gapbuffer.i_2

/** A list of changes to apply to a slot table. */
class a_2 {
    @JvmField val a: MutableList<(i_2?) -> Unit> = ArrayList()
}

// Stands in for Compose UI's bring-into-view requester under the shrunk name b_2: a the rectangle asked for
// (null: the whole node).
package androidx.compose.ui.relocation

/** A request to bring [a] (or the whole node when null) into view. */
open class b_2(@JvmField var a: w1.f_2? = null)

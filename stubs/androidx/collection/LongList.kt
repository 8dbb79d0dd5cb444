// Stands in for androidx.collection's long lists under their shrunk names: u_2 = a list of longs (a = its
// storage, b = its size), i0_2 = the mutable one.
package androidx.collection

/** A list of longs held in [a], of which the first [b] are set. */
abstract class u_2(@JvmField var a: LongArray, @JvmField var b: Int)

/** A mutable list of longs with room for [capacity] values (16 when none is given). */
class i0_2(capacity: Int?) : u_2(LongArray(capacity ?: 16), 0)

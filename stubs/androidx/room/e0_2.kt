// Stand-in for a library class under the shrunk name androidx.room.e0_2 the first commit uses: a holder built
// from a store, which it keeps in a.
package androidx.room

/** Keeps [a]. */
class e0_2(@JvmField val a: Any?)

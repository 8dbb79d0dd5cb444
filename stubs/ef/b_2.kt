// Stand-in for a shrunk child entry of a library list (ef.b_2): [d] is what runs when it is chosen.
package ef

/** A child entry; [d] runs when it is chosen. */
class b_2(@JvmField val d: () -> Unit)

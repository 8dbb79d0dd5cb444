// Stand-in for a shrunk Radar SDK request (e4.e_2): [b] holds the caller's callback holder (g0.c_2).
package e4

/** A pending request and who hears its outcome. */
class e_2(@JvmField val b: Any?)

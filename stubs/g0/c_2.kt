// Stand-in for a shrunk two-value holder (g0.c_2): [a] and [b] are what it was made with (for the
// markdown renderer, b is the span factories by node class).
package g0

/** Holds two values. */
class c_2(@JvmField val a: Any?, @JvmField val b: Any?)

package app.orderui

/**
 * A shrunk holder: [kind] tells which role an instance plays, [a] and [b] are the values it was
 * made with (kind 20: the adapter builder's value and its annotations).
 */
class b_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)

package app.orderui

/** One generation of a work spec: the spec's id [a] and its generation [b] (WorkGenerationalId). */
data class i_2(@JvmField val a: String, @JvmField val b: Int)

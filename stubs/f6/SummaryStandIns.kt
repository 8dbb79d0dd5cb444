// Stand-ins (recovery2, s5) under their shrunk names: p_2 = a record with its two parts a and t, i_2 = its
// summary of the same two parts.
package f6

open class p_2(@JvmField val a: Any? = null, @JvmField val t: Any? = null)

class i_2(@JvmField val a: Any?, @JvmField val t: Any?)

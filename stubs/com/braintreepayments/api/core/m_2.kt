// Stand-in for a shrunk Room insertion adapter (braintree's core.m_2 name in the shrunk app): the
// entities that WorkManager's database would insert. The stand-in keeps them in a list; it writes no
// table.
package com.braintreepayments.api.core

/** Inserts entities of one table ([kind]) into [database]. */
class m_2(@JvmField val database: Any?, @JvmField val kind: Int) {
    @JvmField val a = ArrayList<Any?>()

    /** insert */
    fun f(entity: Any?) {
        synchronized(a) { a.add(entity) }
    }
}

// Stand-in for a shrunk JSON adapter library's builder and lookup (am.b_2, am.a_2): the factories added
// (a), the builder's value (b) and annotations (c), and the types with built-in adapters (d).
package am

/** What an adapter registry is built from. */
class b_2 {
    @JvmField val a: MutableList<Any?> = ArrayList()
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField val d: MutableSet<Class<*>> = LinkedHashSet()
}

/** The per-thread lookup stack of a registry; [kind] is the role the shrunk class plays. */
class a_2(@JvmField val kind: Int) {
    @JvmField val a: ThreadLocal<MutableList<Any?>> = ThreadLocal()
}

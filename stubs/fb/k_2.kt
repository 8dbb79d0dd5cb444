// Stand-in for the markdown renderer's configuration (Markwon's MarkwonConfiguration) under its shrunk
// name: e holds the span-factory registry.
package fb

/** The renderer's configuration; [e] is the registry of span factories (a g0.c_2 whose b is the map). */
class k_2(@JvmField val e: Any?)

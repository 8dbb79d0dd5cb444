// Stand-in for the markdown renderer's span factory registry (made from the plugins' span factories by
// node class), under the name the renderer builder uses.
package parser

/** The span factories by node class ([factories]); [limit] is the nesting limit it was made with. */
class ParserFactoryImpl(@JvmField val factories: Map<Class<*>, Any?>, @JvmField val limit: Int)

// Stand-in for the markdown library's inline parser, made with the inline parser context.
package parsing

/** The inline parser over [context] (the reference definitions and delimiter processors). */
class InlineHandler(@JvmField val context: Any?)

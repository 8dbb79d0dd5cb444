// Stands in for Compose UI text's link annotation under its shrunk names: b0_2 = a link, a0_2 = a link to a URL (a),
// g_2 = an annotated range (a the item, b and c its start and end).
package k2

/** A link annotation. */
abstract class b0_2

/** A link that opens the URL [a]. */
class a0_2(@JvmField val a: String) : b0_2()

/** An annotation [a] on the text from [b] to [c]. */
class g_2(@JvmField val a: Any?, @JvmField val b: Int = 0, @JvmField val c: Int = 0)

// Stand-in for Compose's Android paragraph intrinsics under the shrunk name q2.d_2: e = its font resolver,
// j = the tracker of the typeface last resolved.
package q2

/** A paragraph's measuring state. */
open class d_2(@JvmField val e: Any?) {
    @JvmField var j: Any? = null
}

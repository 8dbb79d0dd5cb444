// Stand-in for the animation library's mutable pair (a reusable lookup key) under the name the first commit uses.
package pairs

/** A pair whose parts are set before each lookup. */
class MutableKey {
}

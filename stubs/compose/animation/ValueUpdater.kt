// Stand-in for compose animation's value updater under the name the first commit uses.
package compose.animation

/** Takes each new animated value. */
fun interface ValueUpdater {
    fun update(value: Any?)
}

// Stand-in for the compose tooling's group tree (a composition's groups, each with its parent, its key and
// its data) under the names the first commit uses.
package grouping

/** A group of a composition. */
interface Group

/** A group with its [parent] (null for a root), its [data] and its key. */
open class GroupNode(
    val parent: GroupNode?,
    val data: GroupData,
    private val key: Any?,
) : Group {
    fun key(): Any? = key
}

/** The keys a group's data holds, in order. */
class GroupData(private val keys: List<Any?>) {
    fun keys(): List<Any?> = keys
}

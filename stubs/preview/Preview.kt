// Stand-in for the compose tooling's node information builder and its source under the names the first commit
// uses.
package preview

import inspection.InfoContext
import inspection.NodeInfo

/** The entries known to an inspection, by key. */
class InfoSource(val entries: Map<Any?, Any?>)

/** Builds a node's information from [entries] and the information already found for its children by key. */
class InfoBuilder(
    private val context: InfoContext,
    private val entries: Map<Any?, Any?>,
    private val children: Map<Any?, Any?>,
) {
    /** Adds the information for [key] at [depth] to [out]. */
    fun collect(key: Any?, depth: Int, out: MutableList<Any?>) {
        out.add(NodeInfo(key, entries[key], depth, children[key] as? List<Any?> ?: emptyList()))
    }
}

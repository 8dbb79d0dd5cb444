// Stand-in for the compose tooling's inspection types (the context of an inspection and the information found
// for one node) under the names the first commit uses.
package inspection

/** What an inspection runs in. */
open class InfoContext

/** The information found for [key]: its [entry], its [depth] in the tree and its [children]' information. */
class NodeInfo(val key: Any?, val entry: Any?, val depth: Int, val children: List<Any?>)

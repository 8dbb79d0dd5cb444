// Stands in for Compose UI's vector path data (androidx.compose.ui.graphics.vector).
package androidx.compose.ui.graphics.vector

/** One command of SVG path data with its numbers, e.g. `M` with 0, 0. */
class PathNode(val command: Char, val args: List<Float>)

val EmptyPath: List<PathNode> = emptyList()

/** Splits SVG path data ("M0,0 L10,10 z") into its commands. */
fun addPathNodes(pathStr: String): List<PathNode> =
    Regex("([A-Za-z])([^A-Za-z]*)").findAll(pathStr).map { match ->
        val numbers = Regex("-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").findAll(match.groupValues[2]).map { it.value.toFloat() }
        PathNode(match.groupValues[1][0], numbers.toList())
    }.toList()

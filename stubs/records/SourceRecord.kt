// Stand-in for a library's five-part record under the name the first commit uses.
package records

/** Five values, read in order. */
class SourceRecord(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val extra: Any?,
)

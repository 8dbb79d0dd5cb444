// Stands in for a pair of floats packed in one long as shrunk library code names it (geometry.FloatPair): it is
// Compose UI's Size (its packed value the width's bits above the height's).
package geometry

/** Two floats packed in a long. */
typealias FloatPair = androidx.compose.ui.geometry.Size

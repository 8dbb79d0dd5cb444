// Stands in for a lazy grid's column spec under its shrunk name b_2, as its caller builds it (no arguments): the
// grid's stand-in composes every item in one container, so no count is read.
package androidx.compose.foundation.lazy.grid

/** A grid's columns. */
class b_2 : GridCells

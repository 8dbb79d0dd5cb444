// Stands in for kotlinx.coroutines.flow's read-only state flow (shrunk r1_2): the view that
// asStateFlow() hands out over a mutable state flow.
package kotlinx.coroutines.flow

/** A read-only view of [flow]: its value and collection, without the setters. */
class r1_2<T>(private val flow: StateFlow<T>) : StateFlow<T> by flow

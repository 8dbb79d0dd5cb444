// Stand-in for kotlinx.coroutines' FlowCollector under its shrunk name (Java classes implement it).
package kotlinx.coroutines.flow

/** A flow collector. */
interface k_2<T> : FlowCollector<T>

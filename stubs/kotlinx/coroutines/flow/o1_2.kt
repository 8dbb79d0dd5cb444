// Stand-in for a kotlinx.coroutines.flow type under the shrunk name the first commit uses, joined to Flow.
package kotlinx.coroutines.flow

typealias o1_2 = Flow<Any?>

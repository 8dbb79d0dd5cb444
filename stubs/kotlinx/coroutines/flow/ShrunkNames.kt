// Stand-ins for kotlinx.coroutines.flow under the shrunk names the first commit uses, each joined to
// the real type: k2_2 = StateFlow, m2_2 = MutableStateFlow, q1_2 = SharedFlow, t1_2 = MutableSharedFlow.
package kotlinx.coroutines.flow

typealias k2_2<T> = StateFlow<T>

typealias m2_2<T> = MutableStateFlow<T>

typealias q1_2<T> = SharedFlow<T>

typealias t1_2<T> = MutableSharedFlow<T>

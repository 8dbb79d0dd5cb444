// Stands in for androidx.compose.runtime.livedata: a LiveData observed as state while the composition's
// lifecycle owner is started.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeAsState(): State<T?> = observeAsState(d() as T?)

fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    @Suppress("UNCHECKED_CAST")
    val state = remember { mutableStateOf((if (isInitialized) d() else initial) as R) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

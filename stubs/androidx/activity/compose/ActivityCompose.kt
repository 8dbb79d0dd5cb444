// Stands in for androidx.activity.compose's results and back handling: a launcher registered with the
// activity's result registry for as long as it stays in the composition, and a back callback added to
// the activity's dispatcher while enabled.
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner

/** A launcher that stays registered while its composition holds it. */
class ManagedActivityResultLauncher<I, O> internal constructor(
    private val launcher: () -> ActivityResultLauncher<I>?,
    override val contract: ActivityResultContract<I, O>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: android.app.ActivityOptions?) {
        val registered = launcher() ?: throw IllegalStateException("Launcher has not been initialized")
        registered.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}

fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    val key = remember { java.util.UUID.randomUUID().toString() }
    val registry = (LocalContext.current as? ActivityResultRegistryOwner)?.activityResultRegistry
        ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    val holder = remember { arrayOfNulls<ActivityResultLauncher<I>>(1) }
    val managed = remember { ManagedActivityResultLauncher({ holder[0] }, contract) }
    DisposableEffect(registry, key, contract) {
        holder[0] = registry.register(key, contract, ActivityResultCallback<O> { currentOnResult.value(it) })
        onDispose { holder[0]?.unregister() }
    }
    return managed
}

fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack.value()
        }
    }
    callback.isEnabled = enabled
    val dispatcher = (LocalContext.current as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher ?: return
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, dispatcher) {
        dispatcher.addCallback(owner, callback)
        onDispose { callback.remove() }
    }
}

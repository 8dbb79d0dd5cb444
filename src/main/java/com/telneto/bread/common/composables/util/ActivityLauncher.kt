/*
 * Gives a composable a launcher for an ActivityResultContract. It registers the contract with the
 * activity's result registry under a random key that survives recomposition, and sends results to
 * the newest onResult callback. The registration is made again on ON_START and released on ON_STOP
 * and on disposal. The returned ActivityLauncher calls launchWithRecovery, which re-registers and
 * retries once if a launch throws. One MutableState holds the current registration, so the
 * lifecycle observer and the launch path always act on the same launcher.
 */
package com.telneto.bread.common.composables.util

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.activityresult.ActivityLauncher
import java.util.UUID

@Composable
fun <O> rememberActivityLauncher(
    contract: ActivityResultContract<Intent, O>,
    onResult: (O) -> Unit
): ActivityLauncher {
    // The cast throws if the composition's context is not an ActivityResultRegistryOwner.
    val registry = (LocalContext.current as ActivityResultRegistryOwner).activityResultRegistry
    val lifecycleOwner = LocalLifecycleOwner.current
    // The registered callbacks read this state, so a new onResult lambda takes effect without
    // registering again.
    val currentOnResult = rememberUpdatedState(onResult)

    // Every registration reuses this key, so each one replaces the same registry entry instead of
    // adding another.
    val key = remember { UUID.randomUUID().toString() }
    val ref = remember { mutableStateOf(registry.register(key, contract) { currentOnResult.value(it) }) }

    // If the lifecycle owner changes, the old observer is removed and the registration released
    // before the effect runs for the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                ref.value = registry.register(key, contract) { currentOnResult.value(it) }
            } else if (event == Lifecycle.Event.ON_STOP) {
                // After ON_STOP the stored launcher is unregistered, so a launch before the next
                // ON_START goes through the recovery path.
                ref.value.unregister()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            ref.value.unregister()
        }
    }

    return ActivityLauncher { intent ->
        launchWithRecovery(
            ref = ref,
            registry = registry,
            key = key,
            contract = contract,
            currentOnResult = currentOnResult,
            intent = intent
        )
    }
}

// Re-registers the launcher and retries when launching fails.
fun <O> launchWithRecovery(
    ref: MutableState<ActivityResultLauncher<Intent>>,
    registry: ActivityResultRegistry,
    key: String,
    contract: ActivityResultContract<Intent, O>,
    currentOnResult: State<(O) -> Unit>,
    intent: Intent,
) {
    try {
        ref.value.launch(intent)
    } catch (e: Exception) {
        // On any exception, the launcher is unregistered and registered afresh under the same key,
        // then launched once more; a second failure propagates to the caller.
        ref.value.unregister()
        ref.value = registry.register(key, contract) { currentOnResult.value(it) }
        ref.value.launch(intent)
    }
}

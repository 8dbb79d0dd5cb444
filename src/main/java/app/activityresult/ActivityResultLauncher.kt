/*
 * Gives composables an ActivityLauncher that starts activities for a result through the host
 * activity's ActivityResultRegistry. rememberLauncher registers a launcher under a remembered key.
 * A lifecycle observer registers a new launcher on each start and unregisters it on each stop, and
 * the returned IntentResultCallback launches through launchWithRetry. All of them share one
 * MutableState holding the current launcher, and results reach the newest onResult through a
 * State.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Returns the remembered no-op launcher in previews or when the context is not an
 * ActivityResultRegistryOwner; otherwise returns a remembered IntentResultCallback bound to the
 * shared launcher state.
 */
@Composable
fun rememberLauncher(
    contract: ActivityResultContracts.StartActivityForResult,
    onResult: Function1<Any?, Unit>
): ActivityLauncher {
    val context = LocalContext.current
    val isInEditMode = LocalInspectionMode.current
    val noOpLauncher = remember { NoOpIntentCallback() }

    // In preview or non-RegistryOwner context, return no-op
    if (isInEditMode || context !is ActivityResultRegistryOwner) {
        return noOpLauncher
    }

    val registry = context.activityResultRegistry
    val lifecycleOwner = LocalLifecycleOwner.current
    // Results read this State on arrival, so a new onResult from recomposition is used without
    // registering again.
    val currentOnResult = rememberUpdatedState(onResult)
    val key = remember { UUID.randomUUID().toString() }
    // A fresh box is made on each composition, but its element is always the one remembered
    // MutableState, so boxes kept from earlier compositions still see the current launcher.
    val launcherRef = Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>()

    // Register the launcher on first composition
    val initialLauncher = remember {
        mutableStateOf(
            registry.register(
                key, contract, ResultCallback(currentOnResult, 0)
            )
        )
    }
    launcherRef.element = initialLauncher

    // Manage lifecycle-aware re-registration
    DisposableEffect(lifecycleOwner) {
        val observer = LauncherLifecycleObserver(launcherRef, registry, key, contract, currentOnResult)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Unregisters whichever launcher is current, including one swapped in by the observer
            // or a retry.
            launcherRef.element.value.unregister()
        }
    }

    return remember {
        IntentResultCallback(launcherRef, registry, key, contract, currentOnResult)
    }
}

/**
 * Launches with the current launcher; if that throws, it unregisters it, stores a newly registered
 * launcher under the same key and launches once more, letting a second failure propagate.
 */
fun launchWithRetry(
    launcherRef: Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>,
    registry: ActivityResultRegistry,
    key: String,
    contract: ActivityResultContracts.StartActivityForResult,
    currentOnResult: State<Function1<Any?, Unit>>,
    intent: Intent
) {
    try {
        launcherRef.element.value.launch(intent)
    } catch (e: Exception) {
        launcherRef.element.value.unregister()
        launcherRef.element.value =
            registry.register(key, contract, ResultCallback(currentOnResult, 1))
        launcherRef.element.value.launch(intent)
    }
}

/** [rememberLauncher] as compiled callers make it, with the composer and changed flags. */
@Composable
@Suppress("UNCHECKED_CAST")
fun rememberLauncher(
    contract: ActivityResultContracts.StartActivityForResult,
    onResult: Function1<*, *>,
    composer: androidx.compose.runtime.Composer?,
    changed: Int
): ActivityLauncher = rememberLauncher(contract, onResult as Function1<Any?, Unit>)

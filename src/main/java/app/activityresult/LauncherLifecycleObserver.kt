/*
 * Keeps the shared launcher registered only while the observed lifecycle is started. On each
 * ON_START it registers a new launcher under the same key and stores it in the shared
 * MutableState, where the returned launcher and the disposal step read it. On each ON_STOP it
 * unregisters whichever launcher is current.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LauncherLifecycleObserver(
    private val launcherRef: Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContracts.StartActivityForResult,
    private val currentOnResult: State<Function1<Any?, Unit>>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                launcherRef.element.value = registry.register(
                    key, contract, ResultCallback(currentOnResult, 1)
                )
            }
            Lifecycle.Event.ON_STOP -> {
                launcherRef.element.value.unregister()
            }
            else -> {}
        }
    }
}

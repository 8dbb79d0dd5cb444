// Stands in for a compiled Compose effect body under the shrunk name androidx.compose.material.g1_2: kind 1 is
// rememberLauncher's DisposableEffect (app/activityresult/ActivityResultLauncher.kt), which keeps the launcher
// registered while the composition's lifecycle is started and unregisters it when the effect leaves.
package androidx.compose.material

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.activityresult.LauncherLifecycleObserver
import kotlin.jvm.internal.Ref

/** The launcher's lifecycle effect: observes [lifecycleOwner] with a [LauncherLifecycleObserver] until disposed. */
class g1_2(
    private val lifecycleOwner: LifecycleOwner,
    private val launcherRef: Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContracts.StartActivityForResult,
    private val currentOnResult: State<Function1<Any?, Unit>>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LauncherLifecycleObserver(launcherRef, registry, key, contract, currentOnResult)
        lifecycleOwner.lifecycle.addObserver(observer)
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            launcherRef.element.value.unregister()
        }
    }
}

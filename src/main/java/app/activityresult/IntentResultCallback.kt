/*
 * Launches each intent for the composable by passing it to launchWithRetry with the shared
 * launcher state, registry, key, contract and current result callback, so a failed launch can
 * re-register and retry.
 */
package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class IntentResultCallback(
    private val launcherRef: Ref.ObjectRef<MutableState<ActivityResultLauncher<Intent>>>,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContracts.StartActivityForResult,
    private val currentOnResult: State<Function1<Any?, Unit>>
) : ActivityLauncher {

    override fun onIntentResult(intent: Intent) {
        launchWithRetry(launcherRef, registry, key, contract, currentOnResult, intent)
    }
}

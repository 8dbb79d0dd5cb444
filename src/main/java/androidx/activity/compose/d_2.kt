package androidx.activity.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.activity.result.contract.ActivityResultContract
import app.result.RegistryLauncher
import androidx.activity.result.ActivityResultRegistry

/**
 * Registers [realLauncher] with [activityResultRegistry] under [key].
 * @param realLauncher holder that receives the registered launcher
 * @param activityResultRegistry registry the launcher is registered with
 * @param key activity result key
 * @param contract activity result contract
 * @param currentOnResult latest value of the result callback
 */
class d_2(
    private val realLauncher: a_2,
    private val activityResultRegistry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any, *>,
    private val currentOnResult: State<Function1<Any?, Unit>>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Storing the launcher in realLauncher lets callers launch through it. The callback reads
        // currentOnResult on each result, so a new lambda does not require registering again.
        activityResultRegistry.register(
            key,
            contract, b_2(currentOnResult, 0)
        )
        realLauncher.a = RegistryLauncher(activityResultRegistry, key, contract, 0)
        // The returned handle is built from the same realLauncher that holds the registered
        // launcher.
        return c_2(realLauncher, 0)
    }
}

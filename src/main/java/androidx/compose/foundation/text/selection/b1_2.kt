package androidx.compose.foundation.text.selection

import androidx.compose.animation.core.e_2
import androidx.compose.foundation.interaction.f_2
import androidx.compose.runtime.State
import flowutils.FlowBuilders
import kotlinx.coroutines.CoroutineScope

class b1_2(
    private val targetValueDelegate: State,
    private val animatable: e_2
) {
    // Builds a flow over the target value and collects it with a collector bound to the animatable and scope
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection runs inside this suspend call, so invoke returns only once collect returns.
        FlowBuilders.flowFrom(z0_2(targetValueDelegate, 1))
            .collect(f_2(2, animatable, scope))
    }
}

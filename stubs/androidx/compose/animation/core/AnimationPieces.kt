// Stands in for compiled Compose lambdas and animation state under shrunk names in androidx.compose.animation.core:
// n0_2 = a menu label composable by kind (8 a text menu item's label, 9 a text classification's label, 10 a remote
// action's title), t0_2 = a disposable effect's result by kind (11 stops a lifecycle owner's observer), j2_2 = an
// animation whose current value is [j].
package androidx.compose.animation.core

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import contextmenudata.TextContextMenuItem

/** A menu label: invoked with the composer, it answers the label's text. */
class n0_2(private val target: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        8 -> (target as TextContextMenuItem).b
        9 -> (target as TextClassification).label?.toString().orEmpty()
        10 -> (target as RemoteAction).title.toString()
        else -> ""
    }
}

/** A disposable effect's result; [kind] 11 removes the observer [second] from the lifecycle owner [first]. */
class t0_2(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            11 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}

/** An animation whose current value is [j]. */
open class j2_2(initial: Any? = 1f) {
    @JvmField val j: MutableState<Any?> = mutableStateOf(initial)
}

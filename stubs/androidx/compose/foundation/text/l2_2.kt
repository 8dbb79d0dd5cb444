// Stands in for Compose foundation's shrunk l2_2 as the first commit's compiled content reads it: a text given as the
// app's string resource, resolved to its string inside the composition (against the composition's context).
package androidx.compose.foundation.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import com.telneto.bread.common.extensions.StringResource

/** A text resource that the composition resolves. */
class l2_2(@JvmField val text: StringResource?) {
    fun resolvedString(composer: Composer?, changed: Int): String = coil.util.k_2.R(text, LocalContext.current)
}

// Stands in for Compose UI's focus-changed modifier in compiled form (c_2.f) where the caller holds the modifier
// under its shrunk type w_2.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** onFocusChanged on a modifier held as w_2. */
fun c_2.f(modifier: androidx.compose.ui.w_2, onFocusChanged: (Any?) -> Unit): Modifier =
    modifier then Modifier.onFocusChanged { onFocusChanged(it) }

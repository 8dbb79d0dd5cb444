// Stands in for Compose text's shader-brush span (under the name text.ShaderSpan): text painted with a
// [ShaderBrush], whose shader is made for the size the text is laid out at ([sizeState], unspecified until then).
package text

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/** A span painting text with [brush]. */
class ShaderSpan(val brush: ShaderBrush) {
    val sizeState: MutableState<Size> = mutableStateOf(Size.Unspecified)
}

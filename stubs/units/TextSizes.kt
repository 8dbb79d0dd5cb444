// Stand-in for the compose unit library's Int.sp under the name the first commit calls it by (textSizeOf).
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [value] scaled pixels. */
fun textSizeOf(value: Int): TextUnit = value.sp

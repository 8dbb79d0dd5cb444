package push

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp, which the user's font scale scales. */
val Int.scaledSp: TextUnit
    get() = this.sp

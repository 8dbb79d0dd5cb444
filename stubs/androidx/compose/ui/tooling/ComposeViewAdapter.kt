// Stands in for Compose tooling's preview host view (androidx.compose.ui.tooling.ComposeViewAdapter): a frame
// whose first child is the ComposeView showing the previewed composable.
package androidx.compose.ui.tooling

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view a preview is shown in. */
open class ComposeViewAdapter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

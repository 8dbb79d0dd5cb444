// Stand-in for CameraX's PreviewView: a FrameLayout that would show the camera preview (nothing is shown here).
// Shrunk members: b = its implementation, d = its transformation, e = whether the transformation is applied by the
// view, g = the current stream-state observer, a() = apply the transformation (requests a layout).
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicReference

/** Shows a camera preview. */
open class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var b: n0.l_2? = null
    @JvmField val d = n0.f_2()
    @JvmField var e: Boolean = false
    @JvmField val g = AtomicReference<n0.d_2?>(null)

    /** Applies the current transformation. */
    fun a() = requestLayout()
}

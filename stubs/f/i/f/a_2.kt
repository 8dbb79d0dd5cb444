// Stand-in for androidx.core's ContextCompat under its shrunk name f.i.f.a_2 (a = getColor, c = getDrawable):
// hands each call on to the ContextCompat stand-in.
package f.i.f

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** ContextCompat's static helpers as the compiled callers name them. */
object a_2 {
    @JvmStatic fun a(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    @JvmStatic fun c(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

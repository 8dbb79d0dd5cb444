// Stand-in for androidx.core's ContextCompat under its shrunk name o3.a_2: hands each call on to
// the ContextCompat stand-in.
package o3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat

/** ContextCompat's static helpers as the compiled callers name them. */
object a_2 {
    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    @JvmStatic fun getDrawable(context: Context, id: Int): android.graphics.drawable.Drawable? = ContextCompat.getDrawable(context, id)
    @JvmStatic fun startActivity(context: Context, intent: Intent, options: Bundle?) = ContextCompat.startActivity(context, intent, options)
}

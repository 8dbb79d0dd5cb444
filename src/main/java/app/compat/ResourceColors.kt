package app.compat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable

/**
 * Reads colours and drawables from the app's resources with the context's theme, and starts
 * foreground services.
 */
object ResourceColors {
    @JvmStatic
    fun getColor(context: Context, colorId: Int): Int = context.getColor(colorId)

    @JvmStatic
    fun getDrawable(context: Context, drawableId: Int): Drawable? = context.getDrawable(drawableId)

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}

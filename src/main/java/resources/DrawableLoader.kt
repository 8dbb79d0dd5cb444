package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Loads a drawable resource for the dialogs; null when the id resolves to none. */
object DrawableLoader {
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

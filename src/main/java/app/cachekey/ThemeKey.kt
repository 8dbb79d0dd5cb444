package app.cachekey

import android.content.res.Resources

/**
 * A key made of a theme and a resource id.
 */
data class ThemeKey(val theme: Resources.Theme, val id: Int) {
    /**
     * Prints as Key(theme=..., id=42) rather than the data class default name.
     */
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
